/*
 * Checks the video course screen: it loads a course by vc_id, lists its episodes in a horizontal
 * strip, switches and plays an episode on tap, and toggles between the expanded list and the
 * strip. It also checks full screen, where back first leaves full screen instead of finishing, and
 * the course's web page below the player. An unknown course leaves the content hidden once the
 * loading dialog closes.
 */
package com.eldaria.as_pet_club.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VideoClassTest extends ServerTest {
    /**
     * Expected video and page URLs are this prefix plus a relative path.
     */
    private static final String HOST = "http://app.videoclass.example/";

    /**
     * Returns the title text of strip item i.
     */
    private static String episode(LinearLayout strip, int i) {
        return ((TextView) strip.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void courseEpisodesSwitchExpandAndPlayFullScreen() {
        ActivityVideoClass activity = start(ActivityVideoClass.class, new Intent().putExtra("vc_id", 1));
        // The content container becomes visible only after the course has loaded.
        waitFor(() -> shown(activity.findViewById(R.id.sc)));
        MyLine title = activity.findViewById(R.id.ml_title);
        assertEquals("新手养猫课程", ((TextView) title.getChildAt(0)).getText().toString());
        StandardGSYVideoPlayer player = activity.findViewById(R.id.player);
        assertEquals(HOST + "upload/vc1_1.mp4", player.getUrl());
        LinearLayout strip = activity.findViewById(R.id.ll_video);
        assertEquals(2, strip.getChildCount());
        assertEquals("1.如何挑选猫粮", episode(strip, 0));
        assertEquals("2.猫砂盆的摆放", episode(strip, 1));

        // Tapping episode 2 swaps the player's url and starts playing, and the strip keeps both
        // items.
        strip.getChildAt(1).performClick();
        assertEquals(HOST + "upload/vc1_2.mp4", player.getUrl());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(2, strip.getChildCount());

        // More episodes shows the list and hides the strip, and tv_up reverses this.
        click(activity, R.id.ml_more_video);
        assertTrue(shown(activity.findViewById(R.id.lv)));
        assertFalse(shown(activity.findViewById(R.id.hsc)));
        click(activity, R.id.tv_up);
        assertFalse(shown(activity.findViewById(R.id.lv)));
        assertTrue(shown(activity.findViewById(R.id.hsc)));

        player.getFullscreenButton().performClick();
        assertTrue(player.isIfCurrentIsFullscreen());
        // Back in full screen only leaves full screen, so the activity keeps running.
        activity.onBackPressed();
        assertFalse(player.isIfCurrentIsFullscreen());
        assertFalse(activity.isFinishing());

        LinearLayout web = activity.findViewById(R.id.ll_web);
        // The WebView sits inside the first child of ll_web and loads the course's page for vc_id
        // 1.
        WebView page = (WebView) ((ViewGroup) web.getChildAt(0)).getChildAt(0);
        assertEquals(HOST + "html5/video.php?vc_id=1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void unknownCourseShowsNothing() {
        ActivityVideoClass activity = start(ActivityVideoClass.class, new Intent().putExtra("vc_id", 99));
        // Course 99 does not exist, so once the loading dialog closes the content stays hidden.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shown(activity.findViewById(R.id.sc)));
    }
}
