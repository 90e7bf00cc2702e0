/*
 * Generated ButterKnife binding for ActivityQuestionAsk. It finds each annotated view by id under
 * the given root, assigns it to the activity's field, and routes clicks on iv_back and tv_confirm
 * to onViewClicked. The one-argument constructor uses the window's decor view as the root. unbind
 * reverses all of it. The two clicked views are kept in their own fields so their listeners can
 * still be removed after the activity's references are cleared.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

public class ActivityQuestionAsk_ViewBinding implements Unbinder {
  private ActivityQuestionAsk target;

  private View ivBackView;
  private View tvConfirmView;

  public ActivityQuestionAsk_ViewBinding(ActivityQuestionAsk target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityQuestionAsk_ViewBinding(final ActivityQuestionAsk target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled and re-enabled, then passes the clicked view to onViewClicked, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no click handler, so they are found and cast in one step.
    target.edDes = Utils.findRequiredViewAsType(source, R.id.ed_des, "field 'edDes'", EditText.class);
    target.cbPublic = Utils.findRequiredViewAsType(source, R.id.cb_public, "field 'cbPublic'", CheckBox.class);
    target.cbType1 = Utils.findRequiredViewAsType(source, R.id.cb_type1, "field 'cbType1'", CheckBox.class);
    target.cbType2 = Utils.findRequiredViewAsType(source, R.id.cb_type2, "field 'cbType2'", CheckBox.class);
    target.cbType3 = Utils.findRequiredViewAsType(source, R.id.cb_type3, "field 'cbType3'", CheckBox.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.llType1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'llType1'", LinearLayout.class);
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    target.llType3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'llType3'", LinearLayout.class);
    target.llPublic = Utils.findRequiredViewAsType(source, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityQuestionAsk target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvConfirm = null;
    target.edDes = null;
    target.cbPublic = null;
    target.cbType1 = null;
    target.cbType2 = null;
    target.cbType3 = null;
    target.gv = null;
    target.llType1 = null;
    target.llType2 = null;
    target.llType3 = null;
    target.llPublic = null;

    // Listeners are detached through the views saved at bind time, since the activity's own fields
    // were just cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
