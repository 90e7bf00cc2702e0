package com.eldaria.as_pet_club.my;

import static com.eldaria.as_pet_club.my.MineTest.answered;
import static com.eldaria.as_pet_club.my.MineTest.rowText;
import static com.eldaria.as_pet_club.my.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;

import org.junit.Test;

public class MyListsTest extends ServerTest {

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

        signIn("13800000003");
        ActivityReward none = start(ActivityReward.class, null);
        waitFor(MineTest::answered);
        assertTrue(shown(none.findViewById(R.id.empty_view)));
        assertEquals("您还未打赏过哦~", text(none, R.id.empty_notice));
    }
}
