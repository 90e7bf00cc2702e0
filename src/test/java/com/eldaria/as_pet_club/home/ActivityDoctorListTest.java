/*
 * Drives the doctor list through paging by load-more and refresh, and through load-more while
 * offline. It also covers keyword search, the sort dialog, the city picker round trip, the
 * department dialog, and the row and ask-button launches. startList signs in, opens the list and
 * stores its ListView in the list field. names flattens the visible rows into one space-separated
 * string that each filter step compares against. Filters stack: the city chosen earlier stays in
 * force when the department is picked.
 */
package com.eldaria.as_pet_club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class ActivityDoctorListTest extends DoctorTestBase {

    private ListView list;

    /**
     * Waits for the two-row first page, so every test starts from the same state.
     */
    private ActivityDoctorList startList() {
        signIn("13800000005");
        ActivityDoctorList activity = start(ActivityDoctorList.class, open(ActivityDoctorList.class));
        list = activity.findViewById(R.id.swipe_target);
        waitFor(() -> rows(list) == 2);
        return activity;
    }

    /**
     * Joins each row's doctor name with spaces and trims the trailing one; an empty list gives an
     * empty string.
     */
    private String names() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows(list); i++) sb.append(rowText(list, i, R.id.tv_doctor_name)).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void pagesLoadMoreToTheEndAndRefresh() {
        ActivityDoctorList activity = startList();
        assertEquals("王医生 张医生", names());
        assertEquals("4.5", rowText(list, 0, R.id.tv_star_num));
        assertEquals("2次回复", rowText(list, 0, R.id.tv_review_num));
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipe_to_load);
        swipe.setLoadingMore(true);
        // The second page brings one more doctor; the next load-more hits the end and only toasts.
        waitFor(() -> rows(list) == 3);
        swipe.setLoadingMore(true);
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        swipe.setRefreshing(true);
        // A refresh drops back to the first page only.
        waitFor(() -> rows(list) == 2);
    }

    @Test
    public void loadMoreOfflineStopsAndKeepsThePage() {
        ActivityDoctorList activity = startList();
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipe_to_load);
        network(false);
        swipe.setLoadingMore(true);
        assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
        // The hidden footer shows that loading more was stopped. The two rows stay, and a later
        // load-more still works.
        assertFalse(shown(activity.findViewById(R.id.swipe_load_more_footer)));
        network(true);
        swipe.setLoadingMore(true);
        waitFor(() -> rows(list) == 3);
    }

    @Test
    public void searchSortCityAndDepartmentFilterTheList() {
        ActivityDoctorList activity = startList();
        type(activity, R.id.et_search, "李");
        click(activity, R.id.iv_search);
        waitFor(() -> "李医生".equals(names()));
        type(activity, R.id.et_search, "赵");
        click(activity, R.id.iv_search);
        waitForToast("暂无医生");
        assertEquals(0, rows(list));
        assertTrue(shown(activity.findViewById(R.id.empty_view)));
        // An empty keyword restores the full first page.
        type(activity, R.id.et_search, "");
        click(activity, R.id.iv_search);
        waitFor(() -> "王医生 张医生".equals(names()));

        click(activity, R.id.ml_1);
        // choose picks a sort option by its index in the dialog; the expected orders are what the
        // data yields for each option.
        choose(1);
        waitFor(() -> "张医生 王医生".equals(names()));
        click(activity, R.id.ml_1);
        choose(2);
        waitFor(() -> "王医生 李医生".equals(names()));

        click(activity, R.id.ml_2);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, request.getIntExtra("type", 0));
        ActivityAddress2 picker = start(ActivityAddress2.class, request);
        ListView cities = picker.findViewById(R.id.lv_address);
        waitFor(() -> rows(cities) == 8);
        clickRow(cities, 5); // 北京 成都 长沙 广州 杭州 上海
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is fed back to the list with the same request intent, as
        // onActivityResult would receive it.
        answer(activity, request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> "张医生".equals(names()));

        click(activity, R.id.ml_3);
        // The department dialog has five entries.
        assertEquals(5, dialog().getListView().getAdapter().getCount());
        choose(4); // 眼科
        waitFor(() -> "张医生".equals(names()));
        // Cleared so that waitForToast can only match a toast raised by the next filter.
        ShadowToast.reset();
        click(activity, R.id.ml_3);
        choose(2); // 外科, none in 上海
        waitForToast("暂无医生");
        assertEquals(0, rows(list));
    }

    @Test
    public void rowOpensTheDoctorAndItsButtonAsksHim() {
        ActivityDoctorList activity = startList();
        clickRow(list, 1);
        // Row 1 is doctor 3.
        assertEquals(3, waitForStart(activity, ActivityDoctorInfo.class).getIntExtra("d_id", 0));
        // The ask button inside row 0 starts the question screen directly, not the profile.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_ask).performClick();
        Intent ask = waitForStart(activity, ActivityQuestionAsk.class);
        assertEquals(1, ask.getIntExtra("d_id", 0));
        assertEquals("d20000001", ask.getStringExtra("d_code"));
    }
}
