/*
 * Checks the photo viewer: the "tag" extra picks the starting page from the "pics" list, the
 * indicator shows a one-based position over the total, and tapping a page finishes the activity.
 */
package com.eldaria.as_pet_club.local.photo_look;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class Photo_LookActivityTest extends ServerTest {

    @Test
    public void opensAtTagCountsPagesAndTapCloses() {
        ArrayList<String> pics = new ArrayList<>(Arrays.asList("upload/a.jpg", "upload/b.jpg", "upload/c.jpg"));
        Photo_LookActivity activity = start(Photo_LookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Photo_LookActivity.class)
                        .putExtra("tag", 1).putExtra("pics", pics));
        ViewPager vp = activity.findViewById(R.id.vp);
        TextView indicator = activity.findViewById(R.id.tv_indicator);
        // A tag of 1 opens on the second picture, so the indicator reads 2/3.
        assertEquals(1, vp.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());

        // The indicator updates as soon as the page changes, without idling the looper.
        vp.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());

        vp.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
