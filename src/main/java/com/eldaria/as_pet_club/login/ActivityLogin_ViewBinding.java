/*
 * Connects ActivityLogin to its layout. Ten view fields are found by id in a root view, the
 * window's decor view unless one is passed, and six of those views also get debouncing click
 * listeners that forward the clicked view to the activity's onViewClicked. Each clickable view is
 * also held here so unbind can detach its listener. unbind nulls all ten fields, clears the six
 * listeners and refuses to run twice.
 */
package com.eldaria.as_pet_club.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityLogin_ViewBinding implements Unbinder {
  private ActivityLogin target;

  private View tvGetCodeView;

  private View tvSee1View;

  private View tvSee2View;

  private View tvLoginView;

  private View tvToRegisterView;

  private View tvToPwdView;

  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    // iv_back is bound only as a field; this class attaches no click listener to it.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // typed with castView, which throws if the view is not a TextView. The error text names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // Kept apart from target.tvGetCode because unbind clears the target's fields before it removes
    // the listeners.
    tvGetCodeView = view;
    // All six listeners call the same onViewClicked with the clicked view; debouncing ignores a
    // click that follows another immediately.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_see1, "field 'tvSee1' and method 'onViewClicked'");
    target.tvSee1 = Utils.castView(view, R.id.tv_see1, "field 'tvSee1'", TextView.class);
    tvSee1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see2, "field 'tvSee2' and method 'onViewClicked'");
    target.tvSee2 = Utils.castView(view, R.id.tv_see2, "field 'tvSee2'", TextView.class);
    tvSee2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onViewClicked'");
    target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    tvToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pwd, "field 'tvToPwd' and method 'onViewClicked'");
    target.tvToPwd = Utils.castView(view, R.id.tv_to_pwd, "field 'tvToPwd'", TextView.class);
    tvToPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeat unbind into the exception above.
    this.target = null;

    target.ivBack = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.etVerifyCode = null;
    target.cb = null;
    target.tvSee1 = null;
    target.tvSee2 = null;
    target.tvLogin = null;
    target.tvToRegister = null;
    target.tvToPwd = null;

    // Listeners are removed through the views held here, since the target's fields are already
    // null at this point.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSee1View.setOnClickListener(null);
    tvSee1View = null;
    tvSee2View.setOnClickListener(null);
    tvSee2View = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvToRegisterView.setOnClickListener(null);
    tvToRegisterView = null;
    tvToPwdView.setOnClickListener(null);
    tvToPwdView = null;
  }
}
