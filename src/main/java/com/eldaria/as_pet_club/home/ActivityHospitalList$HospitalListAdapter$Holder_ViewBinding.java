/*
 * Fills the six row views of a hospital list item from a row view by id and clears them again on
 * unbind. The constructor needs a row that contains every listed id, because each lookup is
 * required, and unbind may be called only once.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityHospitalList$HospitalListAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityHospitalList.HospitalListAdapter.Holder target;

  public ActivityHospitalList$HospitalListAdapter$Holder_ViewBinding(
      ActivityHospitalList.HospitalListAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.imHospitalIcon = Utils.findRequiredViewAsType(source, R.id.im_hospital_icon, "field 'imHospitalIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityHospitalList.HospitalListAdapter.Holder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imHospitalIcon = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvDistance = null;
    target.tvCollect = null;
  }
}
