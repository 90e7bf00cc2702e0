/*
 * Wires the six child views of a followed-doctor row to its holder. The constructor finds each
 * view in the row by resource id and widget type and stores it in the matching holder field;
 * unbind releases the holder by nulling those fields, and may run only once.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityMyFollow$FollowDoctorAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityMyFollow.FollowDoctorAdapter.Holder target;

  public ActivityMyFollow$FollowDoctorAdapter$Holder_ViewBinding(
      ActivityMyFollow.FollowDoctorAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in the row layout with the given type; the quoted
    // field name only labels the error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
    target.tvUnFollow = Utils.findRequiredViewAsType(source, R.id.tv_un_follow, "field 'tvUnFollow'", TextView.class);
    target.tvFollowed = Utils.findRequiredViewAsType(source, R.id.tv_followed, "field 'tvFollowed'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMyFollow.FollowDoctorAdapter.Holder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvGoodAt = null;
    target.tvUnFollow = null;
    target.tvFollowed = null;
  }
}
