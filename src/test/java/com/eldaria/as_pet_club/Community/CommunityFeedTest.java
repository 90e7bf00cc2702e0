/*
 * Drives the community tab of the main screen against the test server: paging the feed, liking,
 * sharing, following and undoing those, and opening a post, its pet home, the four category lists
 * and the publish screen. A refresh, a follow or an unfollow brings the feed back to its first
 * page of 5 rows, so every check on a later post first loads all pages with loadAll and then finds
 * the row by t_id with indexOf. The other tests check that a load-more made offline or against a
 * stopped server is retried, and that a follow changes the counter on the My tab.
 */
package com.eldaria.as_pet_club.Community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.MainTabActivity;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.util.MapUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CommunityFeedTest extends CommunityTest {

    /** Loads pages until the feed says it is at the end. */
    static void loadAll(SwipeToLoadLayout swipe, MovementAdapter adapter) {
        // Old toasts are cleared so that an end toast left by an earlier call cannot end this loop
        // before any page is asked for.
        ShadowToast.reset();
        while (true) {
            int before = adapter.getCount();
            swipe.setLoadingMore(true);
            // Each round waits for either new rows or the end toast; when the toast wins, the
            // count is unchanged and the next line returns.
            waitFor(() -> adapter.getCount() > before || "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
            if (adapter.getCount() == before) return;
        }
    }

    /**
     * Scans only the rows loaded so far and returns the first with that t_id; a missing post fails
     * the test with its id instead of returning -1.
     */
    static int indexOf(MovementAdapter adapter, int tId) {
        for (int i = 0; i < adapter.list.size(); i++) {
            if (MapUtil.getInt(adapter.list.get(i), "t_id") == tId) return i;
        }
        throw new AssertionError("no post " + tId);
    }

    @Test
    public void tabPagesTheFeedLikesFollowsSharesAndOpensItsScreens() {
        signIn("13800000005");
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = controller.get();
        click(main, R.id.tv_tab_community);
        ListView lv = find(main, R.id.lv_movement);
        SwipeToLoadLayout swipe = find(main, R.id.swipeToLoad);
        MovementAdapter adapter = (MovementAdapter) lv.getAdapter();
        waitFor(() -> adapter.getCount() == 5);

        loadAll(swipe, adapter);
        assertTrue(adapter.getCount() > 5);
        // Once every page is loaded, the feed ends with post 1.
        assertEquals(1, MapUtil.getInt(adapter.list.get(adapter.getCount() - 1), "t_id"));
        // Pulling to refresh drops the list back to its first page, which has 5 rows.
        swipe.setRefreshing(true);
        waitFor(() -> adapter.getCount() == 5);

        // like, share and follow 大黄's video post
        loadAll(swipe, adapter);
        int pos = indexOf(adapter, 3);
        int likes = MapUtil.getInt(adapter.list.get(pos), "点赞数");
        int shares = MapUtil.getInt(adapter.list.get(pos), "分享数");
        // row builds a fresh view from the adapter for that position; the like count in the
        // adapter's map goes up at once, before settle waits for the server to answer.
        click(row(lv, pos), R.id.ll_like);
        assertEquals(likes + 1, MapUtil.getInt(adapter.list.get(pos), "点赞数"));
        settle();
        click(row(lv, pos), R.id.ll_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        settle();
        click(row(lv, pos), R.id.im_attention);
        // Following brings up the recommendation dialog, which recommended closes, and then the
        // feed reloads to its first page.
        assertTrue(recommended().getChildCount() > 0);
        waitFor(() -> adapter.getCount() == 5);
        // The rows are now reloaded from the server, so these checks show that the like, the share
        // and the follow were stored there.
        loadAll(swipe, adapter);
        Map<String, Object> post = adapter.list.get(indexOf(adapter, 3));
        assertEquals(likes + 1, MapUtil.getInt(post, "点赞数"));
        assertEquals(1, MapUtil.getInt(post, "是否点赞"));
        assertEquals(shares + 1, MapUtil.getInt(post, "分享数"));
        assertEquals(1, MapUtil.getInt(post, "是否关注"));

        // unfollow and unlike, each asked first
        click(row(lv, indexOf(adapter, 3)), R.id.im_attention);
        // Unfollowing asks first; after confirm, the feed again reloads to 5 rows.
        confirm();
        waitFor(() -> adapter.getCount() == 5);
        loadAll(swipe, adapter);
        click(row(lv, indexOf(adapter, 3)), R.id.ll_like);
        confirm();
        settle();
        // Nothing here reloads the feed after an unlike, so it is refreshed by hand before the
        // server's counts are read.
        swipe.setRefreshing(true);
        waitFor(() -> adapter.getCount() == 5);
        loadAll(swipe, adapter);
        post = adapter.list.get(indexOf(adapter, 3));
        assertEquals(likes, MapUtil.getInt(post, "点赞数"));
        assertEquals(0, MapUtil.getInt(post, "是否关注"));

        // a row opens the post, its avatar the pet home
        row(lv, indexOf(adapter, 3)).performClick();
        assertEquals(3, waitForStart(main, ActivityCommunityEva.class).getIntExtra("t_id", 0));
        click(row(lv, indexOf(adapter, 3)), R.id.iv_avatar);
        assertEquals("p40000004", waitForStart(main, ActivityPetHome.class).getStringExtra("pet_code"));

        // The four category tiles, in order, each open the type list with the title at the same
        // index.
        int[] categories = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4};
        String[] titles = {"领养", "买卖", "寻找", "聚会"};
        for (int i = 0; i < 4; i++) {
            click(main, categories[i]);
            assertEquals(titles[i], waitForStart(main, ActivityCommunityTypeList.class).getStringExtra("title"));
        }

        // the pen opens the publish screen; back from it the feed loads again
        click(main, R.id.iv_fabu);
        waitForStart(main, ActivityCommunityFabu.class);
        // Pausing and resuming stands in for coming back from the publish screen; the resumed tab
        // puts a new adapter on the list, so the checks below read lv.getAdapter() rather than the
        // stale adapter.
        controller.pause().resume();
        assertNotSame(adapter, lv.getAdapter());
        waitFor(() -> lv.getAdapter().getCount() == 5);
    }

    @Test
    public void aLoadMoreOfflineOrFailedStopsAndTheNextOneLoadsThatPage() {
        signIn("13800000005");
        MainTabActivity main = start(MainTabActivity.class, null);
        click(main, R.id.tv_tab_community);
        ListView lv = find(main, R.id.lv_movement);
        SwipeToLoadLayout swipe = find(main, R.id.swipeToLoad);
        MovementAdapter adapter = (MovementAdapter) lv.getAdapter();
        waitFor(() -> adapter.getCount() == 5);

        // An offline load-more must hide the footer again instead of leaving it spinning.
        loadMoreOffline(swipe);
        assertFalse(shown(find(main, R.id.swipe_load_more_footer)));
        // loadMoreFailing stops the server and restarts it from its seed, so the feed is back to
        // its seeded posts.
        loadMoreFailing(swipe);
        swipe.setLoadingMore(true);
        // 6 rows means the second page was loaded once, after both failed tries.
        waitFor(() -> adapter.getCount() == 6);
    }

    @Test
    public void aTabShownAgainRefreshesTheMyCounterAfterAFollow() {
        signIn("13800000004");
        MainTabActivity main = start(MainTabActivity.class, null);
        settle();
        click(main, R.id.tv_tab_my);
        TextView followed = find(main, R.id.tv_follow_pet_num);
        waitFor(() -> "1".equals(followed.getText().toString()));

        click(main, R.id.tv_tab_community);
        ListView lv = find(main, R.id.lv_movement);
        MovementAdapter adapter = (MovementAdapter) lv.getAdapter();
        waitFor(() -> adapter.getCount() == 5);
        // Post 6 is on the first page, so no loadAll is needed before indexOf.
        click(row(lv, indexOf(adapter, 6)), R.id.im_attention);
        // Called only to close the recommendation dialog, so that settle and the next tab click
        // are not blocked by it.
        recommended();
        settle();

        click(main, R.id.tv_tab_my);
        // Showing the My tab again reloads its counter, which goes from 1 to 2.
        waitFor(() -> "2".equals(followed.getText().toString()));
    }
}
