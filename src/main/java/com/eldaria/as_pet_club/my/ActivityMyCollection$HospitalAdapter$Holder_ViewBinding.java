/*
 * Connects a hospital list holder to the icon, name, address and phone views of its row, and
 * undoes that in unbind. The constructor must run first, and unbind may run only once.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityMyCollection$HospitalAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityMyCollection.HospitalAdapter.Holder target;

  public ActivityMyCollection$HospitalAdapter$Holder_ViewBinding(ActivityMyCollection.HospitalAdapter.Holder target,
      View source) {
    this.target = target;

    // These are the same four IDs the beauty-salon holder reads, since both adapters inflate the
    // same row layout.
    target.imHospitalIcon = Utils.findRequiredViewAsType(source, R.id.im_hospital_icon, "field 'imHospitalIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMyCollection.HospitalAdapter.Holder target = this.target;
    // A second call finds target already null and throws, because the first call clears it before
    // nulling the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imHospitalIcon = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
  }
}
