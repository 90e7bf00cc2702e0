/*
 * Connects the doctor detail activity to its layout. The constructor finds each required view by
 * id, stores it in the activity's fields, and routes clicks on eleven views to the single
 * onViewClicked(View) method; unbind undoes all of it. Because one method serves every click, the
 * activity must branch on the clicked view's id to tell the actions apart. The clickable views are
 * also kept here, because unbind still has to remove their listeners after it nulls the activity's
 * fields. Bind once per activity instance and unbind at most once.
 */
package com.eldaria.as_pet_club.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class ActivityDoctorInfo_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, and that is how a repeated unbind is
   * detected.
   */
  private ActivityDoctorInfo target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for the other
   * ten view fields below.
   */
  private View ivBackView;

  private View ivDoctorAvatarView;

  private View ivDoctorLikeView;

  private View mlReplyView;

  private View mlCaseView;

  private View mlEvaView;

  private View mlKnowledgeView;

  private View tvPayView;

  private View btnAskOnlineView;

  private View btnAskView;

  private View ivShareView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up in the activity's
   * whole view tree. The content view must already be set, or the required views are not found and
   * binding throws.
   */
  public ActivityDoctorInfo_ViewBinding(ActivityDoctorInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDoctorInfo_ViewBinding(final ActivityDoctorInfo target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found first, then cast into the field,
    // remembered, and given a listener.
    View view;
    // The first lookup only finds a View; castView then checks its type, so a wrong type fails
    // with the field name in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks; each click that passes goes to
    // target.onViewClicked with the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_doctor_avatar, "field 'ivDoctorAvatar' and method 'onViewClicked'");
    target.ivDoctorAvatar = Utils.castView(view, R.id.iv_doctor_avatar, "field 'ivDoctorAvatar'", ImageView.class);
    ivDoctorAvatarView = view;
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
    // These display views get no listeners; findRequiredViewAsType finds and type-checks each one
    // in a single step and throws when the id is missing.
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorWorktime = Utils.findRequiredViewAsType(source, R.id.tv_doctor_worktime, "field 'tvDoctorWorktime'", TextView.class);
    target.tvDoctorSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_sub_title, "field 'tvDoctorSubTitle'", TextView.class);
    target.tvDoctorGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_doctor_good_at, "field 'tvDoctorGoodAt'", TextView.class);
    target.tvDoctorDes = Utils.findRequiredViewAsType(source, R.id.tv_doctor_des, "field 'tvDoctorDes'", TextView.class);
    target.tvDoctorStar = Utils.findRequiredViewAsType(source, R.id.tv_doctor_star, "field 'tvDoctorStar'", TextView.class);
    target.tvDoctorReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_doctor_reply_count, "field 'tvDoctorReplyCount'", TextView.class);
    target.tvDoctorFansCount = Utils.findRequiredViewAsType(source, R.id.tv_doctor_fans_count, "field 'tvDoctorFansCount'", TextView.class);
    // The content, root and four section containers are plain LinearLayouts with no listeners.
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.llCaseView = Utils.findRequiredViewAsType(source, R.id.ll_case_view, "field 'llCaseView'", LinearLayout.class);
    target.llQuestionView = Utils.findRequiredViewAsType(source, R.id.ll_question_view, "field 'llQuestionView'", LinearLayout.class);
    target.llEvaView = Utils.findRequiredViewAsType(source, R.id.ll_eva_view, "field 'llEvaView'", LinearLayout.class);
    target.llNewsView = Utils.findRequiredViewAsType(source, R.id.ll_news_view, "field 'llNewsView'", LinearLayout.class);
    // The four MyLine rows are clickable and share the same click method.
    view = Utils.findRequiredView(source, R.id.ml_reply, "field 'mlReply' and method 'onViewClicked'");
    target.mlReply = Utils.castView(view, R.id.ml_reply, "field 'mlReply'", MyLine.class);
    mlReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_case, "field 'mlCase' and method 'onViewClicked'");
    target.mlCase = Utils.castView(view, R.id.ml_case, "field 'mlCase'", MyLine.class);
    mlCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_eva, "field 'mlEva' and method 'onViewClicked'");
    target.mlEva = Utils.castView(view, R.id.ml_eva, "field 'mlEva'", MyLine.class);
    mlEvaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_knowledge, "field 'mlKnowledge' and method 'onViewClicked'");
    target.mlKnowledge = Utils.castView(view, R.id.ml_knowledge, "field 'mlKnowledge'", MyLine.class);
    mlKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All four lists are NoScrollListView and are not made clickable here.
    target.lvReply = Utils.findRequiredViewAsType(source, R.id.lv_reply, "field 'lvReply'", NoScrollListView.class);
    target.lvCase = Utils.findRequiredViewAsType(source, R.id.lv_case, "field 'lvCase'", NoScrollListView.class);
    target.lvEva = Utils.findRequiredViewAsType(source, R.id.lv_eva, "field 'lvEva'", NoScrollListView.class);
    target.lvKnowledge = Utils.findRequiredViewAsType(source, R.id.lv_knowledge, "field 'lvKnowledge'", NoScrollListView.class);
    // The good-at and description containers are bound apart from their text views, so the
    // activity can reach both the container and the text.
    target.llDoctorGoodAtView = Utils.findRequiredViewAsType(source, R.id.ll_doctor_good_at_view, "field 'llDoctorGoodAtView'", LinearLayout.class);
    target.llDoctorDesView = Utils.findRequiredViewAsType(source, R.id.ll_doctor_des_view, "field 'llDoctorDesView'", LinearLayout.class);
    // tvPay and the two ask buttons also route their clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask_online, "field 'btnAskOnline' and method 'onViewClicked'");
    target.btnAskOnline = Utils.castView(view, R.id.btn_ask_online, "field 'btnAskOnline'", Button.class);
    btnAskOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask, "field 'btnAsk' and method 'onViewClicked'");
    target.btnAsk = Utils.castView(view, R.id.btn_ask, "field 'btnAsk'", Button.class);
    btnAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The share icon has no field in the activity, so only its listener is bound; this is why
    // unbind nulls no target field for it but still clears ivShareView.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDoctorInfo target = this.target;
    // The target is read and cleared first, so a second call throws instead of touching views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references into the view tree.
    target.ivBack = null;
    target.ivDoctorAvatar = null;
    target.ivDoctorLike = null;
    target.tvDoctorName = null;
    target.tvDoctorWorktime = null;
    target.tvDoctorSubTitle = null;
    target.tvDoctorGoodAt = null;
    target.tvDoctorDes = null;
    target.tvDoctorStar = null;
    target.tvDoctorReplyCount = null;
    target.tvDoctorFansCount = null;
    target.llContentView = null;
    target.llRootView = null;
    target.llCaseView = null;
    target.llQuestionView = null;
    target.llEvaView = null;
    target.llNewsView = null;
    target.mlReply = null;
    target.mlCase = null;
    target.mlEva = null;
    target.mlKnowledge = null;
    target.lvReply = null;
    target.lvCase = null;
    target.lvEva = null;
    target.lvKnowledge = null;
    target.llDoctorGoodAtView = null;
    target.llDoctorDesView = null;
    target.tvPay = null;
    target.btnAskOnline = null;
    target.btnAsk = null;

    // Each anonymous listener holds the activity, so a listener left on a view would keep the
    // activity reachable from that view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDoctorAvatarView.setOnClickListener(null);
    ivDoctorAvatarView = null;
    ivDoctorLikeView.setOnClickListener(null);
    ivDoctorLikeView = null;
    mlReplyView.setOnClickListener(null);
    mlReplyView = null;
    mlCaseView.setOnClickListener(null);
    mlCaseView = null;
    mlEvaView.setOnClickListener(null);
    mlEvaView = null;
    mlKnowledgeView.setOnClickListener(null);
    mlKnowledgeView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    btnAskOnlineView.setOnClickListener(null);
    btnAskOnlineView = null;
    btnAskView.setOnClickListener(null);
    btnAskView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
