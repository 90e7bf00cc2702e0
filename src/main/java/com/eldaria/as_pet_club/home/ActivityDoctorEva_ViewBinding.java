/*
 * Connects ActivityDoctorEva's fields to the back icon, the refresh header, the list, the
 * load-more footer and the swipe container. Back-icon clicks go to the no-argument onViewClicked,
 * which finishes the activity. unbind clears the fields and the click listener and may run only
 * once.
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
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;

public class ActivityDoctorEva_ViewBinding implements Unbinder {
  private ActivityDoctorEva target;

  private View ivBackView;

  /**
   * The one-argument form searches the window's decor view, so the content view must be set first,
   * as onCreate does before binding.
   */
  public ActivityDoctorEva_ViewBinding(ActivityDoctorEva target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDoctorEva_ViewBinding(final ActivityDoctorEva target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The swipe container and its header, target and footer must all exist in the layout, or
    // binding throws.
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorEva target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;

    // Removing the listener stops the back icon from calling into the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
