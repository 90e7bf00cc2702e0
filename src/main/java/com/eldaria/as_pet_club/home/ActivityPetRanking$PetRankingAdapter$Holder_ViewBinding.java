/*
 * Wires the six views of one pet ranking row into a Holder and later detaches them: rank image,
 * rank number, pet image, name, age and like count. The constructor finds each view by id within
 * the row's root and stores it typed. unbind nulls the fields and its own reference.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityPetRanking$PetRankingAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityPetRanking.PetRankingAdapter.Holder target;

  public ActivityPetRanking$PetRankingAdapter$Holder_ViewBinding(
      ActivityPetRanking.PetRankingAdapter.Holder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup fail with the quoted field
    // description.
    target.imRankingIcon = Utils.findRequiredViewAsType(source, R.id.im_ranking_icon, "field 'imRankingIcon'", ImageView.class);
    target.tvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'tvRankingNum'", TextView.class);
    target.imPetIcon = Utils.findRequiredViewAsType(source, R.id.im_pet_icon, "field 'imPetIcon'", ImageView.class);
    target.tvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tvPetName'", TextView.class);
    target.tvPetAge = Utils.findRequiredViewAsType(source, R.id.tv_pet_age, "field 'tvPetAge'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityPetRanking.PetRankingAdapter.Holder target = this.target;
    // A second unbind ends up here, because the first one cleared target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imRankingIcon = null;
    target.tvRankingNum = null;
    target.imPetIcon = null;
    target.tvPetName = null;
    target.tvPetAge = null;
    target.tvLikeNum = null;
  }
}
