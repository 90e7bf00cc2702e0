/*
 * Supplies ActivityChangePassword's title and three password inputs from the layout. It forwards
 * clicks on iv_back and tv_save to the activity's onViewClicked(View), which switches on the
 * view's id. unbind() clears those four fields and both listeners, and refuses a second call.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityChangePassword_ViewBinding implements Unbinder {
  private ActivityChangePassword target;

  private View ivBackView;

  private View tvSaveView;

  /**
   * Uses the decor view as root, so the content view must be set first, as onCreate does before
   * ButterKnife.bind.
   */
  public ActivityChangePassword_ViewBinding(ActivityChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityChangePassword_ViewBinding(final ActivityChangePassword target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd2, "field 'etNewPwd2'", EditText.class);
    // The back and save buttons have no fields in the activity; they are kept here only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityChangePassword target = this.target;
    // Throws if unbind already ran, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwd2 = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
