/*
 * Binds a letter row's holder: the constructor finds tv_abc inside the row view and stores it in
 * the holder's tvAbc, throwing if it is absent or not a TextView. unbind nulls that field and
 * throws once the binding is already cleared.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityAddress2$AbcAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityAddress2.AbcAdapter.Holder target;

  public ActivityAddress2$AbcAdapter$Holder_ViewBinding(
      ActivityAddress2.AbcAdapter.Holder target, View source) {
    this.target = target;

    target.tvAbc = Utils.findRequiredViewAsType(source, R.id.tv_abc, "field 'tvAbc'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAddress2.AbcAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbc = null;
  }
}
