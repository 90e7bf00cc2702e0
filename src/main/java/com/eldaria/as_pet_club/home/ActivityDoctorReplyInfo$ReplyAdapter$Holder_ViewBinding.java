/*
 * Binds and releases the eight view fields of one reply row holder in the ButterKnife Unbinder
 * style. The constructor finds each view by id inside the row's inflated view and casts it to the
 * field's type. unbind nulls those same fields so the holder no longer keeps the row's views, and
 * it may run only once per binding.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

public class ActivityDoctorReplyInfo$ReplyAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set only until unbind runs. A null value here marks the binding as already cleared.
   */
  private ActivityDoctorReplyInfo.ReplyAdapter.Holder target;

  public ActivityDoctorReplyInfo$ReplyAdapter$Holder_ViewBinding(
      ActivityDoctorReplyInfo.ReplyAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type.
    // Every id listed here must therefore exist in the row layout.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llType1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'llType1'", LinearLayout.class);
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorReplyInfo.ReplyAdapter.Holder target = this.target;
    // A second call fails here instead of clearing the fields again without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.llType1 = null;
    target.imIcon = null;
    target.tvName = null;
    target.llType2 = null;
    target.tvContent = null;
    target.gv = null;
    target.tvTime = null;
  }
}
