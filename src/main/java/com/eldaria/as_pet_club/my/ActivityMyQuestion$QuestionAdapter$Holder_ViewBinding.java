/*
 * Fills a question row's holder with its views: the constructor finds each required child of the
 * row by id, checks its type and stores it in the holder's matching field, and unbind clears those
 * same fields so the holder no longer keeps the row's views.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityMyQuestion$QuestionAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityMyQuestion.QuestionAdapter.Holder target;

  public ActivityMyQuestion$QuestionAdapter$Holder_ViewBinding(ActivityMyQuestion.QuestionAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType0 = Utils.findRequiredViewAsType(source, R.id.tv_type0, "field 'tvType0'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    // tv_type2 is looked up as an ImageView, so the row layout must declare it as one or the
    // lookup fails.
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", ImageView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTim2 = Utils.findRequiredViewAsType(source, R.id.tv_tim2, "field 'tvTim2'", TextView.class);
    target.tvWord2 = Utils.findRequiredViewAsType(source, R.id.tv_word2, "field 'tvWord2'", TextView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityMyQuestion.QuestionAdapter.Holder target = this.target;
    // A second unbind call throws instead of clearing twice; target is nulled first so the cleared
    // state is recorded.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvType0 = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvContent = null;
    target.tvTim2 = null;
    target.tvWord2 = null;
    target.llNew = null;
  }
}
