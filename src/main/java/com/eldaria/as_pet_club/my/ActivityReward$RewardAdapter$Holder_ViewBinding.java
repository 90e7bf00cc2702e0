/*
 * Connects the three text views of one reward row to a RewardAdapter.Holder, and clears them again
 * on unbind.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityReward$RewardAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityReward.RewardAdapter.Holder target;

  /**
   * Each lookup searches under source for the id and casts the view to TextView; ButterKnife's
   * Utils throws if the view is missing or has another type.
   */
  public ActivityReward$RewardAdapter$Holder_ViewBinding(ActivityReward.RewardAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityReward.RewardAdapter.Holder target = this.target;
    // Unbinding works only once, because the line below nulls target and a second call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
