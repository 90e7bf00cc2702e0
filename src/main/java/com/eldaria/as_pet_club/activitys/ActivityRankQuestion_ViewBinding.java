/*
 * Binds an ActivityRankQuestion's views to its fields. The constructor looks up the back image,
 * the web container and the title by id. Clicks on the back image go through a debouncing listener
 * to the activity's onViewClicked. unbind undoes this once: it clears the fields and removes the
 * click listener.
 */
package com.eldaria.as_pet_club.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityRankQuestion_ViewBinding implements Unbinder {
  private ActivityRankQuestion target;

  private View ivBackView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public ActivityRankQuestion_ViewBinding(ActivityRankQuestion target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRankQuestion_ViewBinding(final ActivityRankQuestion target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityRankQuestion target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llWeb = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
