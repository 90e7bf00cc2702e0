/*
 * Fills the im, im_delete and fl fields of an ActivityCommunityFabu.PicAdapter.Holder from a row
 * view, and clears them again on unbind.
 */
package com.eldaria.as_pet_club.Community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityCommunityFabu$PicAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityCommunityFabu.PicAdapter.Holder target;

  /**
   * There is no decor-view overload: the caller passes the inflated row as source, and each id
   * must exist in it or findRequiredViewAsType throws.
   */
  public ActivityCommunityFabu$PicAdapter$Holder_ViewBinding(
      ActivityCommunityFabu.PicAdapter.Holder target, View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.im_delete = Utils.findRequiredViewAsType(source, R.id.im_delete, "field 'im_delete'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCommunityFabu.PicAdapter.Holder target = this.target;
    // Guards against a double unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.im_delete = null;
    target.fl = null;
  }
}
