/*
 * Butter Knife binder for one row holder of the pet type list. The constructor finds the icon, the
 * type label and the clickable row container inside an inflated row view and stores them on the
 * holder. unbind clears those fields again. Each lookup throws if the view is missing or has the
 * wrong type.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivitySelectPetType2$PetTypeListAdapter$Holder_ViewBinding implements Unbinder {
  private ActivitySelectPetType2.PetTypeListAdapter.Holder target;

  public ActivitySelectPetType2$PetTypeListAdapter$Holder_ViewBinding(
      ActivitySelectPetType2.PetTypeListAdapter.Holder target, View source) {
    this.target = target;

    target.imPetIcon = Utils.findRequiredViewAsType(source, R.id.im_pet_icon, "field 'imPetIcon'", ImageView.class);
    target.tvPetType = Utils.findRequiredViewAsType(source, R.id.tv_pet_type, "field 'tvPetType'", TextView.class);
    target.llPet = Utils.findRequiredViewAsType(source, R.id.ll_pet, "field 'llPet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySelectPetType2.PetTypeListAdapter.Holder target = this.target;
    // The first unbind nulls target, so a second call stops here before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imPetIcon = null;
    target.tvPetType = null;
    target.llPet = null;
  }
}
