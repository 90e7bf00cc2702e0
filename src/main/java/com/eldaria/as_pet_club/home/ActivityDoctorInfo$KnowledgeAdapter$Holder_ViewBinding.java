/*
 * Binds a knowledge row's icon, title, time and subtitle views to the doctor page's knowledge
 * holder, and unbind clears them. The layout must contain all four ids with matching view types,
 * or the constructor throws at the first one that is missing.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityDoctorInfo$KnowledgeAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityDoctorInfo.KnowledgeAdapter.Holder target;

  public ActivityDoctorInfo$KnowledgeAdapter$Holder_ViewBinding(
      ActivityDoctorInfo.KnowledgeAdapter.Holder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorInfo.KnowledgeAdapter.Holder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvSubTitle = null;
  }
}
