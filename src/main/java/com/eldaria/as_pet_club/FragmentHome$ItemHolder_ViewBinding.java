/*
 * Fills the imIcon, tvName and tvInfo fields of a FragmentHome.ItemHolder from whatever row view
 * it is given; FragmentHome uses that holder for several row layouts, and each of them must carry
 * all three ids.
 */
package com.eldaria.as_pet_club;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentHome$ItemHolder_ViewBinding implements Unbinder {
  private FragmentHome.ItemHolder target;

  public FragmentHome$ItemHolder_ViewBinding(FragmentHome.ItemHolder target, View source) {
    this.target = target;

    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentHome.ItemHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imIcon = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}
