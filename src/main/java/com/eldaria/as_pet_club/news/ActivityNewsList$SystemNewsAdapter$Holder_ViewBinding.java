/*
 * Binds the views of a reply row into the reply adapter's holder, including the picture grid of
 * the custom NoScrollGridView type, and clears them on unbind. Lookups throw, naming the field,
 * when an id is missing or has the wrong view type.
 */
package com.eldaria.as_pet_club.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

public class ActivityNewsList$SystemNewsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ActivityNewsList.SystemNewsAdapter.Holder target;

  public ActivityNewsList$SystemNewsAdapter$Holder_ViewBinding(
      ActivityNewsList.SystemNewsAdapter.Holder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewRedTip = Utils.findRequiredView(source, R.id.view_red_tip, "field 'viewRedTip'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The grid view in the layout must be a NoScrollGridView, or this cast check throws.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityNewsList.SystemNewsAdapter.Holder target = this.target;
    // Only the first unbind clears the fields. Later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.viewRedTip = null;
    target.tvText = null;
    target.tvContent = null;
    target.gv = null;
    target.tvTime = null;
  }
}
