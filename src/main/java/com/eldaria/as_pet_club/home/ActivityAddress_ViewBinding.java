/*
 * Binds five views of ActivityAddress by id with the same ids, types and click wiring as
 * ActivityAddress2_ViewBinding. ivBack, lvAddress, lvAbc, tvPopText and mlAll are looked up in the
 * given root, or in the window's decor view when none is passed, and clicks on iv_back and ml_all
 * reach target.onViewClicked through debouncing listeners. A required view that is absent or of
 * another type makes construction throw. unbind clears the five fields, removes both click
 * listeners through the stored view references, and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.MyLine;

public class ActivityAddress_ViewBinding implements Unbinder {
  private ActivityAddress target;

  private View ivBackView;

  private View mlAllView;

  public ActivityAddress_ViewBinding(ActivityAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddress_ViewBinding(final ActivityAddress target, View source) {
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
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
    target.lvAbc = Utils.findRequiredViewAsType(source, R.id.lv_abc, "field 'lvAbc'", ListView.class);
    target.tvPopText = Utils.findRequiredViewAsType(source, R.id.tv_pop_text, "field 'tvPopText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ml_all, "field 'mlAll' and method 'onViewClicked'");
    target.mlAll = Utils.castView(view, R.id.ml_all, "field 'mlAll'", MyLine.class);
    mlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvAddress = null;
    target.lvAbc = null;
    target.tvPopText = null;
    target.mlAll = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    mlAllView.setOnClickListener(null);
    mlAllView = null;
  }
}
