/*
 * A dialog that builds its own layout in code and sits at the bottom of the screen at full width.
 * showWithTitle puts a bold centred title, a one-pixel divider and the caller's content view into
 * a vertical white panel, then shows the dialog. Each call replaces the dialog's content view.
 */
package com.eldaria.pattonutil1_0.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.util.DensityUtils;

/**
 * 从底部弹出的对话框: 标题一行, 下面是调用者给的内容; 点外面或返回键关闭, cancel() 也关闭
 */
public class BottomAlertDialog extends Dialog {

    public BottomAlertDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before any content view is set, so it is done
        // in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showWithTitle(String title, View content) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(context.getResources().getColor(R.color.text_main));
        // The title row has a fixed height of 48dp.
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 48)));

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.line));
        // The divider is exactly one pixel high whatever the screen density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The content view must not already have a parent, or addView throws.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Touching outside the panel cancels the dialog.
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // A transparent window background removes the theme's default frame and padding, so the
        // panel reaches the screen edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        show();
        // The full-width size is applied after show(), once the window is displayed, so that it is
        // not replaced by the theme's narrower default.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
