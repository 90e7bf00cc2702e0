/*
 * Connects ActivityMyQuestion's layout: a back arrow, four tabs each made of a LinearLayout, a
 * title TextView and a line View, and a SwipeToLoadLayout with header, ListView and empty-state
 * views. The back arrow and the four tab containers are stored and also send clicks, as the
 * clicked View, to the activity's onViewClicked. Titles and lines are fields only. unbind() nulls
 * all nineteen fields, removes the five listeners and throws if called again.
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

public class ActivityMyQuestion_ViewBinding implements Unbinder {
  private ActivityMyQuestion target;

  private View ivBackView;

  private View llTab0View;

  private View llTab1View;

  private View llTab2View;

  private View llTab3View;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public ActivityMyQuestion_ViewBinding(ActivityMyQuestion target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyQuestion_ViewBinding(final ActivityMyQuestion target, View source) {
    this.target = target;

    View view;
    // ivBack is bound first, so a layout without iv_back fails before any tab is examined.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title_0, "field 'tvTitle0'", TextView.class);
    // viewLine0 is kept as a plain View. findRequiredView does no cast, so any view type with this
    // id is accepted.
    target.viewLine0 = Utils.findRequiredView(source, R.id.view_line_0, "field 'viewLine0'");
    // The clickable part of each tab is its container, so a tap on its title or line reaches this
    // listener unless that child handles clicks itself.
    view = Utils.findRequiredView(source, R.id.ll_tab_0, "field 'llTab0' and method 'onViewClicked'");
    target.llTab0 = Utils.castView(view, R.id.ll_tab_0, "field 'llTab0'", LinearLayout.class);
    llTab0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    view = Utils.findRequiredView(source, R.id.ll_tab_1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab_1, "field 'llTab1'", LinearLayout.class);
    llTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This title is looked up by R.id.tv_title2, without the underscore the other three titles
    // use, so the layout must define that exact id.
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    view = Utils.findRequiredView(source, R.id.ll_tab_2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab_2, "field 'llTab2'", LinearLayout.class);
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'viewLine3'");
    view = Utils.findRequiredView(source, R.id.ll_tab_3, "field 'llTab3' and method 'onViewClicked'");
    target.llTab3 = Utils.castView(view, R.id.ll_tab_3, "field 'llTab3'", LinearLayout.class);
    llTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list, empty-state and swipe views are bound after the tabs and are fields only; none of
    // them gets a listener here.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.emptyNotice = Utils.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyNotice'", TextView.class);
    target.emptyRefresh = Utils.findRequiredViewAsType(source, R.id.empty_refresh, "field 'emptyRefresh'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    ActivityMyQuestion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are cleared, including the plain line Views, so the activity keeps no
    // reference to the layout.
    target.ivBack = null;
    target.tvTitle0 = null;
    target.viewLine0 = null;
    target.llTab0 = null;
    target.tvTitle1 = null;
    target.viewLine1 = null;
    target.llTab1 = null;
    target.tvTitle2 = null;
    target.viewLine2 = null;
    target.llTab2 = null;
    target.tvTitle3 = null;
    target.viewLine3 = null;
    target.llTab3 = null;
    target.swipeTarget = null;
    target.emptyNotice = null;
    target.emptyRefresh = null;
    target.emptyView = null;
    target.swipeRefreshHeader = null;
    target.swipeToLoad = null;

    // After the fields above are nulled, the five held views are the only references left to the
    // clickable views, which is why they are kept separately.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTab0View.setOnClickListener(null);
    llTab0View = null;
    llTab1View.setOnClickListener(null);
    llTab1View = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
    llTab3View.setOnClickListener(null);
    llTab3View = null;
  }
}
