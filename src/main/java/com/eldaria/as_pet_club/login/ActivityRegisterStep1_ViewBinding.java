/*
 * Connects the first registration screen's views to fields of ActivityRegisterStep1, and sends
 * clicks on tv_get_code, iv_back, tv_see1, tv_see2 and tv_register to the activity's single
 * onViewClicked(View), passing it the clicked view. The one-argument constructor searches the
 * activity window's decor view, while the two-argument form lets a caller supply another root
 * view. Each clickable view is held in a private field so that unbind() can detach its listener
 * later. unbind() clears both the activity's fields and these references, and it may run only
 * once.
 */
package com.eldaria.as_pet_club.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityRegisterStep1_ViewBinding implements Unbinder {
  private ActivityRegisterStep1 target;

  private View tvGetCodeView;

  private View ivBackView;

  private View tvSee1View;

  private View tvSee2View;

  private View tvRegisterView;

  /**
   * Searches the whole window, so it must run after setContentView has installed the layout;
   * before that, every required lookup fails.
   */
  public ActivityRegisterStep1_ViewBinding(ActivityRegisterStep1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegisterStep1_ViewBinding(final ActivityRegisterStep1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent or the view has another type. A layout change therefore shows up when
    // binding, not as a later NullPointerException.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_get_code is both a field and a click target. It is looked up once as a plain View, cast
    // for the field, and the same instance is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then calls doClick. Every listener here forwards the clicked view, so one activity
    // handler receives all five buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see1, "method 'onViewClicked'");
    tvSee1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see2, "method 'onViewClicked'");
    tvSee2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRegisterStep1 target = this.target;
    // Clearing target first marks this binding as spent, so a second unbind() throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGetCode = null;
    target.etVerifyCode = null;
    target.etPwd = null;
    target.cb = null;
    target.tvTitle = null;

    // The anonymous listeners hold the activity through the final target parameter. Setting each
    // to null stops the views from keeping the activity reachable.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSee1View.setOnClickListener(null);
    tvSee1View = null;
    tvSee2View.setOnClickListener(null);
    tvSee2View = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
