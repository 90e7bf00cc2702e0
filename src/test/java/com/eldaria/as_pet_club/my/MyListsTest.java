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

import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;
import com.eldaria.as_pet_club.home.ActivityDoctorReplyInfo;
import com.eldaria.pattonutil1_0.util.MapUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyListsTest extends ServerTest {

    static void clickRow(ListView lv, int pos) {
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }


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
    public void myQuestionsByTabPagedOpenTheThread() {
        signIn("13800000001");
        ActivityMyQuestion questions = start(ActivityMyQuestion.class, null);
        ListView lv = questions.findViewById(R.id.swipe_target);
        waitFor(() -> lv.getAdapter().getCount() >= 2);
        int all = lv.getAdapter().getCount();
        boolean found = false;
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
        int toasts = ShadowToast.shownToastCount();
        ActivityMyQuestion none = start(ActivityMyQuestion.class, null);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("暂无记录", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(none.findViewById(R.id.empty_view)));
        assertEquals("您还没有任何提问", text(none, R.id.empty_notice));
    }
}
