/*
 * Binds the name text of a case row on the doctor page to its holder, and unbind clears it again.
 * A missing tv_name view, or one of another type, makes the constructor throw.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityDoctorInfo$CaseAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityDoctorInfo.CaseAdapter.Holder target;

  public ActivityDoctorInfo$CaseAdapter$Holder_ViewBinding(
      ActivityDoctorInfo.CaseAdapter.Holder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorInfo.CaseAdapter.Holder target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
