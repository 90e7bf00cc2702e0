/*
 * Binds the nine annotated views of the case-list activity from a root view, casting each one to
 * its field's type. It also routes back-icon clicks to onViewClicked. unbind nulls every field and
 * detaches that click listener, and it may run only once.
 */
package com.eldaria.as_pet_club.home;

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
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;

public class ActivityCaseList_ViewBinding implements Unbinder {
  private ActivityCaseList target;

  private View view7f090213;

  public ActivityCaseList_ViewBinding(ActivityCaseList target) {
    // Uses the window's decor view as the root, so it must run after setContentView has installed
    // the layout, as ButterKnife.bind(this) does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCaseList_ViewBinding(final ActivityCaseList target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    view7f090213 = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeToLoadLayout.class);
    target.emptyNotice = Utils.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyNotice'", TextView.class);
    target.emptyRefresh = Utils.findRequiredViewAsType(source, R.id.empty_refresh, "field 'emptyRefresh'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityCaseList target = this.target;
    // Guards against a second unbind, which would otherwise meet a null view7f090213 below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeLayout = null;
    target.emptyNotice = null;
    target.emptyRefresh = null;
    target.emptyView = null;
    target.tvTitle = null;

    // Detaching the listener stops its anonymous class from keeping a reference to the activity
    // after unbind.
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
  }
}
