/*
 * Binds the viewer's pager and indicator fields by looking up their ids in a root view, using the
 * window's decor view when none is passed. unbind nulls both fields and may run only once; a
 * second call throws IllegalStateException.
 */
package com.eldaria.as_pet_club.local.photo_look;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class Photo_LookActivity_ViewBinding implements Unbinder {
  private Photo_LookActivity target;

  public Photo_LookActivity_ViewBinding(Photo_LookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Photo_LookActivity_ViewBinding(Photo_LookActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    Photo_LookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeat call hit the check above.
    this.target = null;

    target.vp = null;
    target.tvIndicator = null;
  }
}
