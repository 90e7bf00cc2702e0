/*
 * Wires an article list holder to its row's image, title, subtitle and time views by ID, and
 * clears those references in unbind, which throws if the bindings were already cleared.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityMyCollection$KnowledgeAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityMyCollection.KnowledgeAdapter.Holder target;

  public ActivityMyCollection$KnowledgeAdapter$Holder_ViewBinding(ActivityMyCollection.KnowledgeAdapter.Holder target,
      View source) {
    this.target = target;

    // These IDs belong to the article row layout, which differs from the one the hospital and
    // salon rows use.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMyCollection.KnowledgeAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above catch a repeated call.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvTime = null;
  }
}
