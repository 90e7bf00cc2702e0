/*
 * Generated ButterKnife binding for one PicAdapter.Holder. It finds the im, im_delete and fl views
 * inside a grid cell and assigns them to the holder's fields. unbind clears those fields and the
 * stored target.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityQuestionAsk$PicAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityQuestionAsk.PicAdapter.Holder target;

  public ActivityQuestionAsk$PicAdapter$Holder_ViewBinding(ActivityQuestionAsk.PicAdapter.Holder target,
      View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.imDelete = Utils.findRequiredViewAsType(source, R.id.im_delete, "field 'imDelete'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityQuestionAsk.PicAdapter.Holder target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.imDelete = null;
    target.fl = null;
  }
}
