/*
 * Binds the hospital-detail screen's ten views onto an ActivityHospitalInfo by id. The back button
 * gets a debounced listener that calls the activity's no-argument onViewClicked. unbind nulls all
 * ten fields, detaches that one listener and throws on a second call.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityHospitalInfo_ViewBinding implements Unbinder {
  private ActivityHospitalInfo target;

  private View ivBackView;

  /**
   * Uses the decor view as the root; this must run after setContentView so every id resolves.
   */
  public ActivityHospitalInfo_ViewBinding(ActivityHospitalInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityHospitalInfo_ViewBinding(final ActivityHospitalInfo target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time with this description in the message, rather than leaving a
    // null field to fail later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The other nine views are display-only and hold no listener, so unbind needs no extra
    // reference for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityHospitalInfo target = this.target;
    // this.target is cleared right after this check, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llContentView = null;
    target.imIcon = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvCollect = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
