/*
 * Binds a city row's holder by finding tv_abc and tv_city inside the inflated row and storing them
 * in the holder's two TextView fields, failing if either is missing. unbind drops the holder
 * reference before nulling both fields, so a second unbind throws IllegalStateException.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityAddress2$CityAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityAddress2.CityAdapter.Holder target;

  public ActivityAddress2$CityAdapter$Holder_ViewBinding(
      ActivityAddress2.CityAdapter.Holder target, View source) {
    this.target = target;

    target.tvAbc = Utils.findRequiredViewAsType(source, R.id.tv_abc, "field 'tvAbc'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAddress2.CityAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbc = null;
    target.tvCity = null;
  }
}
