/*
 * Exercises the city picker opened with type 1. It checks that the city list and its letter index
 * load together, and that tapping a city or the all-cities row returns a result to the caller and
 * finishes the picker. It also checks that touching the letter bar either scrolls the list to that
 * letter or does nothing when no cities have loaded. startPicker fills the shared cities field,
 * which each test reads after it returns.
 */
package com.eldaria.as_pet_club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pet_club.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ActivityAddress2Test extends DoctorTestBase {

    /**
     * Set by startPicker on each call, so later reads in a test refer to the most recently started
     * picker.
     */
    private ListView cities;

    /**
     * Starts the picker with the given type extra and waits until all eight city rows exist, so no
     * assertion runs against an empty adapter.
     */
    private ActivityAddress2 startPicker(int type) {
        ActivityAddress2 picker = start(ActivityAddress2.class, open(ActivityAddress2.class).putExtra("type", type));
        cities = picker.findViewById(R.id.lv_address);
        waitFor(() -> rows(cities) == 8);
        return picker;
    }

    @Test
    public void cityListWithLetterIndexReturnsTheCityOrAllToTheCaller() {
        ActivityAddress2 picker = startPicker(1);
        ListView abc = picker.findViewById(R.id.lv_abc);
        assertEquals(6, rows(abc)); // B C G H S W
        // Six letters for eight cities means some letters share rows. Row 1 is the first C city
        // and shows its header; row 2 falls under the same letter, so its header is hidden.
        assertEquals("C", rowText(cities, 1, R.id.tv_abc));
        assertFalse(shown(cities.getAdapter().getView(2, null, cities).findViewById(R.id.tv_abc)));

        // Row 7 is the last city; its result carries id 8, its position plus one.
        clickRow(cities, 7);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(8, shadowOf(picker).getResultIntent().getIntExtra("city_id", 0));
        assertEquals("武汉", shadowOf(picker).getResultIntent().getStringExtra("city_name"));
        assertTrue(picker.isFinishing());

        // A fresh picker is needed because the previous one has finished.
        picker = startPicker(1);
        click(picker, R.id.ml_all);
        // The default of -1 makes a missing extra fail the check instead of matching the expected
        // 0.
        assertEquals(0, shadowOf(picker).getResultIntent().getIntExtra("city_id", -1));
        assertEquals("全国", shadowOf(picker).getResultIntent().getStringExtra("city_name"));
    }

    @Test
    public void touchingTheLetterBarBeforeTheCitiesCameDoesNothing() {
        // With the network off no cities arrive, so the letter index is still empty when it is
        // touched.
        network(false);
        ActivityAddress2 picker = start(ActivityAddress2.class, open(ActivityAddress2.class).putExtra("type", 1));
        assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
        ListView abc = picker.findViewById(R.id.lv_abc);
        long t = SystemClock.uptimeMillis();
        abc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        abc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // The popup letter stays hidden because there is no letter under the touch.
        assertFalse(shown(picker.findViewById(R.id.tv_pop_text)));
    }

    @Test
    public void touchingEachLetterScrollsTheCitiesToItsFirstCity() {
        ActivityAddress2 picker = startPicker(1);
        ListView abc = picker.findViewById(R.id.lv_abc);
        TextView pop = picker.findViewById(R.id.tv_pop_text);
        // Waits for the six letter rows to be laid out, so getChildAt returns real views with real
        // positions.
        waitFor(() -> abc.getChildCount() == 6);
        for (int i = 0; i < 6; i++) {
            View letter = abc.getChildAt(i);
            // Touching the vertical middle of each letter row selects that letter without
            // ambiguity.
            float y = letter.getTop() + letter.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            abc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
            String text = ((TextView) letter).getText().toString();
            assertEquals(text, pop.getText().toString());
            assertTrue(shown(pop));
            // The smooth-scroll target is taken as the first city of the touched letter, so its
            // header must match the letter and be visible.
            int first = shadowOf(cities).getSmoothScrolledPosition();
            assertEquals(text, rowText(cities, first, R.id.tv_abc));
            assertTrue(shown(cities.getAdapter().getView(first, null, cities).findViewById(R.id.tv_abc)));
            // Releasing before moving to the next letter keeps each touch-down independent.
            abc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        }
    }
}
