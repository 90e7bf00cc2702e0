/*
 * Connects ActivityPetRanking's back button, ranking list and top layout to its fields and sends
 * back-button clicks to onViewClicked. unbind undoes all of it.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class ActivityPetRanking_ViewBinding implements Unbinder {
  private ActivityPetRanking target;

  private View view7f090213;

  /**
   * Without a given root, the lookups search the activity window's decor view.
   */
  public ActivityPetRanking_ViewBinding(ActivityPetRanking target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPetRanking_ViewBinding(final ActivityPetRanking target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and the click handler, so the id must exist and must
    // be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090213 = view;
    // The debouncing listener ignores rapid repeat taps until it re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lvPetRanking = Utils.findRequiredViewAsType(source, R.id.lv_pet_ranking, "field 'lvPetRanking'", NoScrollListView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityPetRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the fields again.
    this.target = null;

    target.ivBack = null;
    target.lvPetRanking = null;
    target.llTop = null;

    // Removing the click listener drops the view's path back to this activity.
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
  }
}
