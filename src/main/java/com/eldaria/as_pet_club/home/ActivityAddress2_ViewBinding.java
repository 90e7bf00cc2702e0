/*
 * Connects ActivityAddress2's annotated fields and its onViewClicked handler to views in its
 * layout. ButterKnife.bind(this) in onCreate comes through the one-argument constructor, which
 * searches the window's decor view. Each required view is found by id and cast to the field's
 * type; a missing or mistyped view makes the lookup throw, with the description string naming the
 * field. Clicks on iv_back and ml_all both go to onViewClicked, which switches on the view id,
 * through debouncing listeners that drop rapid repeat clicks. The two clickable views are kept so
 * unbind can detach their listeners before it nulls every bound field.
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

public class ActivityAddress2_ViewBinding implements Unbinder {
  private ActivityAddress2 target;

  private View ivBackView;

  private View mlAllView;

  public ActivityAddress2_ViewBinding(ActivityAddress2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddress2_ViewBinding(final ActivityAddress2 target, View source) {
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
    ActivityAddress2 target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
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
