/*
 * Detects the soft keyboard opening and closing by watching the visible height of the activity
 * window on each global layout pass. The first pass records a baseline; later passes compare
 * against it and fire a callback whenever the height moves by more than MIN_CHANGE pixels, then
 * move the baseline to the new height.
 */
package com.eldaria.pattonutil1_0.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起的监听: 页面可见高度少了 (多了) 200 像素以上, 算键盘弹出 (收起), 回调变化的高度
 */
public class SoftKeyBoardListener {
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Smaller changes in height, such as a status bar change, are ignored.
     */
    private static final int MIN_CHANGE = 200;
    /**
     * 0 means no baseline has been recorded yet.
     */
    private int visibleHeight;

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The layout listener captures the new instance, so its state lives as long as the
        // registration on the decor view.
        new SoftKeyBoardListener(activity, listener);
    }

    private SoftKeyBoardListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only sets the baseline and does not call the listener.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                } else if (visibleHeight - height > MIN_CHANGE) {
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_CHANGE) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }
}
