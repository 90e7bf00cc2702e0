/*
 * A text header for SwipeToLoadLayout's refresh, which changes its label when the layout calls
 * setActive.
 */
package com.eldaria.pattonutil1_0.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * 下拉刷新的头部: SwipeToLoadLayout 刷新时显示 "正在刷新..."
 */
public class HeaderView extends TextView implements SwipeTrigger {

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 12dp of padding, truncated instead of rounded: at density 2.75 this gives 33.
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        setText("下拉刷新");
    }

    @Override
    public void setActive(boolean active) {
        // An inactive header returns to its idle label "下拉刷新".
        setText(active ? "正在刷新..." : "下拉刷新");
    }
}
