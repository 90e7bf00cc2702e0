/*
 * Connects ActivityHospitalRanking's back button and ranking list to its fields and sends
 * back-button clicks to onViewClicked. unbind reverses all of it.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityHospitalRanking_ViewBinding implements Unbinder {
  private ActivityHospitalRanking target;

  private View view7f090213;

  /**
   * When no root is given, the views are searched for in the activity window's decor view.
   */
  public ActivityHospitalRanking_ViewBinding(ActivityHospitalRanking target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityHospitalRanking_ViewBinding(final ActivityHospitalRanking target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and the click handler, so the id must exist and must
    // be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090213 = view;
    // The debouncing listener drops clicks that arrive in quick succession until it re-enables
    // itself on the main thread, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lvHospitalRanking = Utils.findRequiredViewAsType(source, R.id.lv_hospital_ranking, "field 'lvHospitalRanking'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityHospitalRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvHospitalRanking = null;

    // The listener is cleared from the stored back-button view, so that view no longer calls into
    // this activity.
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
  }
}
