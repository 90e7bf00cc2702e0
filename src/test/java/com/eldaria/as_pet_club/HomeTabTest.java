/*
 * Checks the home tab of MainTabActivity against the server's seeded data. The tab fills lists of
 * pets, hospitals, articles, beauty shops and doctors, plus a banner. Each item and menu must open
 * its detail or list screen with the right key in the intent. The tests also cover the city
 * picker: the chosen city id is stored on App and, once the tab is resumed, filters the hospital
 * and shop lists. A further test covers the offline toast, where no list is ever filled.
 */
package com.eldaria.as_pet_club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.Community.ActivityPetHome;
import com.eldaria.as_pet_club.activitys.ActivityVideoClass;
import com.eldaria.as_pet_club.home.ActivityAddress2;
import com.eldaria.as_pet_club.home.ActivityBeautyInfo;
import com.eldaria.as_pet_club.home.ActivityBeautyRanking;
import com.eldaria.as_pet_club.home.ActivityCaseList;
import com.eldaria.as_pet_club.home.ActivityDoctorInfo;
import com.eldaria.as_pet_club.home.ActivityDoctorKnowledge;
import com.eldaria.as_pet_club.home.ActivityDoctorList;
import com.eldaria.as_pet_club.home.ActivityHospitalInfo;
import com.eldaria.as_pet_club.home.ActivityHospitalList;
import com.eldaria.as_pet_club.home.ActivityHospitalRanking;
import com.eldaria.as_pet_club.home.ActivityPetRanking;
import com.eldaria.as_pet_club.news.ActivityNewsList;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTabTest extends ServerTest {

    /**
     * Reads the text of one TextView inside a row or child view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds row i straight from the adapter with no recycled view, so a row can be read even if
     * the ListView has not laid it out.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void homeTabListsOpenTheirDetailsAndTheBannerOpensTheCourse() {
        signIn("13800000001");
        MainTabActivity activity = start(MainTabActivity.class, null);
        ListView pets = activity.findViewById(R.id.lv_pet_star);
        // The pet list's adapter is set once the home data has arrived. The other lists are read
        // right after, with no waits of their own.
        waitFor(() -> pets.getAdapter() != null);
        // With no city chosen yet, the position label shows its placeholder text.
        assertEquals("选择城市", ((TextView) activity.findViewById(R.id.tv_position)).getText().toString());
        assertEquals(3, pets.getAdapter().getCount());
        assertEquals("橘子", text(row(pets, 0), R.id.tv_name));
        ListView hospitals = activity.findViewById(R.id.lv_pet_hospital);
        assertEquals("安心宠物医院", text(row(hospitals, 0), R.id.tv_name));
        ListView articles = activity.findViewById(R.id.lv_pet_knowledge);
        assertEquals("宠物术后护理要点", text(row(articles, 0), R.id.tv_name));
        LinearLayout shops = activity.findViewById(R.id.ll_pet_beauty);
        assertEquals("萌宠美容馆", text(shops.getChildAt(0), R.id.tv_name));
        LinearLayout doctors = activity.findViewById(R.id.ll_pet_doctor);
        assertEquals(3, doctors.getChildCount());

        RollPagerView roll = activity.findViewById(R.id.roll);
        // The banner has 2 pages, and tapping the first opens video course 1.
        assertEquals(2, roll.getViewPager().getAdapter().getCount());
        ((ViewGroup) roll.getViewPager()).getChildAt(0).performClick();
        assertEquals(1, waitForStart(activity, ActivityVideoClass.class).getIntExtra("vc_id", 0));

        // Each detail screen is matched by its key: pet_code for pets, s_code for hospitals and
        // shops, d_id for doctors. Articles open a web page whose url ends in the article id.
        shadowOf(pets).performItemClick(0);
        assertEquals("p40000001", waitForStart(activity, ActivityPetHome.class).getStringExtra("pet_code"));
        shadowOf(hospitals).performItemClick(0);
        assertEquals("s30000001", waitForStart(activity, ActivityHospitalInfo.class).getStringExtra("s_code"));
        shops.getChildAt(0).performClick();
        assertEquals("s30000004", waitForStart(activity, ActivityBeautyInfo.class).getStringExtra("s_code"));
        doctors.getChildAt(1).performClick();
        assertEquals(2, waitForStart(activity, ActivityDoctorInfo.class).getIntExtra("d_id", 0));
        shadowOf(articles).performItemClick(0);
        Intent web = waitForStart(activity, ActivityWeb.class);
        assertTrue(web.getStringExtra("url").endsWith("html5/article.php?a_id=3"));

        // The shop rows are cleared first. Seeing 2 again after a pull-to-refresh shows that
        // refreshing rebuilds them from a new response.
        shops.removeAllViews();
        ((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoad)).setRefreshing(true);
        waitFor(() -> shops.getChildCount() == 2);
    }

    @Test
    public void menusAndTypeImagesOpenTheirScreens() {
        signIn("13800000001");
        MainTabActivity activity = start(MainTabActivity.class, null);
        // Each pair holds a view id and the screen its click must start, and the pairs are tried
        // in order.
        Object[][] clicks = {
                {R.id.ll_search, ActivityHospitalList.class}, {R.id.menu1, ActivityHospitalList.class},
                {R.id.menu2, ActivityDoctorList.class}, {R.id.menu3, ActivityCaseList.class},
                {R.id.ml_pet_star, ActivityPetRanking.class},
                {R.id.ml_pet_beauty, ActivityBeautyRanking.class}, {R.id.ml_pet_hospital, ActivityHospitalRanking.class},
                {R.id.ml_pet_doctor, ActivityDoctorList.class}, {R.id.ml_pet_knowledge, ActivityDoctorKnowledge.class},
        };
        for (Object[] c : clicks) {
            click(activity, (Integer) c[0]);
            waitForStart(activity, (Class<?>) c[1]);
            // One second of main-looper time passes after each start, before the next click.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        click(activity, R.id.im_type3);
        Intent cases = waitForStart(activity, ActivityCaseList.class);
        // Type image 3 opens the case list for type 3, along with its display name.
        assertEquals(3, cases.getIntExtra("c_type", 0));
        assertEquals("眼科", cases.getStringExtra("c_type_name"));
    }

    @Test
    public void messagesMenuOpensTheChosenKind() {
        signIn("13800000001");
        MainTabActivity activity = start(MainTabActivity.class, null);
        click(activity, R.id.menu4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent messages = waitForStart(activity, ActivityNewsList.class);
        assertEquals(2, messages.getIntExtra("type", 0));

        ActivityNewsList news = start(ActivityNewsList.class, messages);
        ListView list = news.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("收到的评论", ((TextView) news.findViewById(R.id.tv_page_title)).getText().toString());
        assertEquals("豆豆妈", text(row(list, 0), R.id.tv_name));
        assertEquals("@橘子", text(row(list, 0), R.id.tv_article_title));
    }

    @Test
    public void theChosenCityIsShownAndFiltersTheLists() {
        signIn("13800000001");
        // A controller is kept so the tab can be resumed after the city is picked, which is when
        // it rereads the city.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity activity = tabs.get();
        click(activity, R.id.ll_select_position);
        Intent pick = waitForStart(activity, ActivityAddress2.class);
        // The city picker is opened with type 0.
        assertEquals(0, pick.getIntExtra("type", 0));

        ActivityAddress2 address = start(ActivityAddress2.class, pick);
        ListView cities = address.findViewById(R.id.lv_address);
        // The picker is filled once it lists all 8 cities. The loop clicks the row whose city is
        // Shanghai, which stores city_id 2.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 8);
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if ("上海".equals(text(row(cities, i), R.id.tv_city))) shadowOf(cities).performItemClick(i);
        }
        assertEquals(2, App.getInstance().city_id);

        tabs.pause().resume();
        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_position)).getText().toString());
        ListView hospitals = activity.findViewById(R.id.lv_pet_hospital);
        // Once the reload completes, the Shanghai filter leaves one hospital, and the first shop
        // changes with it.
        waitFor(() -> hospitals.getAdapter().getCount() == 1 && "浦东宠物诊所".equals(text(row(hospitals, 0), R.id.tv_name)));
        LinearLayout shops = activity.findViewById(R.id.ll_pet_beauty);
        assertEquals("泡泡宠物SPA", text(shops.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void withoutNetworkTheHomeTabSaysSo() {
        signIn("13800000001");
        // Clearing the active network before the activity starts makes the home tab show the
        // offline toast. No list adapter is ever set.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainTabActivity activity = start(MainTabActivity.class, null);
        assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((ListView) activity.findViewById(R.id.lv_pet_star)).getAdapter());
    }
}
