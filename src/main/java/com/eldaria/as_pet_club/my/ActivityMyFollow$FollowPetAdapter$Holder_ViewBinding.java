/*
 * Wires the seven child views of a followed-pet row to its holder. The constructor finds each view
 * in the row by resource id, casts it to the expected widget type and stores it in the holder;
 * unbind then nulls every field and can be called only once per binding.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityMyFollow$FollowPetAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityMyFollow.FollowPetAdapter.Holder target;

  public ActivityMyFollow$FollowPetAdapter$Holder_ViewBinding(
      ActivityMyFollow.FollowPetAdapter.Holder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // ivMan is the sex icon that the pet adapter switches between two drawables per row.
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvVariety = Utils.findRequiredViewAsType(source, R.id.tv_variety, "field 'tvVariety'", TextView.class);
    target.tvUnFollow = Utils.findRequiredViewAsType(source, R.id.tv_un_follow, "field 'tvUnFollow'", TextView.class);
    target.tvFollowed = Utils.findRequiredViewAsType(source, R.id.tv_followed, "field 'tvFollowed'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMyFollow.FollowPetAdapter.Holder target = this.target;
    // target is cleared on the first unbind, so calling again throws rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivMan = null;
    target.tvAge = null;
    target.tvVariety = null;
    target.tvUnFollow = null;
    target.tvFollowed = null;
  }
}
