/*
 * Binds the question-detail screen's views onto an ActivityDoctorReplyInfo. Display-only views are
 * found by id and cast into the target's fields. Eight clickable views get a debounced listener
 * that passes the clicked view to target.onViewClicked(View), which has to branch on the view's
 * id. The tv_pay view is looked up only for its click handler and is not stored on the target. The
 * binding keeps its own reference to each clickable view so unbind can detach every listener, and
 * unbind may run only once.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityDoctorReplyInfo_ViewBinding implements Unbinder {
  private ActivityDoctorReplyInfo target;

  /**
   * One held view per installed listener, eight in all, each released in unbind.
   */
  private View ivBackView;

  private View tvAskAgainView;

  private View tvDoEvaluationView;

  private View imIconView;

  private View ivLikeView;

  private View ivDoctorLikeView;

  private View tvDoEndQuestionView;

  private View tvPayView;

  /**
   * Resolves ids against the whole window, so it works only after the activity's layout has been
   * set.
   */
  public ActivityDoctorReplyInfo_ViewBinding(ActivityDoctorReplyInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDoctorReplyInfo_ViewBinding(final ActivityDoctorReplyInfo target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, and it appears in the exception thrown
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask_again, "field 'tvAskAgain' and method 'onViewClicked'");
    target.tvAskAgain = Utils.castView(view, R.id.tv_ask_again, "field 'tvAskAgain'", TextView.class);
    tvAskAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_evaluation, "field 'tvDoEvaluation' and method 'onViewClicked'");
    target.tvDoEvaluation = Utils.castView(view, R.id.tv_do_evaluation, "field 'tvDoEvaluation'", TextView.class);
    tvDoEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lvReply is bound without a listener, so any item handling must be set up by the activity
    // itself.
    target.lvReply = Utils.findRequiredViewAsType(source, R.id.lv_reply, "field 'lvReply'", ListView.class);
    // im_icon is both stored on the target and made clickable, in the same pattern as the back
    // button.
    view = Utils.findRequiredView(source, R.id.im_icon, "field 'imIcon' and method 'onViewClicked'");
    target.imIcon = Utils.castView(view, R.id.im_icon, "field 'imIcon'", ImageView.class);
    imIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorClass = Utils.findRequiredViewAsType(source, R.id.tv_doctor_class, "field 'tvDoctorClass'", TextView.class);
    target.tvDoctorGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_doctor_good_at, "field 'tvDoctorGoodAt'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.llAskAgainView = Utils.findRequiredViewAsType(source, R.id.ll_ask_again_view, "field 'llAskAgainView'", LinearLayout.class);
    target.tvUnableAskState = Utils.findRequiredViewAsType(source, R.id.tv_unable_ask_state, "field 'tvUnableAskState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_doctor_like, "field 'ivDoctorLike' and method 'onViewClicked'");
    target.ivDoctorLike = Utils.castView(view, R.id.iv_doctor_like, "field 'ivDoctorLike'", ImageView.class);
    ivDoctorLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_end_question, "field 'tvDoEndQuestion' and method 'onViewClicked'");
    target.tvDoEndQuestion = Utils.castView(view, R.id.tv_do_end_question, "field 'tvDoEndQuestion'", TextView.class);
    tvDoEndQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the handler is named here: the view must exist for the click binding, but the target
    // has no field for it, so unbind has no tvPay field to null.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDoctorReplyInfo target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAskAgain = null;
    target.tvDoEvaluation = null;
    target.lvReply = null;
    target.imIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorClass = null;
    target.tvDoctorGoodAt = null;
    target.llRootView = null;
    target.llAskAgainView = null;
    target.tvUnableAskState = null;
    target.ivLike = null;
    target.ivDoctorLike = null;
    target.tvDoEndQuestion = null;

    // Each held view loses its listener and then its reference. tvPayView can be reached only from
    // here, because the target never kept it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAskAgainView.setOnClickListener(null);
    tvAskAgainView = null;
    tvDoEvaluationView.setOnClickListener(null);
    tvDoEvaluationView = null;
    imIconView.setOnClickListener(null);
    imIconView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    ivDoctorLikeView.setOnClickListener(null);
    ivDoctorLikeView = null;
    tvDoEndQuestionView.setOnClickListener(null);
    tvDoEndQuestionView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
