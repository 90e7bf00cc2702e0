/*
 * A horizontal row with a title on the left and a smaller grey note on the right, built in code.
 * Initial texts come from the MyLine styleable attributes, and the setters change them later.
 */
package com.eldaria.pattonutil1_0.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.util.DensityUtils;

/**
 * 一行: 左边标题 (text1), 右边说明 (text2, 如 "查看更多>");
 * 布局里用 app:text1_text / app:text2_text 给初始文字
 */
public class MyLine extends LinearLayout {
    private final TextView text1;
    private final TextView text2;

    public MyLine(Context context) {
        this(context, null);
    }

    public MyLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The minimum height of 44dp is what keeps an empty row tappable.
        setMinimumHeight(DensityUtils.dp2px(context, 44));
        int pad = DensityUtils.dp2px(context, 12);
        setPadding(pad, 0, pad, 0);

        text1 = new TextView(context);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text1.setTextColor(context.getResources().getColor(R.color.text_main));
        // Zero width with weight 1 makes the title fill the leftover width, which pushes text2 to
        // the right edge.
        addView(text1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        text2 = new TextView(context);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text2.setTextColor(context.getResources().getColor(R.color.text_gray));
        addView(text2, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // Attributes missing from the layout give null, which shows as empty text.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyLine);
            text1.setText(a.getString(R.styleable.MyLine_text1_text));
            text2.setText(a.getString(R.styleable.MyLine_text2_text));
            // The TypedArray must be recycled once it has been read.
            a.recycle();
        }
    }

    /**
     * Can be called at any time after construction; both TextViews are final.
     */
    public void setText1_text(String text) {
        text1.setText(text);
    }

    public void setText2_text(String text) {
        text2.setText(text);
    }
}
