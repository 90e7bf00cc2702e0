/*
 * Drives the hospital list, search and detail screens under Robolectric against the server that
 * ServerTest provides. locatedIn grants both location permissions and plants a network-provider
 * last-known fix before starting ActivityHospitalList, so the list loads ranked from that point.
 * column reads one TextView from every adapter row, so each assertion compares a whole ordered
 * list. The first test walks through sorting, keyword search, a city pick through ActivityAddress
 * and a row click. The second covers a refused permission and a missing network. The third opens
 * detail screens for a hospital, a beauty shop and an unknown shop.
 */
package com.eldaria.as_pet_club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HospitalTest extends ServerTest {

    /** The texts of view id in each row of the list. */
    static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // The adapter is null-checked on every pass, so a list that has not loaded yet gives an
        // empty list instead of throwing. This lets waitFor poll the size before any data arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a fresh row each time, so rows
            // can be read without laying out the ListView.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static ActivityHospitalList locatedIn(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the activity starts, so it goes straight to locating
        // instead of showing the permission dialog that the second test sees.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // The fix is dated now rather than left at time zero.
        here.setTime(System.currentTimeMillis());
        // The fix goes into the shadow LocationManager's last known location, which is where the
        // activity can read it without a real location provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        return start(ActivityHospitalList.class, null);
    }

    @Test
    public void hospitalsNearTheUserAreSearchedSortedFilteredByCityAndOpened() {
        // These coordinates fix the distances that the assertions below depend on.
        ActivityHospitalList activity = locatedIn(39.9087, 116.4608);
        ListView list = activity.findViewById(R.id.swipe_target);
        waitFor(() -> column(list, R.id.tv_name).size() == 3);
        // Three rows come back, nearest first.
        assertEquals(Arrays.asList("安心宠物医院", "浦东宠物诊所", "海淀动物医院"), column(list, R.id.tv_name));
        assertEquals("<1km", column(list, R.id.tv_distance).get(0));
        // The third distance only has to fall between 12.0 and 14.9 km with one decimal, so small
        // differences in how the distance is computed don't break the test.
        assertTrue(column(list, R.id.tv_distance).get(2).matches("1[2-4]\\.\\dkm"));
        assertEquals(Arrays.asList("2人收藏", "0人收藏", "0人收藏"), column(list, R.id.tv_collect));

        click(activity, R.id.ml_1);
        // The ml_1 control opens a list dialog. Picking item 1 changes the order so that the last
        // two rows swap places.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        waitFor(() -> column(list, R.id.tv_name).equals(Arrays.asList("安心宠物医院", "海淀动物医院", "浦东宠物诊所")));

        // The keyword matches two of the three names, so the third row drops out while the chosen
        // order is kept.
        type(activity, R.id.et_search, "医院");
        click(activity, R.id.tv_search);
        waitFor(() -> column(list, R.id.tv_name).equals(Arrays.asList("安心宠物医院", "海淀动物医院")));

        // The search box is cleared first, so the city filter below is tested on its own.
        type(activity, R.id.et_search, "");
        click(activity, R.id.ml_2);
        Intent pick = waitForStart(activity, ActivityAddress.class);
        // The city picker is started with type 1.
        assertEquals(1, pick.getIntExtra("type", 0));
        ActivityAddress address = start(ActivityAddress.class, pick);
        ListView cities = address.findViewById(R.id.lv_address);
        waitFor(() -> column(cities, R.id.tv_city).size() == 8);
        // The row is clicked by the index of the city's name, so the test doesn't depend on the
        // order in which cities are listed.
        shadowOf(cities).performItemClick(column(cities, R.id.tv_city).indexOf("上海"));
        // Robolectric doesn't route results between activities, so the address screen's result
        // code and intent are handed back to the list by hand.
        shadowOf(activity).receiveResult(pick, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        waitFor(() -> column(list, R.id.tv_name).equals(Arrays.asList("浦东宠物诊所")));

        // Clicking the only remaining row opens its detail, and the shop's id and code travel as
        // extras.
        shadowOf(list).performItemClick(0);
        Intent info = waitForStart(activity, ActivityHospitalInfo.class);
        assertEquals(2, info.getIntExtra("s_id", 0));
        assertEquals("s30000002", info.getStringExtra("s_code"));
    }

    @Test
    public void noLocationPermissionOrNoNetworkLoadsNothing() {
        // No permission is granted here, so the activity asks through a dialog.
        ActivityHospitalList refused = start(ActivityHospitalList.class, null);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("手机需要开启定位权限获取您所在的位置,是否同意开启定位",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the click's handlers before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法开启定位", ShadowToast.getTextOfLatestToast());
        // The adapter stays null, which shows that no search was made.
        assertNull(((ListView) refused.findViewById(R.id.swipe_target)).getAdapter());

        // A null active network makes the app see no connection. Permissions and location are then
        // supplied by locatedIn, so the missing network is the only reason the list stays empty.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityHospitalList offline = locatedIn(39.9087, 116.4608);
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) offline.findViewById(R.id.swipe_target)).getAdapter());
    }

    @Test
    public void hospitalAndBeautyShopDetailsShowTheShop() {
        ActivityHospitalInfo hospital = start(ActivityHospitalInfo.class,
                new Intent().putExtra("s_id", 1).putExtra("s_code", "s30000001"));
        TextView name = hospital.findViewById(R.id.tv_name);
        // The name appearing is taken as the sign that the detail request has finished.
        waitFor(() -> "安心宠物医院".equals(name.getText().toString()));
        assertEquals("医院详情", ((TextView) hospital.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) hospital.findViewById(R.id.tv_info)).getText().toString().startsWith("从业"));
        assertEquals("2人收藏", ((TextView) hospital.findViewById(R.id.tv_collect)).getText().toString());
        assertEquals("北京市朝阳区建国路88号", ((TextView) hospital.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("010-65550001", ((TextView) hospital.findViewById(R.id.tv_phone)).getText().toString());
        // The content container is shown only once a shop has loaded. Compare the missing-shop
        // case below, where it stays hidden.
        assertTrue(shown(hospital.findViewById(R.id.ll_content_view)));

        ActivityBeautyInfo beauty = start(ActivityBeautyInfo.class,
                new Intent().putExtra("s_id", 4).putExtra("s_code", "s30000004"));
        TextView beautyName = beauty.findViewById(R.id.tv_name);
        waitFor(() -> "萌宠美容馆".equals(beautyName.getText().toString()));
        assertEquals("美容院详情", ((TextView) beauty.findViewById(R.id.tv_title)).getText().toString());
        // A beauty shop's info line joins its tags with two spaces, whereas the hospital shows its
        // years in practice.
        assertEquals("洗澡  美容  寄养", ((TextView) beauty.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("2人收藏", ((TextView) beauty.findViewById(R.id.tv_collect)).getText().toString());

        // An id the server doesn't know produces the not-found toast.
        ActivityHospitalInfo missing = start(ActivityHospitalInfo.class,
                new Intent().putExtra("s_id", 99).putExtra("s_code", "s39999999"));
        waitForToast("该店铺不存在");
        assertFalse(shown(missing.findViewById(R.id.ll_content_view)));
    }
}
