/*
 * Draws five stars as paths, filling the first mark of them, and can take a rating by touch once a
 * listener is set. Sizes come from fixed dp values, and onMeasure, onDraw and onTouchEvent share
 * the same layout, a star plus a gap per slot, so the touch positions match the drawing.
 */
package com.eldaria.pattonutil1_0.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eldaria.pattonutil1_0.util.DensityUtils;

/**
 * 五颗星的评分条: setStarMark 显示分数 (0..5);
 * 设了 OnStarChangeListener 后可以点按/滑动打分 (1..5), 每次变化告诉监听者
 */
public class StarBar extends View {
    public interface OnStarChangeListener {
        void onStarChange(int mark);
    }

    private static final int COUNT = 5;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int starSize;
    private final int gap;
    private int mark;
    private OnStarChangeListener listener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(Color.parseColor("#FFB400"));
        offPaint.setColor(Color.parseColor("#DDDDDD"));
        starSize = DensityUtils.dp2px(context, 16);
        gap = DensityUtils.dp2px(context, 4);
    }

    public void setStarMark(int mark) {
        // Clamps the mark to 0..5: -2 shows 0 and 9 shows 5.
        this.mark = Math.max(0, Math.min(COUNT, mark));
        // Only redraws; setting the mark from code does not call the listener.
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3 a star is 48 px and a gap 12 px, so the width is 5×48 + 4×12 = 288 plus
        // padding.
        int w = getPaddingLeft() + getPaddingRight() + COUNT * starSize + (COUNT - 1) * gap;
        int h = getPaddingTop() + getPaddingBottom() + starSize;
        // resolveSize keeps this size unless the parent's spec demands less or a fixed size.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = starSize / 2f;
        // Stars are centred vertically in a band of starSize below the top padding.
        float cy = getPaddingTop() + r;
        for (int i = 0; i < COUNT; i++) {
            float cx = getPaddingLeft() + i * (starSize + gap) + r;
            star.reset();
            for (int k = 0; k < 10; k++) {
                // Ten points 36° apart, starting at the top (−90°), alternate between the outer
                // radius and 0.45 of it to form the points and the notches.
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.45f;
                float x = cx + (float) (Math.cos(a) * rr);
                float y = cy + (float) (Math.sin(a) * rr);
                if (k == 0) star.moveTo(x, y);
                else star.lineTo(x, y);
            }
            star.close();
            // The path object is reused for each star; star i is filled when i is less than mark.
            canvas.drawPath(star, i < mark ? onPaint : offPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the bar is display-only and leaves touches to View's default
        // handling.
        if (listener == null) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // The slot is the x offset divided by star plus gap, then counted from 1: x = 100 with
            // 60 px slots gives 1 + 1 = 2.
            int m = (int) ((event.getX() - getPaddingLeft()) / (starSize + gap)) + 1;
            // Touches left of the first star or past the last one still give 1 or 5, so a touch
            // never yields 0.
            m = Math.max(1, Math.min(COUNT, m));
            // The listener hears only real changes, not every move event.
            if (m != mark) {
                setStarMark(m);
                listener.onStarChange(m);
            }
        }
        // Consuming the down event keeps the move and up events of the gesture coming to this
        // view.
        return true;
    }
}
