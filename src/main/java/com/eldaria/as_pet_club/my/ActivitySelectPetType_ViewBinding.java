/*
 * Butter Knife binder for ActivitySelectPetType. It stores the back icon and the pet type list on
 * the activity and sends back-icon clicks, through a debouncing listener, to onViewClicked. unbind
 * clears both fields and the listener and throws if it is called a second time.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivitySelectPetType_ViewBinding implements Unbinder {
  private ActivitySelectPetType target;

  private View ivBackView;

  public ActivitySelectPetType_ViewBinding(ActivitySelectPetType target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectPetType_ViewBinding(final ActivitySelectPetType target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the click listener from the back icon.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvPetType = Utils.findRequiredViewAsType(source, R.id.lv_pet_type, "field 'lvPetType'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivitySelectPetType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvPetType = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
