/*
 * Checks the hospital, beauty shop and pet rankings: how each is ordered, how rows are shown, and
 * which detail screen a row click starts and with which extras. Each test starts its ranking
 * activity, waits for an adapter as the load signal, then reads rows through column and row. The
 * last test switches off the network to check the message and the missing adapter for two of the
 * rankings.
 */
package com.eldaria.as_pet_club.home;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class RankingTest extends ServerTest {

    static java.util.List<String> column(ListView list, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // The adapter is rechecked on each pass, so an unloaded list reads as empty instead of
        // throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((android.widget.TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static View row(ListView list, int position) {
        // A fresh row is inflated with a null convertView, so row state such as view visibility
        // can be checked without layout.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void hospitalRankingMostCollectedFirstOpensTheHospital() {
        ActivityHospitalRanking activity = start(ActivityHospitalRanking.class, null);
        ListView list = activity.findViewById(R.id.lv_hospital_ranking);
        // A non-null adapter is the only sign that the ranking request has returned.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("安心宠物医院", column(list, R.id.tv_hospital_name).get(0));
        assertEquals(3, list.getAdapter().getCount());
        // The top row shows the ranking icon in place of its number.
        assertTrue(shown(row(list, 0).findViewById(R.id.im_ranking_icon)));
        assertFalse(shown(row(list, 0).findViewById(R.id.tv_ranking_num)));
        // The hospital year column is expected to begin with the "从业" (years in practice) prefix.
        assertTrue(column(list, R.id.tv_hospital_year).get(0).startsWith("从业"));

        // The first row, the most collected hospital, opens that hospital's detail screen.
        shadowOf(list).performItemClick(0);
        Intent info = waitForStart(activity, ActivityHospitalInfo.class);
        assertEquals(1, info.getIntExtra("s_id", 0));
        assertEquals("s30000001", info.getStringExtra("s_code"));
    }

    @Test
    public void beautyRankingShowsTagsAndOpensTheShop() {
        ActivityBeautyRanking activity = start(ActivityBeautyRanking.class, null);
        ListView list = activity.findViewById(R.id.lv_beauty_ranking);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("萌宠美容馆", "泡泡宠物SPA"), column(list, R.id.tv_hospital_name));
        // Collection counts are shown with the "人收藏" suffix. The two shops come back in descending
        // order, 2 then 0.
        assertEquals(Arrays.asList("2人收藏", "0人收藏"), column(list, R.id.tv_like_num));
        assertEquals(Arrays.asList("洗澡", "洗澡"), column(list, R.id.tv_beauty_tag1));
        assertEquals("寄养", column(list, R.id.tv_beauty_tag3).get(0));
        // The second shop has no third tag, so that tag view is hidden rather than left empty.
        assertFalse(shown(row(list, 1).findViewById(R.id.tv_beauty_tag3)));

        // Row 1 opens the beauty detail screen, not the hospital one, carrying that shop's id and
        // code.
        shadowOf(list).performItemClick(1);
        Intent info = waitForStart(activity, ActivityBeautyInfo.class);
        assertEquals(5, info.getIntExtra("s_id", 0));
        assertEquals("s30000005", info.getStringExtra("s_code"));
    }

    @Test
    public void petRankingMostLikedFirstOpensThePetHome() {
        ActivityPetRanking activity = start(ActivityPetRanking.class, null);
        ListView list = activity.findViewById(R.id.lv_pet_ranking);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("橘子", column(list, R.id.tv_pet_name).get(0));
        // The pet ranking shows the like count as a bare number, without the suffix the shop
        // rankings use.
        assertEquals("2", column(list, R.id.tv_like_num).get(0));
        // From the fourth row on, the number is shown and the icon is hidden, the reverse of row
        // 0.
        assertTrue(shown(row(list, 3).findViewById(R.id.tv_ranking_num)));
        assertEquals("4", column(list, R.id.tv_ranking_num).get(3));
        assertFalse(shown(row(list, 3).findViewById(R.id.im_ranking_icon)));

        shadowOf(list).performItemClick(0);
        // A pet row opens the community pet home and passes both the pet's code and its owner's
        // member code.
        Intent home = waitForStart(activity, com.eldaria.as_pet_club.Community.ActivityPetHome.class);
        assertEquals("p40000001", home.getStringExtra("pet_code"));
        assertEquals("m10000001", home.getStringExtra("pet_mem_code"));
    }

    @Test
    public void rankingsWithoutNetworkSayso() {
        // Offline is set before either screen starts, so each one checks the connection on start.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityHospitalRanking hospitals = start(ActivityHospitalRanking.class, null);
        assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) hospitals.findViewById(R.id.lv_hospital_ranking)).getAdapter());
        // The toast is reset so that the second assertion can't pass on the hospital screen's
        // toast.
        ShadowToast.reset();
        ActivityBeautyRanking shops = start(ActivityBeautyRanking.class, null);
        assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) shops.findViewById(R.id.lv_beauty_ranking)).getAdapter());
    }
}
