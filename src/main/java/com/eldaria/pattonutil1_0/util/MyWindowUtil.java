/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.eldaria.pattonutil1_0.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class MyWindowUtil {
    /** 屏幕宽度, 像素 */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
