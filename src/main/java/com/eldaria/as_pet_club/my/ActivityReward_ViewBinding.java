/*
 * Binds ActivityReward's seven view fields from a root view and routes clicks on the back icon to
 * onViewClicked. unbind clears the fields and detaches that listener.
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

public class ActivityReward_ViewBinding implements Unbinder {
  private ActivityReward target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so it finds the views only after setContentView has
   * run.
   */
  public ActivityReward_ViewBinding(ActivityReward target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityReward_ViewBinding(final ActivityReward target, View source) {
    this.target = target;

    View view;
    // The back icon is found and cast in two steps because the raw view is kept in ivBackView so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyNotice = Utils.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyNotice'", TextView.class);
    target.emptyRefresh = Utils.findRequiredViewAsType(source, R.id.empty_refresh, "field 'emptyRefresh'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    ActivityReward target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.emptyNotice = null;
    target.emptyRefresh = null;
    target.emptyView = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeToLoad = null;

    // Removing the listener stops the icon from holding a reference to the activity through the
    // click handler.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
