/*
 * Binds the back icon and the doctor-case ListView of its activity from a root view. A back click
 * calls onViewClicked without passing the clicked view. unbind clears both fields and the
 * listener, and it may run only once.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityDoctorCase_ViewBinding implements Unbinder {
  private ActivityDoctorCase target;

  private View view7f090213;

  public ActivityDoctorCase_ViewBinding(ActivityDoctorCase target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDoctorCase_ViewBinding(final ActivityDoctorCase target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not forwarded, which matches an onViewClicked that takes no
        // parameter.
        target.onViewClicked();
      }
    });
    // Throws if the layout has no ListView with this id.
    target.lvDoctorCase = Utils.findRequiredViewAsType(source, R.id.lv_doctor_case, "field 'lvDoctorCase'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorCase target = this.target;
    // Prevents a second unbind from touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvDoctorCase = null;

    // Removing the listener releases the captured activity reference.
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
  }
}
