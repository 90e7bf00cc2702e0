/*
 * Connects MainTabActivity to its four tab labels. Each label is looked up by id, cast to TextView
 * and stored in the activity's field. Each label also gets a listener that passes the tapped label
 * to onViewClicked. The label references are kept here too, so unbind can detach those listeners
 * after clearing the activity's fields; unbind may run only once, and a second call throws.
 */
package com.eldaria.as_pet_club;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainTabActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the binding as cleared.
   */
  private MainTabActivity target;

  /**
   * Kept only for detaching the listener in unbind; the other three ...View fields do the same for
   * their labels.
   */
  private View tvTabHomeView;

  private View tvTabCommunityView;

  private View tvTabQuestionView;

  private View tvTabMyView;

  public MainTabActivity_ViewBinding(MainTabActivity target) {
    // Searches the window's decor view, so the content layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MainTabActivity_ViewBinding(final MainTabActivity target, View source) {
    this.target = target;

    View view;
    // Fetching the view once untyped makes the stored field and the listener's view the same
    // instance; a missing id throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'onViewClicked'");
    target.tvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    tvTabHomeView = view;
    // The debouncing listener ignores further taps on any debounced view until the main thread has
    // run once more after this tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_community, "field 'tvTabCommunity' and method 'onViewClicked'");
    target.tvTabCommunity = Utils.castView(view, R.id.tv_tab_community, "field 'tvTabCommunity'", TextView.class);
    tvTabCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_question, "field 'tvTabQuestion' and method 'onViewClicked'");
    target.tvTabQuestion = Utils.castView(view, R.id.tv_tab_question, "field 'tvTabQuestion'", TextView.class);
    tvTabQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_my, "field 'tvTabMy' and method 'onViewClicked'");
    target.tvTabMy = Utils.castView(view, R.id.tv_tab_my, "field 'tvTabMy'", TextView.class);
    tvTabMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabHome = null;
    target.tvTabCommunity = null;
    target.tvTabQuestion = null;
    target.tvTabMy = null;

    // Removing the listeners releases the anonymous listeners' reference to the activity.
    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;
    tvTabCommunityView.setOnClickListener(null);
    tvTabCommunityView = null;
    tvTabQuestionView.setOnClickListener(null);
    tvTabQuestionView = null;
    tvTabMyView.setOnClickListener(null);
    tvTabMyView = null;
  }
}
