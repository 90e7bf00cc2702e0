/*
 * Tests one category list against the test server: its rows all belong to the category, likes and
 * follows and their confirmed undo, and a publish from its pen that shows up at the top after
 * returning. A second test fills a category past one page and checks that a load-more made offline
 * or against a stopped server does not lose or repeat a page, and that a follow reloads only the
 * first page. Rows are always found again by t_id through the feed test's indexOf, because the
 * list can change between steps.
 */
package com.eldaria.as_pet_club.Community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.my.ActivityMyPet;
import com.eldaria.pattonutil1_0.util.MapUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

public class CommunityTypeListTest extends CommunityTest {

    @Test
    public void categoryPagesLikesFollowsAndItsPenPublishesIntoIt() {
        signIn("13800000004");
        // Built with a controller so the list can be paused and resumed later, as when returning
        // from the pen.
        ActivityController<ActivityCommunityTypeList> controller = Robolectric.buildActivity(ActivityCommunityTypeList.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCommunityTypeList.class).putExtra("title", "领养")).setup();
        ActivityCommunityTypeList list = controller.get();
        assertEquals("领养", list.tvTitle.getText().toString());
        waitFor(() -> list.adapter.getCount() > 0);
        for (Map<String, Object> post : list.adapter.list) assertEquals("领养", post.get("t_type"));
        // A single load-more reaches the end, so the whole category fits in the first page.
        list.swipeToLoad.setLoadingMore(true);
        waitForToast("已经到底了");

        int pos = CommunityFeedTest.indexOf(list.adapter, 2);
        int likes = MapUtil.getInt(list.adapter.list.get(pos), "点赞数");
        click(row(list.swipeTarget, pos), R.id.ll_like);
        settle();
        click(row(list.swipeTarget, pos), R.id.im_attention);
        assertTrue(recommended().getChildCount() > 0);
        settle();
        // The row is looked up again because the list may have been reloaded after the follow.
        Map<String, Object> post = list.adapter.list.get(CommunityFeedTest.indexOf(list.adapter, 2));
        assertEquals(likes + 1, MapUtil.getInt(post, "点赞数"));
        assertEquals(1, MapUtil.getInt(post, "是否点赞"));
        assertEquals(1, MapUtil.getInt(post, "是否关注"));

        // Unlike and unfollow each ask first; after both, the like count is back and the follow
        // flag is 0.
        click(row(list.swipeTarget, CommunityFeedTest.indexOf(list.adapter, 2)), R.id.ll_like);
        confirm();
        settle();
        click(row(list.swipeTarget, CommunityFeedTest.indexOf(list.adapter, 2)), R.id.im_attention);
        confirm();
        settle();
        post = list.adapter.list.get(CommunityFeedTest.indexOf(list.adapter, 2));
        assertEquals(likes, MapUtil.getInt(post, "点赞数"));
        assertEquals(0, MapUtil.getInt(post, "是否关注"));

        // the pen publishes into this category, and the list shows it on return
        int before = list.adapter.getCount();
        click(list, R.id.iv_fabu);
        Intent pen = waitForStart(list, ActivityCommunityFabu.class);
        // The pen passes the category as type, and the publish screen shows it instead of its
        // default.
        assertEquals("领养", pen.getStringExtra("type"));
        ActivityCommunityFabu fabu = start(ActivityCommunityFabu.class, pen);
        assertEquals("领养", fabu.tvType.getText().toString());
        type(fabu, R.id.ed_des, "大黄的小狗找新家");
        click(fabu, R.id.ll_pet);
        Intent pick = waitForStart(fabu, ActivityMyPet.class);
        shadowOf(fabu).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("pet_code", "p40000004").putExtra("pet_icon", "upload/pet4.png"));
        click(fabu, R.id.tv_fabu);
        waitForToast("发布成功");
        assertTrue(fabu.isFinishing());
        // Resuming reloads the list, which now has one more row, with the new post first.
        controller.pause().resume();
        waitFor(() -> list.adapter.getCount() == before + 1);
        assertEquals("大黄的小狗找新家", list.adapter.list.get(0).get("t_content"));
        assertEquals("领养", list.adapter.list.get(0).get("t_type"));
    }

    @Test
    public void aLongCategoryLoadsEachPageOnceAfterAnOfflineOrFailedLoadMoreOrAFollow() {
        signIn("13800000004");
        // Five new posts push the category past its first page of 5 rows.
        publish("聚会", "p40000004", 5);
        ActivityCommunityTypeList list = start(ActivityCommunityTypeList.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCommunityTypeList.class).putExtra("title", "聚会"));
        waitFor(() -> list.adapter.getCount() == 5);

        loadMoreOffline(list.swipeToLoad);
        assertFalse(shown(list.swipeLoadMoreFooter));
        // The server restarts from its seed, which drops the five published posts.
        loadMoreFailing(list.swipeToLoad);
        // the server is back from its seed: the same posts again
        publish("聚会", "p40000004", 5);
        list.swipeToLoad.setLoadingMore(true);
        // 6 rows means the second page was loaded once, after both failures.
        waitFor(() -> list.adapter.getCount() == 6);
        settle();

        // following 豆豆 (the oldest post) loads the first page again, not the last one once more
        click(row(list.swipeTarget, CommunityFeedTest.indexOf(list.adapter, 5)), R.id.im_attention);
        recommended();
        settle();
        assertEquals(5, list.adapter.getCount());
    }
}
