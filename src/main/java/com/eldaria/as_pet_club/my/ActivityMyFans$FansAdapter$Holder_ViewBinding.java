/*
 * Fills the four row views of ActivityMyFans.FansAdapter.Holder from one inflated row, the view
 * passed to Holder's constructor through ButterKnife.bind. It attaches no listeners, so unbind()
 * only nulls those fields, and only once.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityMyFans$FansAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityMyFans.FansAdapter.Holder target;

  public ActivityMyFans$FansAdapter$Holder_ViewBinding(ActivityMyFans.FansAdapter.Holder target,
      View source) {
    this.target = target;

    // Lookups run against the row view, not a window, so each id is resolved within that single
    // list item.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvPets = Utils.findRequiredViewAsType(source, R.id.tv_pets, "field 'tvPets'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMyFans.FansAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSignature = null;
    target.tvPets = null;
  }
}
