/*
 * Connects the views of the rating screen to ActivityDoctorDoEva's fields and routes clicks on the
 * back icon and the commit button to its onViewClicked(View), which picks the action by view id.
 * unbind reverses all of this and may run only once.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.StarBar;

public class ActivityDoctorDoEva_ViewBinding implements Unbinder {
  private ActivityDoctorDoEva target;

  private View ivBackView;

  private View tvCommitView;

  /**
   * Without an explicit root, views are looked up from the window's decor view, so the content
   * view must already be set.
   */
  public ActivityDoctorDoEva_ViewBinding(ActivityDoctorDoEva target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDoctorDoEva_ViewBinding(final ActivityDoctorDoEva target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // released, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.starbar = Utils.findRequiredViewAsType(source, R.id.starbar, "field 'starbar'", StarBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tvStarNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDoctorDoEva target = this.target;
    // A second unbind fails fast because target is cleared first. The listeners are detached so
    // the views no longer call into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.starbar = null;
    target.etContent = null;
    target.tvCommit = null;
    target.tvStarNum = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
