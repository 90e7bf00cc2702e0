/*
 * Connects ActivityWeb's annotated fields to views in its layout and sends taps on the back icon
 * to onViewClicked; unbind undoes each step so the views and the activity can be released.
 */
package com.eldaria.as_pet_club;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityWeb_ViewBinding implements Unbinder {
  private ActivityWeb target;

  private View ivBackView;

  public ActivityWeb_ViewBinding(ActivityWeb target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWeb_ViewBinding(final ActivityWeb target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is missing from the layout, and uses the description
    // string to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityWeb target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llWeb = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
