// Stand-in for GSYVideoPlayer (a video renderer that can't be had): shows the cover and title and keeps the url and the play state; decodes nothing.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * The cover, a top bar (back, title), a play/pause button in the middle, a full-screen button at
 * the bottom right and, in full screen when asked for, a lock button. Full screen moves this view
 * into the activity's content view and back.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 1;
    public static final int CURRENT_STATE_PAUSE = 2;

    private final FrameLayout cover;
    private final TextView title;
    private final ImageView back, fullscreen;
    private final TextView start, lock;
    private String url, videoTitle;
    private int state = CURRENT_STATE_NORMAL;
    private boolean isFullscreen, needLockFull, locked;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private ViewGroup oldParent;
    private int oldIndex;
    private ViewGroup.LayoutParams oldParams;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int dp = (int) getResources().getDisplayMetrics().density;
        cover = new FrameLayout(context);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setContentDescription("返回");
        back.setOnClickListener(v -> {
            if (isFullscreen) exitFullscreen();
        });
        top.addView(back, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        top.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        start = new TextView(context);
        start.setTextColor(Color.WHITE);
        start.setBackgroundColor(0x99000000);
        start.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
        start.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING) onVideoPause();
            else if (state == CURRENT_STATE_PAUSE) onVideoResume(false);
            else startPlayLogic();
        });
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        lock = new TextView(context);
        lock.setTextColor(Color.WHITE);
        lock.setBackgroundColor(0x99000000);
        lock.setPadding(8 * dp, 8 * dp, 8 * dp, 8 * dp);
        lock.setOnClickListener(v -> {
            locked = !locked;
            show();
            if (lockClickListener != null) lockClickListener.onClick(v, locked);
        });
        addView(lock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        fullscreen = new ImageView(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreen.setContentDescription("全屏");
        addView(fullscreen, new LayoutParams(40 * dp, 40 * dp, Gravity.BOTTOM | Gravity.END));
        show();
    }

    private void show() {
        start.setText(state == CURRENT_STATE_PLAYING ? "暂停" : "播放");
        lock.setText(locked ? "解锁" : "锁定");
        lock.setVisibility(isFullscreen && needLockFull ? VISIBLE : GONE);
        start.setEnabled(!locked);
        fullscreen.setEnabled(!locked);
    }

    /** Keeps the url and the title (shown in the top bar); back to the stopped state. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.videoTitle = title;
        this.title.setText(title);
        state = CURRENT_STATE_NORMAL;
        show();
        return true;
    }

    public void setThumbImageView(View view) {
        cover.removeAllViews();
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        cover.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNeedLockFull(boolean need) {
        needLockFull = need;
        show();
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentState() {
        return state;
    }

    public boolean isIfCurrentIsFullscreen() {
        return isFullscreen;
    }

    public TextView getTitleTextView() {
        return title;
    }

    public ImageView getBackButton() {
        return back;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    /** This player; a full-screen player is this same view moved. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Plays the url: the state becomes playing and the callback's onPrepared follows on the main thread. */
    public void startPlayLogic() {
        state = CURRENT_STATE_PLAYING;
        show();
        final GSYSampleCallBack cb = callBack;
        final String u = url;
        // onPrepared is posted right away, with the title and this player as extras, whereas the
        // library calls it only once the media has been prepared.
        if (cb != null) new Handler(Looper.getMainLooper()).post(() -> cb.onPrepared(u, videoTitle, this));
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) state = CURRENT_STATE_PAUSE;
        show();
    }

    public void onVideoResume(boolean seek) {
        if (state == CURRENT_STATE_PAUSE) state = CURRENT_STATE_PLAYING;
        show();
    }

    /**
     * Only the play state is reset here because there is no media player to free, unlike the
     * library's release, which frees its player.
     */
    public void release() {
        if (isFullscreen) exitFullscreen();
        state = CURRENT_STATE_NORMAL;
        show();
    }

    /** Moves this player over the whole content view of the activity (hiding the status bar if asked). */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar argument is ignored here, whereas the library hides the support action bar
        // when it is true.
        Activity activity = activity(context);
        if (isFullscreen || activity == null) return this;
        ViewGroup content = activity.findViewById(android.R.id.content);
        oldParent = (ViewGroup) getParent();
        if (oldParent != null) {
            oldIndex = oldParent.indexOfChild(this);
            oldParams = getLayoutParams();
            oldParent.removeView(this);
        }
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This view itself is moved into the content view, so its old parent holds nothing until
        // exitFullscreen. The library instead builds a separate full-screen player and leaves this
        // one in place.
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        isFullscreen = true;
        GSYVideoManager.setFullscreenPlayer(this);
        show();
        return this;
    }

    /** Puts this player back where it was before full screen; the callback's onQuitFullscreen follows. */
    public void exitFullscreen() {
        if (!isFullscreen) return;
        isFullscreen = false;
        locked = false;
        GSYVideoManager.setFullscreenPlayer(null);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (oldParent != null) oldParent.addView(this, oldIndex, oldParams);
        Activity activity = activity(getContext());
        if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        show();
        if (callBack != null) callBack.onQuitFullscreen(url, videoTitle, this);
    }

    /** Landscape enters full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (isFullscreen) {
            exitFullscreen();
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
