/*
 * Looks up the five views of one item_movement2 row for MovementAdapter2.Holder and clears those
 * references on unbind; no click handling is wired here.
 */
package com.eldaria.as_pet_club.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class MovementAdapter2$Holder_ViewBinding implements Unbinder {
  private MovementAdapter2.Holder target;

  /**
   * source is the freshly inflated row passed in by Holder's constructor; every id must be present
   * in it, or the lookup throws.
   */
  public MovementAdapter2$Holder_ViewBinding(MovementAdapter2.Holder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
  }

  @Override
  public void unbind() {
    MovementAdapter2.Holder target = this.target;
    // Unbinding twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivPlay = null;
    target.tvTime = null;
    target.tvDes = null;
    target.tvNums = null;
  }
}
