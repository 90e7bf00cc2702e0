/*
 * Binds the icon and menu text views of a category grid row into its adapter holder, and fails at
 * once if either id is missing or has the wrong view type. It is the binding that
 * `ButterKnife.bind` in the holder's constructor picks up by the holder's class name, and `unbind`
 * clears both fields again.
 */
package com.eldaria.as_pet_club;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentQuestion$QuestionTypeAdapter$Holder_ViewBinding implements Unbinder {
  private FragmentQuestion.QuestionTypeAdapter.Holder target;

  public FragmentQuestion$QuestionTypeAdapter$Holder_ViewBinding(
      FragmentQuestion.QuestionTypeAdapter.Holder target, View source) {
    this.target = target;

    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentQuestion.QuestionTypeAdapter.Holder target = this.target;
    // Unbinding works once only: the target is set to null before the fields are cleared, so a
    // second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imIcon = null;
    target.tvMenu = null;
  }
}
