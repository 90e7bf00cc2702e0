// Replacement for RollPagerView (com.jude.rollviewpager, not served by any registry): a pager adapter whose pages are views made by getView.
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.OnItemClickListener;

/** Each page is the view getView makes for its position; a click on it goes to the RollPagerView. */
public abstract class StaticPagerAdapter extends PagerAdapter {
    private OnItemClickListener onPageClick;

    public abstract View getView(ViewGroup container, int position);

    public void setOnPageClick(OnItemClickListener listener) {
        onPageClick = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = getView(container, position);
        view.setOnClickListener(v -> {
            if (onPageClick != null) onPageClick.onItemClick(position);
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
