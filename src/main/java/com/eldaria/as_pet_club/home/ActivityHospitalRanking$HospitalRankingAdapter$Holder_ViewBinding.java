/*
 * Wires the five row views of one hospital ranking list item into a Holder, and later detaches
 * them. The constructor looks up each view by id inside the row's root view and stores it, typed,
 * in the Holder's fields. unbind clears those fields and its own reference.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityHospitalRanking$HospitalRankingAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityHospitalRanking.HospitalRankingAdapter.Holder target;

  public ActivityHospitalRanking$HospitalRankingAdapter$Holder_ViewBinding(
      ActivityHospitalRanking.HospitalRankingAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the row layout lacks the id or the
    // view has another type.
    target.imHospitalIcon = Utils.findRequiredViewAsType(source, R.id.im_hospital_icon, "field 'imHospitalIcon'", ImageView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalYear = Utils.findRequiredViewAsType(source, R.id.tv_hospital_year, "field 'tvHospitalYear'", TextView.class);
    target.imRankingIcon = Utils.findRequiredViewAsType(source, R.id.im_ranking_icon, "field 'imRankingIcon'", ImageView.class);
    target.tvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'tvRankingNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityHospitalRanking.HospitalRankingAdapter.Holder target = this.target;
    // A second unbind call ends up here, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imHospitalIcon = null;
    target.tvHospitalName = null;
    target.tvHospitalYear = null;
    target.imRankingIcon = null;
    target.tvRankingNum = null;
  }
}
