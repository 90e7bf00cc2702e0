/*
 * Binds the three image views of the doctor info activity from a root view. Both clickable icons
 * are routed to onViewClicked, which receives the clicked view and switches on its id. unbind
 * nulls the fields and removes both click listeners, and it may run only once.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityDoctorCaseInfo_ViewBinding implements Unbinder {
  private ActivityDoctorCaseInfo target;

  private View view7f090213;

  /**
   * Holds the second clickable view, so unbind can detach its listener separately from the back
   * icon's.
   */
  private View view7f090219;

  public ActivityDoctorCaseInfo_ViewBinding(ActivityDoctorCaseInfo target) {
    // Relies on the decor view, so it is only valid once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDoctorCaseInfo_ViewBinding(final ActivityDoctorCaseInfo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same variable is reused for the second lookup; each view is saved into its own field
    // first so that neither listener is lost.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Not clickable, so only the typed lookup is needed.
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorCaseInfo target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivCollect = null;
    target.imIcon = null;

    // Both listeners are removed so neither debouncing listener keeps the activity reachable.
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
  }
}
