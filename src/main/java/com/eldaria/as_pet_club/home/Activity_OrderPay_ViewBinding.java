/*
 * Binds the order payment screen's views to fields of Activity_OrderPay, and routes clicks on the
 * back image and the img1 button to its onClick. The constructor looks up each view under the
 * given root and fails at once if one is missing or has the wrong type. unbind later clears the
 * same fields and both click listeners, so it can run only once per binding.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class Activity_OrderPay_ViewBinding implements Unbinder {
  private Activity_OrderPay target;

  /**
   * Kept so that unbind can detach the listener set on the back view; img1ClickView does the same
   * job for the button.
   */
  private View imBackClickView;

  private View img1ClickView;

  public Activity_OrderPay_ViewBinding(Activity_OrderPay target) {
    // With no explicit root, the whole window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_OrderPay_ViewBinding(final Activity_OrderPay target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClick'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", ImageView.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
    target.weichat = Utils.findRequiredViewAsType(source, R.id.weichat, "field 'weichat'", ImageView.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", Button.class);
    img1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_OrderPay target = this.target;
    // Nulling target first makes a second unbind throw here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvMoney = null;
    target.tvCode = null;
    target.alipay = null;
    target.cb2 = null;
    target.weichat = null;
    target.cb1 = null;
    target.img1 = null;

    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    img1ClickView.setOnClickListener(null);
    img1ClickView = null;
  }
}
