/*
 * Checks the doctor tab: its category grid opens a doctor list filtered to the chosen category,
 * and search opens the list with no extras at all.
 */
package com.eldaria.as_pet_club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pet_club.home.ActivityDoctorList;

import org.junit.Test;

public class FragmentQuestionTest extends ServerTest {

    @Test
    public void doctorTabCategoryOpensTheDoctorsOfItAndSearchOpensAllDoctors() {
        signIn("13800000001");
        MainTabActivity tabs = start(MainTabActivity.class, null);
        click(tabs, R.id.tv_tab_question);
        GridView gv = tabs.findViewById(R.id.gv);
        // The grid is ready once its adapter holds all 4 categories.
        waitFor(() -> gv.getAdapter() != null && gv.getAdapter().getCount() == 4);
        View cell = gv.getAdapter().getView(2, null, gv);
        assertEquals("皮肤科", ((TextView) cell.findViewById(R.id.tv_menu)).getText().toString());

        // Category 2 is the skin clinic, whose list holds a single doctor. That doctor's
        // departments are shown joined by a space.
        gv.performItemClick(cell, 2, 0);
        Intent intent = waitForStart(tabs, ActivityDoctorList.class);
        ActivityDoctorList list = start(ActivityDoctorList.class, intent);
        ListView doctors = list.findViewById(R.id.swipe_target);
        waitFor(() -> doctors.getAdapter().getCount() == 1);
        View row = doctors.getAdapter().getView(0, null, doctors);
        assertEquals("王医生", ((TextView) row.findViewById(R.id.tv_doctor_name)).getText().toString());
        assertEquals("科室:内科 皮肤科", ((TextView) row.findViewById(R.id.tv_doctor_class)).getText().toString());

        click(tabs, R.id.tv_search);
        // With no extras, the search intent carries no category.
        assertNull(waitForStart(tabs, ActivityDoctorList.class).getExtras());
    }
}
