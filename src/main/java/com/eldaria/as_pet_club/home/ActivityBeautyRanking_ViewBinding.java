/*
 * Binds the ranking screen's back icon and list view and routes clicks on the back icon to
 * onViewClicked; unbind clears both fields and removes that click listener.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityBeautyRanking_ViewBinding implements Unbinder {
  private ActivityBeautyRanking target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f090213;

  public ActivityBeautyRanking_ViewBinding(ActivityBeautyRanking target) {
    // Without an explicit source view, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBeautyRanking_ViewBinding(final ActivityBeautyRanking target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090213 = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lvBeautyRanking = Utils.findRequiredViewAsType(source, R.id.lv_beauty_ranking, "field 'lvBeautyRanking'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityBeautyRanking target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvBeautyRanking = null;

    view7f090213.setOnClickListener(null);
    view7f090213 = null;
  }
}
