/*
 * Fills the four widgets of one reply row into a Holder by finding each id under the row view
 * passed as source and casting it to the declared type. unbind nulls them again and throws if
 * called a second time. No click listeners are attached, so there is nothing to detach.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityDoctorReply$ReplyAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityDoctorReply.ReplyAdapter.Holder target;

  /**
   * source is the inflated row, not a window, so ids are looked up only within that one item.
   */
  public ActivityDoctorReply$ReplyAdapter$Holder_ViewBinding(
      ActivityDoctorReply.ReplyAdapter.Holder target, View source) {
    this.target = target;

    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorReply.ReplyAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imIcon = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
