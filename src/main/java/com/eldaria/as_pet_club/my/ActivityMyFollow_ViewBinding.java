/*
 * Binds the views of the ActivityMyFollow layout into the activity's fields, sends clicks on four
 * of them to the activity's onViewClicked, and undoes both in unbind. The one-argument constructor
 * uses the window's decor view as the search root, and the two-argument constructor does every
 * lookup, so a missing id or wrong view type fails at bind time rather than at first use. The four
 * private view fields keep the clickable views so unbind can detach their listeners after nulling
 * the target's fields. unbind may run only once.
 */
package com.eldaria.as_pet_club.my;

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

public class ActivityMyFollow_ViewBinding implements Unbinder {
  private ActivityMyFollow target;

  private View view2131296787;

  private View view2131296892;

  private View view2131296893;

  private View view2131297519;

  public ActivityMyFollow_ViewBinding(ActivityMyFollow target) {
    // Lookups search the decor view tree, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyFollow_ViewBinding(final ActivityMyFollow target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach this listener, because target.ivBack is nulled separately and
    // would no longer reach the view.
    view2131296787 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so one tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed get no listener and no private reference, since unbind only
    // has to null their fields.
    target.tvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title_0, "field 'tvTitle0'", TextView.class);
    target.viewLine0 = Utils.findRequiredView(source, R.id.view_line_0, "field 'viewLine0'");
    view = Utils.findRequiredView(source, R.id.ll_tab_0, "field 'llTab0' and method 'onViewClicked'");
    target.llTab0 = Utils.castView(view, R.id.ll_tab_0, "field 'llTab0'", LinearLayout.class);
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    view = Utils.findRequiredView(source, R.id.ll_tab_1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab_1, "field 'llTab1'", LinearLayout.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three swipe views and the empty-state views are bound for the activity's own refresh and
    // empty handling; nothing here connects them.
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    target.emptyNotice = Utils.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyNotice'", TextView.class);
    target.emptyRefresh = Utils.findRequiredViewAsType(source, R.id.empty_refresh, "field 'emptyRefresh'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMyFollow target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle0 = null;
    target.viewLine0 = null;
    target.llTab0 = null;
    target.tvTitle1 = null;
    target.viewLine1 = null;
    target.llTab1 = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeToLoad = null;
    target.emptyNotice = null;
    target.emptyRefresh = null;
    target.emptyView = null;
    target.etSearch = null;
    target.tvSearch = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
  }
}
