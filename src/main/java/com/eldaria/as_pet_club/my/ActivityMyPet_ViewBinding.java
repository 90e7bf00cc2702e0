/*
 * Binds ActivityMyPet's back button, add button, list, title and empty-state views from its
 * layout, and sends clicks on the two buttons to onViewClicked, which branches on the view id. The
 * one-argument constructor searches the window's decor view, so it works only after
 * setContentView. The two-argument constructor does every lookup and throws on a missing id or a
 * mismatched type. The two private view fields keep the clickable views so unbind can remove their
 * listeners after nulling the target's fields; a second unbind throws.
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

import com.eldaria.as_pet_club.R;

public class ActivityMyPet_ViewBinding implements Unbinder {
  private ActivityMyPet target;

  private View view2131296787;

  private View view2131297402;

  public ActivityMyPet_ViewBinding(ActivityMyPet target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyPet_ViewBinding(final ActivityMyPet target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can detach this listener once target.ivBack is nulled.
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares onViewClicked with the back button; the activity tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set on lv here; ActivityMyPet installs its item-click listener after each
    // successful load.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.emptyNotice = Utils.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyNotice'", TextView.class);
    target.emptyRefresh = Utils.findRequiredViewAsType(source, R.id.empty_refresh, "field 'emptyRefresh'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityMyPet target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAdd = null;
    target.lv = null;
    target.tvPageTitle = null;
    target.emptyNotice = null;
    target.emptyRefresh = null;
    target.emptyView = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
  }
}
