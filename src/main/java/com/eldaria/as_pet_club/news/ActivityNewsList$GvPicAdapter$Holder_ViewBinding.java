/*
 * Binds the image, the overflow label and the sizing frame of one picture cell into the
 * picture-grid holder, and nulls them on unbind. The frame field is the one the adapter resizes
 * into a square.
 */
package com.eldaria.as_pet_club.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityNewsList$GvPicAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by the first unbind.
   */
  private ActivityNewsList.GvPicAdapter.Holder target;

  public ActivityNewsList$GvPicAdapter$Holder_ViewBinding(ActivityNewsList.GvPicAdapter.Holder target,
      View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.tvMoreView = Utils.findRequiredViewAsType(source, R.id.tv_more_view, "field 'tvMoreView'", TextView.class);
    // The frame is looked up as a FrameLayout, so the cell layout must keep that type for this id.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityNewsList.GvPicAdapter.Holder target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.tvMoreView = null;
    target.fl = null;
  }
}
