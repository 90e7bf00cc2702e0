/*
 * Attaches the collection screen's views to ActivityMyCollection: a SwipeToLoadLayout with its
 * HeaderView and ListView, an empty-state block, a back arrow and three tab views. The back arrow
 * and the three tabs are stored in fields and also routed to the activity's onViewClicked(View).
 * unbind() nulls all ten fields, detaches the four listeners and throws on a repeat call.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.HeaderView;

public class ActivityMyCollection_ViewBinding implements Unbinder {
  private ActivityMyCollection target;

  private View ivBackView;

  private View tvTab0View;

  private View tvTab1View;

  private View tvTab2View;

  /**
   * Searches the window's decor view, so the layout must be in place before this runs.
   */
  public ActivityMyCollection_ViewBinding(ActivityMyCollection target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyCollection_ViewBinding(final ActivityMyCollection target, View source) {
    this.target = target;

    View view;
    // swipe_refresh_header and swipe_target are the child ids SwipeToLoadLayout looks for, and
    // they are also kept here as ordinary fields.
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    // The empty-state views are fields only; emptyRefresh gets no click listener from this
    // binding.
    target.emptyNotice = Utils.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyNotice'", TextView.class);
    target.emptyRefresh = Utils.findRequiredViewAsType(source, R.id.empty_refresh, "field 'emptyRefresh'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // ivBack is also a field, so castView checks that it is an ImageView before the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each of the three tabs follows the same steps: find it, cast it to TextView, keep the View
    // for unbinding, and attach a debounced listener that forwards the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_tab0, "field 'tvTab0' and method 'onViewClicked'");
    target.tvTab0 = Utils.castView(view, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    tvTab0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMyCollection target = this.target;
    // Rejects a second release; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeToLoad = null;
    target.emptyNotice = null;
    target.emptyRefresh = null;
    target.emptyView = null;
    target.ivBack = null;
    target.tvTab0 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;

    // The held views are separate references from target.ivBack and the tab fields nulled above,
    // so they are still available here for removing listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTab0View.setOnClickListener(null);
    tvTab0View = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
  }
}
