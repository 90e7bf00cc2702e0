/*
 * Looks up the six views of one case-list row in the inflated row view and stores them in the row
 * holder's fields. unbind clears those fields again, and it may run only once.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityCaseList$CaseAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityCaseList.CaseAdapter.Holder target;

  /**
   * source is the row view that the holder wraps. Each lookup throws if its id is missing or the
   * view has a different type, so the row layout must contain all six ids.
   */
  public ActivityCaseList$CaseAdapter$Holder_ViewBinding(ActivityCaseList.CaseAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityCaseList.CaseAdapter.Holder target = this.target;
    // A second unbind finds target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.tvInfo = null;
    target.imIcon = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
