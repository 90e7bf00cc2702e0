/*
 * Tests of the member's list screens: reward history, followed pets and doctors, collections and
 * own questions. Each is checked for row content, for the activity and extras a row click starts,
 * and for the empty notice when there are no rows. It reuses text, rowText and answered from
 * MineTest. After a tab switch the tests wait on answered, because a tab with no rows gives no
 * count to wait on.
 */
package com.eldaria.as_pet_club.my;

import static com.eldaria.as_pet_club.my.MineTest.answered;
import static com.eldaria.as_pet_club.my.MineTest.rowText;
import static com.eldaria.as_pet_club.my.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.eldaria.as_pet_club.ActivityWeb;
import com.eldaria.as_pet_club.Community.ActivityPetHome;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;
import com.eldaria.as_pet_club.home.ActivityBeautyInfo;
import com.eldaria.as_pet_club.home.ActivityDoctorInfo;
import com.eldaria.as_pet_club.home.ActivityDoctorReplyInfo;
import com.eldaria.as_pet_club.home.ActivityHospitalInfo;
import com.eldaria.pattonutil1_0.util.MapUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyListsTest extends ServerTest {

    /**
     * The row view, position and id are all pos, as the list's item listener would receive them
     * for a tapped row.
     */
    static void clickRow(ListView lv, int pos) {
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }


    /**
     * Member 13800000001 has two rewards, newest first, each priced with a ¥ sign and one decimal
     * as in ¥10.0. Member 13800000002 gets the empty view and its notice.
     */
    @Test
    public void rewardHistoryNewestFirstAndEmptyText() {
        signIn("13800000001");
        ActivityReward reward = start(ActivityReward.class, null);
        ListView lv = reward.findViewById(R.id.swipe_target);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("打赏给李医生", rowText(lv, 0, R.id.tv_title));
        assertEquals("¥5.5", rowText(lv, 0, R.id.tv_price));
        assertEquals("2024-05-03 09:00:00", rowText(lv, 0, R.id.tv_time));
        assertEquals("打赏给王医生", rowText(lv, 1, R.id.tv_title));
        assertEquals("¥10.0", rowText(lv, 1, R.id.tv_price));
        assertFalse(shown(reward.findViewById(R.id.empty_view)));

        signIn("13800000002");
        ActivityReward none = start(ActivityReward.class, null);
        waitFor(MineTest::answered);
        assertTrue(shown(none.findViewById(R.id.empty_view)));
        assertEquals("您还未打赏过哦~", text(none, R.id.empty_notice));
    }

    @Test
    public void followedPetsAndDoctorsWithSearchOpenTheirPages() {
        signIn("13800000001");
        // Type 1 opens the followed-pets list.
        ActivityMyFollow follow = start(ActivityMyFollow.class, new Intent().putExtra("type", 1));
        ListView lv = follow.findViewById(R.id.swipe_target);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals("雪球", rowText(lv, 0, R.id.tv_name));
        assertEquals("布偶猫", rowText(lv, 0, R.id.tv_variety));
        assertEquals("大黄", rowText(lv, 1, R.id.tv_name));
        assertEquals("金毛", rowText(lv, 1, R.id.tv_variety));
        // Searching 大 narrows the two pets to 大黄, whose pet_code the row click passes on.
        type(follow, R.id.et_search, "大");
        click(follow, R.id.tv_search);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        clickRow(lv, 0);
        assertEquals("p40000004", waitForStart(follow, ActivityPetHome.class).getStringExtra("pet_code"));

        // The doctor tab first shows the empty notice while the search box still holds 大; a search
        // with an empty box then lists 王医生.
        click(follow, R.id.ll_tab_1);
        waitFor(() -> answered() && shown(follow.findViewById(R.id.empty_view)));
        assertEquals("您还未关注医生", text(follow, R.id.empty_notice));
        type(follow, R.id.et_search, "");
        click(follow, R.id.tv_search);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("王医生", rowText(lv, 0, R.id.tv_name));
        assertEquals("擅长猫狗常见内科病、皮肤病", rowText(lv, 0, R.id.tv_good_at));
        clickRow(lv, 0);
        // The doctor row passes its d_id, here 1.
        assertEquals(1, waitForStart(follow, ActivityDoctorInfo.class).getIntExtra("d_id", 0));
    }

    @Test
    public void collectionTabsOpenArticlesHospitalsAndBeautyShops() {
        signIn("13800000001");
        ActivityMyCollection collection = start(ActivityMyCollection.class, null);
        ListView lv = collection.findViewById(R.id.swipe_target);
        // Articles load first; an article row opens ActivityWeb with the article page URL carrying
        // its a_id.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals("猫咪换季掉毛怎么办", rowText(lv, 0, R.id.tv_title));
        assertEquals("2024-03-02", rowText(lv, 0, R.id.tv_time));
        clickRow(lv, 0);
        Intent web = waitForStart(collection, ActivityWeb.class);
        assertEquals("http://app.clubhost.example/html5/article.php?a_id=1", web.getStringExtra("url"));

        // tv_tab1 is hospitals, whose rows pass both s_id and s_code; tv_tab2 is beauty shops,
        // checked here by s_code.
        click(collection, R.id.tv_tab1);
        waitFor(MineTest::answered);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("安心宠物医院", rowText(lv, 0, R.id.tv_name));
        clickRow(lv, 0);
        Intent hospital = waitForStart(collection, ActivityHospitalInfo.class);
        assertEquals(1, hospital.getIntExtra("s_id", 0));
        assertEquals("s30000001", hospital.getStringExtra("s_code"));

        click(collection, R.id.tv_tab2);
        waitFor(MineTest::answered);
        assertEquals("萌宠美容馆", rowText(lv, 0, R.id.tv_name));
        clickRow(lv, 0);
        assertEquals("s30000004", waitForStart(collection, ActivityBeautyInfo.class).getStringExtra("s_code"));

        // a pull on the shops, then the articles tab chosen offline: the shops' late reply is not shown there
        ((SwipeToLoadLayout) collection.findViewById(R.id.swipe_to_load)).setRefreshing(true);
        network(false);
        click(collection, R.id.tv_tab0);
        // Gives the pending shop refresh a second to answer before the article list is checked.
        long late = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > late);
        assertTrue(lv.getAdapter() == null || lv.getAdapter().getCount() == 0);
        network(true);

        signIn("13800000002");
        ActivityMyCollection none = start(ActivityMyCollection.class, null);
        // Empty notices per tab, in the same order as the tab ids below.
        String[] empty = {"您还未收藏文章", "您还未收藏医院", "您还未收藏美容院"};
        int[] tabs = {R.id.tv_tab0, R.id.tv_tab1, R.id.tv_tab2};
        for (int i = 0; i < 3; i++) {
            click(none, tabs[i]);
            waitFor(MineTest::answered);
            assertTrue(shown(none.findViewById(R.id.empty_view)));
            assertEquals(empty[i], text(none, R.id.empty_notice));
        }
    }

    /**
     * Own questions: the full list has at least two rows, and a load-more toasts 没有更多了 without
     * adding any. Each of the three state tabs shows its state label on every row, and their
     * counts add up to the full list.
     */
    @Test
    public void myQuestionsByTabPagedOpenTheThread() {
        signIn("13800000001");
        ActivityMyQuestion questions = start(ActivityMyQuestion.class, null);
        ListView lv = questions.findViewById(R.id.swipe_target);
        waitFor(() -> lv.getAdapter().getCount() >= 2);
        int all = lv.getAdapter().getCount();
        boolean found = false;
        // The question is searched for in every row, because its position is not fixed.
        for (int i = 0; i < all; i++) found |= "豆豆走路有点跛，需要拍片吗？".equals(rowText(lv, i, R.id.tv_content));
        assertTrue(found);
        ((SwipeToLoadLayout) questions.findViewById(R.id.swipe_to_load)).setLoadingMore(true);
        waitForToast("没有更多了");
        assertEquals(all, lv.getAdapter().getCount());

        // each tab lists only its state: 1 waiting (tv_type0), 2 answered (tv_type1), 3 finished (tv_type3)
        int[] tabs = {R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3};
        int[] labels = {R.id.tv_type0, R.id.tv_type1, R.id.tv_type3};
        int sum = 0;
        for (int t = 0; t < 3; t++) {
            click(questions, tabs[t]);
            waitFor(MineTest::answered);
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                assertTrue(shown(lv.getAdapter().getView(i, null, lv).findViewById(labels[t])));
            }
            sum += lv.getAdapter().getCount();
        }
        assertEquals(all, sum);
        assertTrue(lv.getAdapter().getCount() > 0);
        clickRow(lv, 0);
        assertEquals(MapUtil.getInt(questions.list.get(0), "q_id"),
                waitForStart(questions, ActivityDoctorReplyInfo.class).getIntExtra("q_id", 0));

        signIn("13800000002");
        // Counting toasts first lets the wait notice a new toast even if its text matches the
        // previous one.
        int toasts = ShadowToast.shownToastCount();
        ActivityMyQuestion none = start(ActivityMyQuestion.class, null);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("暂无记录", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(none.findViewById(R.id.empty_view)));
        assertEquals("您还没有任何提问", text(none, R.id.empty_notice));
    }
}
