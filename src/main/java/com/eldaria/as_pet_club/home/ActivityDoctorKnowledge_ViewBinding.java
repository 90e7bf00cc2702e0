/*
 * Binds the views of the ActivityDoctorKnowledge layout to the activity's fields through
 * ButterKnife, and routes taps on the back icon and the search text to the activity's
 * onViewClicked. The constructor must run after the layout is set, because each required lookup
 * throws an exception naming the field when its id is missing. unbind reverses the work and may
 * run only once.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;

public class ActivityDoctorKnowledge_ViewBinding implements Unbinder {
  private ActivityDoctorKnowledge target;

  /**
   * Holds the back icon view so unbind can detach its click listener.
   */
  private View view2131296787;

  /**
   * Holds the search text view for the same reason.
   */
  private View view2131297223;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public ActivityDoctorKnowledge_ViewBinding(ActivityDoctorKnowledge target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDoctorKnowledge_ViewBinding(final ActivityDoctorKnowledge target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296787 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDoctorKnowledge target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;
    target.etSearch = null;
    target.search = null;

    // Clearing the listeners drops the anonymous callbacks that hold a reference to the activity.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
