/*
 * Looks up the five views of a pet-fan row and stores them in the fan adapter's holder, then
 * releases them on unbind. Any id missing from the row layout makes the constructor throw, naming
 * the field.
 */
package com.eldaria.as_pet_club.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityNewsList$FansPetNewsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which makes later unbind calls fail.
   */
  private ActivityNewsList.FansPetNewsAdapter.Holder target;

  public ActivityNewsList$FansPetNewsAdapter$Holder_ViewBinding(
      ActivityNewsList.FansPetNewsAdapter.Holder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tvPetName'", TextView.class);
    // Stored untyped because the holder declares this field as View.
    target.viewRedTip = Utils.findRequiredView(source, R.id.view_red_tip, "field 'viewRedTip'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityNewsList.FansPetNewsAdapter.Holder target = this.target;
    // Only the first unbind succeeds. Any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPetName = null;
    target.viewRedTip = null;
    target.time = null;
  }
}
