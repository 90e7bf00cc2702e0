// Replacement for SwipeToLoadLayout (not served by any registry): pull down to refresh, pull up to load more, around one scrolling child.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds the children with ids swipe_refresh_header, swipe_target and swipe_load_more_footer (the
 * footer may be absent). The header shows above the target while refreshing, the footer below it
 * while loading more; other children share the target's area. A drag down when the target can't
 * scroll up starts a refresh, a drag up when it can't scroll down starts loading more.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private View header, target, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true;
    private boolean refreshing, loadingMore;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = child("swipe_refresh_header");
        target = child("swipe_target");
        footer = child("swipe_load_more_footer");
        if (header != null) header.setVisibility(GONE);
        if (footer != null) footer.setVisibility(GONE);
    }

    private View child(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        for (int i = 0; i < getChildCount(); i++) {
            if (id != 0 && getChildAt(i).getId() == id) return getChildAt(i);
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true: shows the header and calls onRefresh; false: hides the header. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        show(header, refreshing);
        // onRefresh is called at once, inside this call, whereas the library first animates the
        // header into place and only then calls the listener.
        if (refreshing && refreshListener != null) refreshListener.onRefresh();
    }

    /** true: shows the footer and calls onLoadMore; false: hides the footer. */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) return;
        this.loadingMore = loadingMore;
        show(footer, loadingMore);
        if (loadingMore && loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    private void show(View v, boolean active) {
        if (v == null) return;
        v.setVisibility(active ? VISIBLE : GONE);
        // In this stub only setActive reaches the header and footer, whereas the library's
        // SwipeTrigger has separate onPrepare, onMove, onRelease, onComplete and onReset calls
        // that follow the drag.
        if (v instanceof SwipeTrigger) ((SwipeTrigger) v).setActive(active);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A refresh or load-more starts as soon as the drag passes the touch slop, and no
                // view follows the finger. In the library the header or footer moves with the
                // drag, and the action starts only on release past its trigger offset.
                dragging = pull(ev.getY() - downY);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) dragging = pull(ev.getY() - downY);
        return true;
    }

    /** Starts a refresh or a load-more for a vertical drag of dy pixels; true when one started. */
    private boolean pull(float dy) {
        if (refreshing || loadingMore || target == null) return false;
        if (dy > touchSlop && refreshEnabled && header != null && refreshListener != null
                && !target.canScrollVertically(-1)) {
            setRefreshing(true);
            return true;
        }
        if (-dy > touchSlop && loadMoreEnabled && footer != null && loadMoreListener != null
                && !target.canScrollVertically(1)) {
            setLoadingMore(true);
            return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int body = height - getPaddingTop() - getPaddingBottom();
        for (View v : new View[]{header, footer}) {
            if (v != null && v.getVisibility() != GONE) {
                v.measure(childWidth, wrap);
                body -= v.getMeasuredHeight();
            }
        }
        int bodySpec = MeasureSpec.makeMeasureSpec(Math.max(0, body), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer && v.getVisibility() != GONE) v.measure(childWidth, bodySpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), right = r - l - getPaddingRight();
        int top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        if (header != null && header.getVisibility() != GONE) {
            header.layout(left, top, right, top + header.getMeasuredHeight());
            top += header.getMeasuredHeight();
        }
        if (footer != null && footer.getVisibility() != GONE) {
            footer.layout(left, bottom - footer.getMeasuredHeight(), right, bottom);
            bottom -= footer.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer && v.getVisibility() != GONE) v.layout(left, top, right, bottom);
        }
    }
}
