// Replacement for RollPagerView (com.jude.rollviewpager, not served by any registry): a banner view holding a ViewPager, with its adapter and item clicks.
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;

/** The pages fill the view; a tap on a page is handed to the item click listener with its position. */
public class RollPagerView extends RelativeLayout {
    private final ViewPager viewPager;
    private OnItemClickListener onItemClickListener;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        if (adapter instanceof StaticPagerAdapter) {
            ((StaticPagerAdapter) adapter).setOnPageClick(position -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            });
        }
        viewPager.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
