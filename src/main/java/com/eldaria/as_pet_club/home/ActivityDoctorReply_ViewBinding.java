/*
 * Binds ActivityDoctorReply's back button, list and swipe layout by id. Debounced back-button
 * clicks go to the activity's no-argument onViewClicked, so the clicked view is not passed on.
 * unbind nulls the three fields, detaches the back listener and throws if called twice.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.R;

public class ActivityDoctorReply_ViewBinding implements Unbinder {
  private ActivityDoctorReply target;

  private View ivBackView;

  /**
   * Uses the decor view as the search root, so the content view must already be set.
   */
  public ActivityDoctorReply_ViewBinding(ActivityDoctorReply target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDoctorReply_ViewBinding(final ActivityDoctorReply target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the no-argument overload, matching the activity's click method, which takes no
        // view.
        target.onViewClicked();
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorReply target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.swipeTarget = null;
    target.swipeToLoad = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
