/*
 * Connects a top-level comment row's holder to its views: each child is found by id in the row,
 * cast to its expected type and stored in a holder field. unbind later nulls those fields and
 * releases the holder. Binding must come before any use of the fields, and unbind works only once.
 */
package com.eldaria.as_pet_club.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class ActivityCommunityEva$EvaAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityCommunityEva.EvaAdapter.Holder target;

  public ActivityCommunityEva$EvaAdapter$Holder_ViewBinding(ActivityCommunityEva.EvaAdapter.Holder target,
      View source) {
    this.target = target;

    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // lv is the nested list that shows this comment's replies.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollListView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imEva = Utils.findRequiredViewAsType(source, R.id.im_eva, "field 'imEva'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityCommunityEva.EvaAdapter.Holder target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imIcon = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvContent = null;
    target.lv = null;
    target.tvTime = null;
    target.imEva = null;
  }
}
