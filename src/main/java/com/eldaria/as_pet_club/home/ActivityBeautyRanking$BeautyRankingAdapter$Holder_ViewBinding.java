/*
 * Looks up the eight row views of a ranking-list holder inside a given row view and stores them on
 * the holder, then clears those references again on unbind. The constructor must run before the
 * holder's fields are used, and unbind may run only once per binding.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityBeautyRanking$BeautyRankingAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityBeautyRanking.BeautyRankingAdapter.Holder target;

  public ActivityBeautyRanking$BeautyRankingAdapter$Holder_ViewBinding(
      ActivityBeautyRanking.BeautyRankingAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a row layout lacking any of these views cannot leave the holder half
    // filled.
    target.imRankingIcon = Utils.findRequiredViewAsType(source, R.id.im_ranking_icon, "field 'imRankingIcon'", ImageView.class);
    target.tvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'tvRankingNum'", TextView.class);
    target.imHospitalIcon = Utils.findRequiredViewAsType(source, R.id.im_hospital_icon, "field 'imHospitalIcon'", ImageView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvBeautyTag1 = Utils.findRequiredViewAsType(source, R.id.tv_beauty_tag1, "field 'tvBeautyTag1'", TextView.class);
    target.tvBeautyTag2 = Utils.findRequiredViewAsType(source, R.id.tv_beauty_tag2, "field 'tvBeautyTag2'", TextView.class);
    target.tvBeautyTag3 = Utils.findRequiredViewAsType(source, R.id.tv_beauty_tag3, "field 'tvBeautyTag3'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityBeautyRanking.BeautyRankingAdapter.Holder target = this.target;
    // A second call finds target already null and throws, so one binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imRankingIcon = null;
    target.tvRankingNum = null;
    target.imHospitalIcon = null;
    target.tvHospitalName = null;
    target.tvBeautyTag1 = null;
    target.tvBeautyTag2 = null;
    target.tvBeautyTag3 = null;
    target.tvLikeNum = null;
  }
}
