/*
 * Hands ActivityMyFans its title, ListView and empty-state TextView, and sends clicks on iv_back
 * to the activity's no-argument onViewClicked, which closes the screen. unbind() clears the three
 * fields and the back listener, and throws if run twice.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityMyFans_ViewBinding implements Unbinder {
  private ActivityMyFans target;

  private View ivBackView;

  public ActivityMyFans_ViewBinding(ActivityMyFans target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyFans_ViewBinding(final ActivityMyFans target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no view, so the clicked view is dropped here, matching the activity's
        // @OnClick method signature.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMyFans target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.lv = null;
    target.tvEmpty = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
