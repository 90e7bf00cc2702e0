/*
 * A text footer for SwipeToLoadLayout's load-more, which changes its label when the layout calls
 * setActive.
 */
package com.eldaria.pattonutil1_0.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * 上拉加载的底部: SwipeToLoadLayout 加载时显示 "正在加载..."
 */
public class FooterView extends TextView implements SwipeTrigger {

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 12dp of padding, truncated instead of rounded: at density 2.75 this gives 33.
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        setText("上拉加载");
    }

    @Override
    public void setActive(boolean active) {
        // An inactive footer returns to its idle label "上拉加载".
        setText(active ? "正在加载..." : "上拉加载");
    }
}
