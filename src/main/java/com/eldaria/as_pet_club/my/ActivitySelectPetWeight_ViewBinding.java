/*
 * Connects ActivitySelectPetWeight to its layout. The back and save views are both fields and
 * click targets, so each is looked up once, type-checked with castView and given a debounced
 * listener that calls onViewClicked; the weight field is bound as a view only. unbind clears all
 * three fields and both listeners, and throws if called twice.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivitySelectPetWeight_ViewBinding implements Unbinder {
  private ActivitySelectPetWeight target;

  private View ivBackView;

  private View tvSaveView;

  public ActivitySelectPetWeight_ViewBinding(ActivitySelectPetWeight target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectPetWeight_ViewBinding(final ActivitySelectPetWeight target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, since a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a view only; it has no click handler.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivitySelectPetWeight target = this.target;
    // Clearing target before the rest makes a repeated unbind fail right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSave = null;
    target.etWeight = null;

    // Removing the listeners stops these views from calling back into the finished activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
