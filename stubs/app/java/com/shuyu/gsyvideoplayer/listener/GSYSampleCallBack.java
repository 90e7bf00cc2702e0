// Stand-in for GSYVideoPlayer (a video renderer that can't be had): the player's callbacks, each doing nothing unless overridden.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** Playing has started (after startPlayLogic). */
    public void onPrepared(String url, Object... objects) {
    }

    /** The player has left full screen. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
