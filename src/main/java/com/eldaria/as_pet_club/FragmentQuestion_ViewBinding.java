/*
 * Wires `FragmentQuestion`'s grid and search text fields to views in its layout. Both the search
 * text and the search icon send clicks to `onViewClicked`, which tells them apart by view id. The
 * constructor binds everything, and `unbind` nulls the fields and removes both listeners.
 * Unbinding is allowed only once.
 */
package com.eldaria.as_pet_club;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentQuestion_ViewBinding implements Unbinder {
  private FragmentQuestion target;

  /**
   * Both clicked views are kept, including the icon that has no field, so `unbind` can detach
   * their listeners.
   */
  private View viewTvSearch;

  private View viewImSearch;

  @UiThread
  public FragmentQuestion_ViewBinding(final FragmentQuestion target, View source) {
    this.target = target;

    View view;
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before it reaches
    // `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_search, "method 'onViewClicked'");
    viewImSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentQuestion target = this.target;
    // The target is nulled before anything else is cleared, so calling `unbind` again throws
    // instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.tvSearch = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewImSearch.setOnClickListener(null);
    viewImSearch = null;
  }
}
