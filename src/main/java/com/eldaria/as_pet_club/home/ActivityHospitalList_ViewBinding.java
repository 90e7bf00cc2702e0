/*
 * Connects the hospital list screen's fields to views found by id in its window, and wires five of
 * those views to its onViewClicked handler. The one-argument constructor searches from the
 * activity's decor view, so it must run after the content view is set. Each clickable view is also
 * stored in its own field so that unbind can remove its listener. unbind nulls every field and may
 * run only once.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.EditText;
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
import com.eldaria.pattonutil1_0.views.MyLine;

public class ActivityHospitalList_ViewBinding implements Unbinder {
  private ActivityHospitalList target;

  /**
   * These fields keep the clickable views found in the constructor, one per click target, so
   * unbind can detach their listeners.
   */
  private View view7f090213;

  private View view7f0902e5;

  private View view7f0902e6;

  private View view7f0902e7;

  private View view7f0904ef;

  public ActivityHospitalList_ViewBinding(ActivityHospitalList target) {
    // Used when the activity itself is the source, since the decor view contains the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityHospitalList_ViewBinding(final ActivityHospitalList target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming both the field and the method in the
    // error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090213 = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a quick double
    // tap on back or search leads to a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_1, "field 'ml1' and method 'onViewClicked'");
    target.ml1 = Utils.castView(view, R.id.ml_1, "field 'ml1'", MyLine.class);
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_2, "field 'ml2' and method 'onViewClicked'");
    target.ml2 = Utils.castView(view, R.id.ml_2, "field 'ml2'", MyLine.class);
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_3, "field 'ml3' and method 'onViewClicked'");
    target.ml3 = Utils.castView(view, R.id.ml_3, "field 'ml3'", MyLine.class);
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are bound by field only and get no listener.
    target.emptyNotice = Utils.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyNotice'", TextView.class);
    target.emptyRefresh = Utils.findRequiredViewAsType(source, R.id.empty_refresh, "field 'emptyRefresh'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f0904ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityHospitalList target = this.target;
    // A second call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ml1 = null;
    target.ml2 = null;
    target.ml3 = null;
    target.emptyNotice = null;
    target.emptyRefresh = null;
    target.emptyView = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeToLoad = null;
    target.etSearch = null;
    target.tvSearch = null;

    // Listeners are removed through the stored views rather than through fields on target, since
    // those fields were already nulled above.
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f0904ef.setOnClickListener(null);
    view7f0904ef = null;
  }
}
