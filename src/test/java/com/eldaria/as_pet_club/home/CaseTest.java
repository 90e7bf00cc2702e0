/*
 * Checks the case list and the case detail while signed in as one member. A type's list takes its
 * title from the type name, pages to the end, and opens either a case or its doctor. A first page
 * lost while offline comes back on load-more, an unknown type shows the empty view, and a missing
 * case id is reported.
 */
package com.eldaria.as_pet_club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.activitys.ActivityCaseDetailInUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CaseTest extends DoctorTestBase {

    @Test
    public void casesOfATypeArePagedAndACaseOpensItsDoctor() {
        signIn("13800000004");
        ActivityCaseList list = start(ActivityCaseList.class, open(ActivityCaseList.class)
                .putExtra("c_type", 1).putExtra("c_type_name", "内科"));
        // The title is the type name passed in plus a fixed suffix; without a name only the suffix
        // shows.
        assertEquals("内科案例", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        ListView cases = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows(cases) == 2);
        assertEquals("狗狗皮肤真菌感染", rowText(cases, 0, R.id.tv_title));
        assertEquals("2人点赞", rowText(cases, 1, R.id.tv_num));
        ((SwipeToLoadLayout) list.findViewById(R.id.swipe_layout)).setLoadingMore(true);
        waitForToast("已经到底了");

        // The avatar in a row opens the doctor, not the case.
        cases.getAdapter().getView(1, null, cases).findViewById(R.id.im_icon).performClick();
        assertEquals(1, waitForStart(list, ActivityDoctorInfo.class).getIntExtra("d_id", 0));
        clickRow(cases, 1);
        Intent intent = waitForStart(list, ActivityCaseDetailInUser.class);
        // Row 1 is case 1.
        assertEquals(1, intent.getIntExtra("c_id", 0));
        ActivityCaseDetailInUser detail = start(ActivityCaseDetailInUser.class, intent);
        assertEquals("猫咪急性肠胃炎治疗", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        TextView content = detail.findViewById(R.id.tv_content);
        // The content fills in after the screen starts, so it is polled for.
        waitFor(() -> content.getText().toString().contains("橘猫，3岁"));
        assertEquals("王医生", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        click(detail, R.id.ll_doctor);
        assertEquals(1, waitForStart(detail, ActivityDoctorInfo.class).getIntExtra("d_id", 0));
    }

    @Test
    public void loadingMoreAfterTheFirstPageFailedShowsTheCases() {
        signIn("13800000004");
        network(false);
        ActivityCaseList list = start(ActivityCaseList.class, open(ActivityCaseList.class));
        assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
        network(true);
        ((SwipeToLoadLayout) list.findViewById(R.id.swipe_layout)).setLoadingMore(true);
        ListView cases = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows(cases) == 2);
    }

    @Test
    public void aTypeWithoutCasesSaysSo() {
        signIn("13800000004");
        // Type 9 has no cases, and no type name is given.
        ActivityCaseList list = start(ActivityCaseList.class, open(ActivityCaseList.class).putExtra("c_type", 9));
        assertEquals("案例", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        waitForToast("暂无记录");
        assertTrue(shown(list.findViewById(R.id.empty_view)));
        // No case has id 99.
        ActivityCaseDetailInUser missing = start(ActivityCaseDetailInUser.class,
                open(ActivityCaseDetailInUser.class).putExtra("c_id", 99));
        waitForToast("案例不存在");
    }
}
