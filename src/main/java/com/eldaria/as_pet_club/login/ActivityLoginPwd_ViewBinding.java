/*
 * Connects ActivityLoginPwd to its layout. Four view fields are looked up by id in a root view,
 * the window's decor view by default, and five clickable views get debouncing listeners that all
 * forward to onViewClicked, which tells them apart by view id. The clickable views are kept in
 * fields here only so unbind can remove their listeners; unbind also nulls the activity's fields
 * and throws if called twice.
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

public class ActivityLoginPwd_ViewBinding implements Unbinder {
  private ActivityLoginPwd target;

  /**
   * These views carry listeners but are not fields of the activity, so this class holds them for
   * unbind.
   */
  private View ivBackView;

  private View tvSee1View;

  private View tvSee2View;

  private View tvLoginView;

  private View tvToRegisterView;

  public ActivityLoginPwd_ViewBinding(ActivityLoginPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLoginPwd_ViewBinding(final ActivityLoginPwd target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn; its value is copied into the matching
    // field before the next lookup.
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws at bind time if the id is missing from the layout, and the error
    // names the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, which guards
    // against a quick double tap sending two requests.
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
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_register, "method 'onViewClicked'");
    tvToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityLoginPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the exception above.
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.cb = null;
    target.tvTitle = null;

    // Removing each listener drops the anonymous listener's reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSee1View.setOnClickListener(null);
    tvSee1View = null;
    tvSee2View.setOnClickListener(null);
    tvSee2View = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvToRegisterView.setOnClickListener(null);
    tvToRegisterView = null;
  }
}
