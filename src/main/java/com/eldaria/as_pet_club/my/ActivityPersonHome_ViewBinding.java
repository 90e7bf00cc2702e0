/*
 * Connects ActivityPersonHome to its layout. The constructor finds each view in source, fills the
 * four view fields, and gives the back, background and save views a debounced listener that
 * forwards to onViewClicked. The three clickable views are kept only so unbind can remove their
 * listeners; unbind also clears the activity's fields, and calling it twice throws.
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

public class ActivityPersonHome_ViewBinding implements Unbinder {
  private ActivityPersonHome target;

  private View ivBackView;

  private View flBgView;

  private View tvSaveView;

  /**
   * With only the activity given, the window's decor view is the root searched, so setContentView
   * must already have run.
   */
  public ActivityPersonHome_ViewBinding(ActivityPersonHome target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPersonHome_ViewBinding(final ActivityPersonHome target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, with a message naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    // Throws if no view has this id; the message names the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // save does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bg, "method 'onViewClicked'");
    flBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPersonHome target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBg = null;
    target.etName = null;
    target.etSignature = null;

    // Removing the listeners stops these views from calling back into a finished activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flBgView.setOnClickListener(null);
    flBgView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
