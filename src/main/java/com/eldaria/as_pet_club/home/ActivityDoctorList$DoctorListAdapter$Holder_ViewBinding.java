/*
 * Looks up the seven views of one doctor list row inside the given row view and stores them in the
 * Holder's fields, with no click handling. unbind clears those fields and may run only once. The
 * Holder constructor creates this binding through ButterKnife.bind, so each new row view gets its
 * own binding.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityDoctorList$DoctorListAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityDoctorList.DoctorListAdapter.Holder target;

  public ActivityDoctorList$DoctorListAdapter$Holder_ViewBinding(ActivityDoctorList.DoctorListAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so
    // item_doctor must keep all seven ids.
    target.imHospitalIcon = Utils.findRequiredViewAsType(source, R.id.im_hospital_icon, "field 'imHospitalIcon'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.imCheck = Utils.findRequiredViewAsType(source, R.id.im_check, "field 'imCheck'", ImageView.class);
    target.tvDoctorClass = Utils.findRequiredViewAsType(source, R.id.tv_doctor_class, "field 'tvDoctorClass'", TextView.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tvStarNum'", TextView.class);
    target.tvReviewNum = Utils.findRequiredViewAsType(source, R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
    target.btnAsk = Utils.findRequiredViewAsType(source, R.id.btn_ask, "field 'btnAsk'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorList.DoctorListAdapter.Holder target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imHospitalIcon = null;
    target.tvDoctorName = null;
    target.imCheck = null;
    target.tvDoctorClass = null;
    target.tvStarNum = null;
    target.tvReviewNum = null;
    target.btnAsk = null;
  }
}
