/*
 * Connects the icon, name and row container of one pet-type row to a PetTypeListAdapter.Holder,
 * and clears them on unbind.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivitySelectPetType$PetTypeListAdapter$Holder_ViewBinding implements Unbinder {
  private ActivitySelectPetType.PetTypeListAdapter.Holder target;

  /**
   * Each lookup finds the id under source and casts the view to the stated type; a missing view or
   * one of another type throws.
   */
  public ActivitySelectPetType$PetTypeListAdapter$Holder_ViewBinding(ActivitySelectPetType.PetTypeListAdapter.Holder target,
      View source) {
    this.target = target;

    target.imPetIcon = Utils.findRequiredViewAsType(source, R.id.im_pet_icon, "field 'imPetIcon'", ImageView.class);
    target.tvPetType = Utils.findRequiredViewAsType(source, R.id.tv_pet_type, "field 'tvPetType'", TextView.class);
    target.llPet = Utils.findRequiredViewAsType(source, R.id.ll_pet, "field 'llPet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySelectPetType.PetTypeListAdapter.Holder target = this.target;
    // Unbinding can happen once; target is nulled next, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imPetIcon = null;
    target.tvPetType = null;
    target.llPet = null;
  }
}
