/*
 * Fills the six view fields of a pet-row holder from its inflated row view, throwing in the
 * constructor if an id is missing or has the wrong type. It attaches no listeners, so unbind only
 * nulls those fields, and it may be called once.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityMyPet$PetAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityMyPet.PetAdapter.Holder target;

  /**
   * Reached through ButterKnife.bind in the Holder constructor, once per newly inflated row.
   */
  public ActivityMyPet$PetAdapter$Holder_ViewBinding(ActivityMyPet.PetAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.ivWomen = Utils.findRequiredViewAsType(source, R.id.iv_women, "field 'ivWomen'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvVariety = Utils.findRequiredViewAsType(source, R.id.tv_variety, "field 'tvVariety'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMyPet.PetAdapter.Holder target = this.target;
    // target is nulled by the first unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivMan = null;
    target.ivWomen = null;
    target.tvAge = null;
    target.tvVariety = null;
  }
}
