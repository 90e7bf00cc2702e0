// Stand-in for GSYVideoPlayer (a video renderer that can't be had): told when the full-screen lock is switched.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
