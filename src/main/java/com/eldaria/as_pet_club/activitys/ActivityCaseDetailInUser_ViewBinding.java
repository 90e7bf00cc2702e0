/*
 * Connects ActivityCaseDetailInUser to its views. The back button and six display views become
 * activity fields, and both the back button and the doctor row pass their taps to onViewClicked.
 * unbind clears those fields and detaches both listeners, and it throws if called again.
 */
package com.eldaria.as_pet_club.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityCaseDetailInUser_ViewBinding implements Unbinder {
  private ActivityCaseDetailInUser target;

  private View ivBackView;

  /**
   * The doctor row has no activity field; this reference exists only so unbind can remove its
   * listener.
   */
  private View llDoctorView;

  public ActivityCaseDetailInUser_ViewBinding(ActivityCaseDetailInUser target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCaseDetailInUser_ViewBinding(final ActivityCaseDetailInUser target, View source) {
    this.target = target;

    View view;
    // Fetched once untyped so the field and the listener share the same instance; a missing id
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_doctor, "method 'onViewClicked'");
    llDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCaseDetailInUser target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.imIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvNum = null;

    // Detaching the listeners drops their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llDoctorView.setOnClickListener(null);
    llDoctorView = null;
  }
}
