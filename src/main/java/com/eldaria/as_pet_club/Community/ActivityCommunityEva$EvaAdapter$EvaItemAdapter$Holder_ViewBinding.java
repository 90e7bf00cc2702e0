/*
 * Connects a reply row's holder to its views: the constructor finds each child of the row by id
 * and stores it, cast to the expected type, in a holder field, and unbind clears those fields
 * again. Binding has to finish before the holder's fields are read.
 */
package com.eldaria.as_pet_club.Community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityCommunityEva$EvaAdapter$EvaItemAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityCommunityEva.EvaAdapter.EvaItemAdapter.Holder target;

  public ActivityCommunityEva$EvaAdapter$EvaItemAdapter$Holder_ViewBinding(ActivityCommunityEva.EvaAdapter.EvaItemAdapter.Holder target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw; the quoted text names the
    // field in that error.
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCommunityEva.EvaAdapter.EvaItemAdapter.Holder target = this.target;
    // A second unbind fails here, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName1 = null;
    target.tvBack = null;
    target.tvName2 = null;
    target.tvText = null;
    target.llReview = null;
  }
}
