/*
 * Tests the message list screen, whose type extra selects what it shows, each under its own title:
 * 1 pet fans, 2 comments, 3 likes, 4 answers. Rows are checked for content and for the activity
 * and extra a click starts, and paging must stop with 已经到底了. open starts one type and returns once
 * the list has rows; row builds a row view from the adapter; text reads a TextView under any view.
 */
package com.eldaria.as_pet_club.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.Community.ActivityCommunityEva;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;
import com.eldaria.as_pet_club.home.ActivityDoctorReplyInfo;
import com.eldaria.as_pet_club.my.ActivityMyPet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsListTest extends ServerTest {

    /**
     * It waits for rows, so it suits only types that have data; the empty case starts the screen
     * directly.
     */
    private static ActivityNewsList open(int type) {
        ActivityNewsList activity = start(ActivityNewsList.class, new Intent().putExtra("type", type));
        ListView list = activity.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return activity;
    }

    /**
     * Builds a fresh row from the adapter, with no view to recycle.
     */
    private static View row(ActivityNewsList activity, int position) {
        ListView list = activity.findViewById(R.id.swipe_target);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Pet fans, newest first, with the red tip only on the unread second row. Opening that fan's
     * pets, and then refreshing, should clear the tip.
     */
    @Test
    public void petFansNewestFirstRowOpensTheFansPetsAndClearsTheUnreadMark() {
        signIn("13800000001");
        ActivityNewsList activity = open(1);
        assertEquals("宠物粉丝", text(activity.getWindow().getDecorView(), R.id.tv_page_title));
        ListView list = activity.findViewById(R.id.swipe_target);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2024-04-22", text(row(activity, 0), R.id.time));
        assertEquals("豆豆妈", text(row(activity, 1), R.id.tv_name));
        assertEquals("橘子", text(row(activity, 1), R.id.tv_pet_name));
        assertFalse(shown(row(activity, 0).findViewById(R.id.view_red_tip)));
        assertTrue(shown(row(activity, 1).findViewById(R.id.view_red_tip)));

        shadowOf(list).performItemClick(1);
        assertEquals("m10000003", waitForStart(activity, ActivityMyPet.class).getStringExtra("mem_code"));
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipe_to_load);
        // Each try pulls to refresh and waits for the load dialog to close, then checks the tip;
        // the outer wait repeats this until the tip is gone.
        waitFor(() -> {
            swipe.setRefreshing(true);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            return !shown(row(activity, 1).findViewById(R.id.view_red_tip));
        });

        // Both rows fit on the first page, so load-more finds nothing and toasts at once without
        // adding rows.
        swipe.setLoadingMore(true);
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
    }

    /**
     * Once the rows are loaded, going offline and resuming must not stop a row from opening its
     * pet.
     */
    @Test
    public void backOnTheScreenOfflineARowStillOpensItsPet() {
        signIn("13800000001");
        ActivityController<ActivityNewsList> controller = Robolectric.buildActivity(ActivityNewsList.class,
                new Intent().putExtra("type", 1)).setup();
        ActivityNewsList activity = controller.get();
        ListView list = activity.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getCount() == 2);
        network(false);
        controller.pause().resume();
        shadowOf(list).performItemClick(1);
        assertEquals("m10000003", waitForStart(activity, ActivityMyPet.class).getStringExtra("mem_code"));
    }

    /**
     * Comment and like rows show the post and open ActivityCommunityEva with its t_id. The comment
     * row names the commenter and shows the pet with an @ prefix.
     */
    @Test
    public void commentsAndLikesShowThePostAndOpenIt() {
        signIn("13800000001");
        ActivityNewsList comments = open(2);
        assertEquals("收到的评论", text(comments.getWindow().getDecorView(), R.id.tv_page_title));
        View comment = row(comments, 0);
        assertEquals("豆豆妈", text(comment, R.id.tv_name));
        assertEquals("@橘子", text(comment, R.id.tv_article_title));
        assertTrue(shown(comment.findViewById(R.id.rl_article_view)));
        shadowOf((ListView) comments.findViewById(R.id.swipe_target)).performItemClick(0);
        assertEquals(1, waitForStart(comments, ActivityCommunityEva.class).getIntExtra("t_id", 0));

        ActivityNewsList likes = open(3);
        assertEquals("收到的赞", text(likes.getWindow().getDecorView(), R.id.tv_page_title));
        assertEquals(2, ((ListView) likes.findViewById(R.id.swipe_target)).getAdapter().getCount());
        assertEquals("2024-05-01 12:00", text(row(likes, 0), R.id.time));
        assertEquals("今天橘子学会了握手！", text(row(likes, 0), R.id.tv_article_content));
        shadowOf((ListView) likes.findViewById(R.id.swipe_target)).performItemClick(1);
        assertEquals(1, waitForStart(likes, ActivityCommunityEva.class).getIntExtra("t_id", 0));
    }

    /**
     * Answer rows show the reply and the question; the photo grid is shown only for a question
     * with pictures, one picture in this case.
     */
    @Test
    public void answersShowTheQuestionPhotosAndOpenTheThread() {
        signIn("13800000001");
        ActivityNewsList activity = open(4);
        assertEquals("收到的回答", text(activity.getWindow().getDecorView(), R.id.tv_page_title));
        View noPhoto = row(activity, 0);
        assertEquals("李医生", text(noPhoto, R.id.tv_name));
        assertEquals("可能是扭伤，先限制运动三天，不好转再来拍片。", text(noPhoto, R.id.tv_text));
        assertFalse(shown(noPhoto.findViewById(R.id.gv)));
        View withPhoto = row(activity, 1);
        assertEquals("橘子最近总是呕吐，怎么办？", text(withPhoto, R.id.tv_content));
        assertTrue(shown(withPhoto.findViewById(R.id.gv)));
        assertEquals(1, ((GridView) withPhoto.findViewById(R.id.gv)).getAdapter().getCount());

        shadowOf((ListView) activity.findViewById(R.id.swipe_target)).performItemClick(1);
        assertEquals(1, waitForStart(activity, ActivityDoctorReplyInfo.class).getIntExtra("q_id", 0));
    }

    /**
     * Member 13800000003 posts 11 comments on post 4, each confirmed by the counter rising by one.
     * Member 13800000005 then gets them as comment messages, 10 on the first page and the 11th
     * after a load-more.
     */
    @Test
    public void commentsFromOthersArriveAsMessagesTenAPage() {
        signIn("13800000003");
        ActivityCommunityEva post = start(ActivityCommunityEva.class, new Intent().putExtra("t_id", 4));
        TextView count = post.findViewById(R.id.tv_message_num);
        waitFor(() -> !count.getText().toString().isEmpty());
        // The starting count sets each step's target: with before = 5, the waits expect 6, then 7,
        // up to 16.
        int before = Integer.parseInt(count.getText().toString());
        for (int i = 1; i <= 11; i++) {
            click(post, R.id.ll_message);
            // Each click opens a new popup, so the latest popup window is the one filled in and
            // sent.
            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((EditText) pop.findViewById(R.id.et_review)).setText("第" + i + "条评论");
            pop.findViewById(R.id.tv_send).performClick();
            String expected = String.valueOf(before + i);
            waitFor(() -> expected.equals(count.getText().toString()));
        }

        signIn("13800000005");
        ActivityNewsList news = open(2);
        ListView list = news.findViewById(R.id.swipe_target);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("豆豆妈", text(row(news, 0), R.id.tv_name));
        SwipeToLoadLayout swipe = news.findViewById(R.id.swipe_to_load);
        swipe.setLoadingMore(true);
        // Page size ten: the load-more brings the 11th row, and a further load-more only toasts.
        waitFor(() -> list.getAdapter().getCount() == 11);
        swipe.setLoadingMore(true);
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Member 13800000003 has no answers, so the screen toasts 暂无消息 and shows its empty notice over
     * an empty adapter.
     */
    @Test
    public void noMessagesShowsTheEmptyNotice() {
        signIn("13800000003");
        ActivityNewsList activity = start(ActivityNewsList.class, new Intent().putExtra("type", 4));
        waitForToast("暂无消息");
        assertEquals("你目前还没有收到新的回复", text(activity.getWindow().getDecorView(), R.id.empty_notice));
        assertEquals(0, ((ListView) activity.findViewById(R.id.swipe_target)).getAdapter().getCount());
    }
}
