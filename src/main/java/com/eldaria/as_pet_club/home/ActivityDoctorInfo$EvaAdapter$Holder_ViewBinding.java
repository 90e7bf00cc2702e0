/*
 * Binds the five views of an evaluation row (icon, name, star bar, content, time) to its holder by
 * id, and unbind sets them back to null. Each lookup throws if the view is absent or of another
 * type, so the row layout must hold all five ids.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.StarBar;

public class ActivityDoctorInfo$EvaAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityDoctorInfo.EvaAdapter.Holder target;

  public ActivityDoctorInfo$EvaAdapter$Holder_ViewBinding(
      ActivityDoctorInfo.EvaAdapter.Holder target, View source) {
    this.target = target;

    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.starbar = Utils.findRequiredViewAsType(source, R.id.starbar, "field 'starbar'", StarBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorInfo.EvaAdapter.Holder target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled on the holder so that it stops referencing the row's views.
    target.imIcon = null;
    target.tvName = null;
    target.starbar = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
