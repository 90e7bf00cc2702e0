/*
 * Connects ActivityNewsList to its layout. The back button is looked up once as both a field and a
 * click target, with a debounced listener that calls onViewClicked with no arguments. The title,
 * the list inside the swipe container, the refresh header, the load-more footer, the container
 * itself and the three empty-state views are bound as fields only. unbind clears all nine fields
 * and the one listener, and throws if called twice.
 */
package com.eldaria.as_pet_club.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;

public class ActivityNewsList_ViewBinding implements Unbinder {
  private ActivityNewsList target;

  private View ivBackView;

  public ActivityNewsList_ViewBinding(ActivityNewsList target) {
    // Searches the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNewsList_ViewBinding(final ActivityNewsList target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, since a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no View here because back is the only click target.
        target.onViewClicked();
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    // swipe_target, swipe_refresh_header and swipe_load_more_footer are the ids SwipeToLoadLayout
    // uses to find its content, header and footer.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    // The empty-state notice, refresh text and their container are bound as fields only; none gets
    // a listener here.
    target.emptyNotice = Utils.findRequiredViewAsType(source, R.id.empty_notice, "field 'emptyNotice'", TextView.class);
    target.emptyRefresh = Utils.findRequiredViewAsType(source, R.id.empty_refresh, "field 'emptyRefresh'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityNewsList target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPageTitle = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeRefreshHeader = null;
    target.swipeToLoad = null;
    target.emptyNotice = null;
    target.emptyRefresh = null;
    target.emptyView = null;

    // Removing the listener stops the button from calling back into a finished activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
