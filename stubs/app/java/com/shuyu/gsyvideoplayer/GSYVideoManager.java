// Stand-in for GSYVideoPlayer (a video renderer that can't be had): knows the player that is in full screen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer fullscreenPlayer;

    /** Set by the player as it enters (a player) or leaves (null) full screen. */
    public static void setFullscreenPlayer(StandardGSYVideoPlayer player) {
        fullscreenPlayer = player;
    }

    /** Takes the full-screen player of this context back into its place; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer p = fullscreenPlayer;
        if (p == null || p.getContext() != context) return false;
        p.exitFullscreen();
        return true;
    }
}
