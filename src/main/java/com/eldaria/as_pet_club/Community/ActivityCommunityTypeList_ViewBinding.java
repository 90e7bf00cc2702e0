/*
 * Connects ActivityCommunityTypeList's annotated fields to views in its layout and sends clicks on
 * iv_back and iv_fabu to onViewClicked. The constructor looks up each view by id and fails if one
 * is missing or has the wrong type. It keeps the two clickable views so that unbind can remove
 * their listeners. unbind clears the activity's fields and works only once; a second call throws.
 */
package com.eldaria.as_pet_club.Community;

import android.view.View;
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

public class ActivityCommunityTypeList_ViewBinding implements Unbinder {
  private ActivityCommunityTypeList target;

  private View ivBackView;
  private View ivFabuView;

  public ActivityCommunityTypeList_ViewBinding(ActivityCommunityTypeList target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCommunityTypeList_ViewBinding(final ActivityCommunityTypeList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener passes the clicked view on, so onViewClicked can choose its action by view id.
    // Rapid repeated clicks are filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fabu, "field 'ivFabu' and method 'onViewClicked'");
    target.ivFabu = Utils.castView(view, R.id.iv_fabu, "field 'ivFabu'", ImageView.class);
    ivFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCommunityTypeList target = this.target;
    // target also marks whether binding is still active. It is cleared first, so a repeated unbind
    // fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;
    target.ivFabu = null;

    // Removing the listeners stops the views from holding references to this binding and the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFabuView.setOnClickListener(null);
    ivFabuView = null;
  }
}
