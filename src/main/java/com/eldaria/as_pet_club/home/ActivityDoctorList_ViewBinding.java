/*
 * Binds the doctor-list screen's views onto an ActivityDoctorList instance. Each field is found by
 * id under a root view, cast to its declared type and stored on the target. Five of them (back,
 * search and the three MyLine rows) also get a debounced click listener that passes the clicked
 * view to target.onViewClicked(View). The binding keeps its own references to those five views so
 * that unbind can detach the listeners later. Construction must run after the activity's content
 * view is set, and unbind may run only once, because a second call throws.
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
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.MyLine;

public class ActivityDoctorList_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a repeated unbind detects that null and throws.
   */
  private ActivityDoctorList target;

  /**
   * Held only so unbind can remove the click listener installed on this view; the target's own
   * field is nulled separately.
   */
  private View ivBackView;

  private View ivSearchView;

  private View ml1View;

  private View ml2View;

  private View ml3View;

  /**
   * Searches from the window's decor view, so every id below must already exist in the layout the
   * activity set before this runs.
   */
  public ActivityDoctorList_ViewBinding(ActivityDoctorList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDoctorList_ViewBinding(final ActivityDoctorList target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description if R.id.iv_back is absent, so
    // a layout that drops the view fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All five listeners pass the clicked view through unchanged, so onViewClicked has to tell
    // them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which finds and casts in
    // one step and keeps no extra reference in this binding.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    target.emptyNotice = Utils.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyNotice'", TextView.class);
    target.emptyRefresh = Utils.findRequiredViewAsType(source, R.id.empty_refresh, "field 'emptyRefresh'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ml_1, "field 'ml1' and method 'onViewClicked'");
    target.ml1 = Utils.castView(view, R.id.ml_1, "field 'ml1'", MyLine.class);
    ml1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_2, "field 'ml2' and method 'onViewClicked'");
    target.ml2 = Utils.castView(view, R.id.ml_2, "field 'ml2'", MyLine.class);
    ml2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_3, "field 'ml3' and method 'onViewClicked'");
    target.ml3 = Utils.castView(view, R.id.ml_3, "field 'ml3'", MyLine.class);
    ml3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDoctorList target = this.target;
    // The first unbind nulls target just below, so any later call sees null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;
    target.emptyNotice = null;
    target.emptyRefresh = null;
    target.emptyView = null;
    target.etSearch = null;
    target.ml1 = null;
    target.ml2 = null;
    target.ml3 = null;

    // The held views are detached after the fields are nulled. Clearing each listener drops the
    // anonymous listener that refers back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ml1View.setOnClickListener(null);
    ml1View = null;
    ml2View.setOnClickListener(null);
    ml2View = null;
    ml3View.setOnClickListener(null);
    ml3View = null;
  }
}
