/*
 * Connects a FragmentMy instance to the views of its layout and routes taps on them back to it.
 * The constructor looks up each needed view by id under the given root and stores typed references
 * in the fragment's fields. For every clickable view it also keeps its own reference and attaches
 * a listener that passes the tapped view to the fragment's single onViewClicked handler, which
 * must tell the cases apart by view id. unbind undoes all of this once, and a second call throws.
 */
package com.eldaria.as_pet_club;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentMy_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FragmentMy target;

  /**
   * Kept only so unbind can detach the click listener from this view; each of the other ...View
   * fields below does the same for its own view.
   */
  private View ivAvatarView;

  private View llToPersonHomeView;

  private View llToRewardView;

  private View llToChangePasswordView;

  private View llToSettingView;

  private View llShareView;

  private View llToMyFansView;

  private View llToMyFollowView;

  private View llToMyPetView;

  private View llToMyQuestionView;

  private View llToMyFollowPetView;

  private View llToMyCollectionView;

  /**
   * source is the fragment's inflated root view and every lookup searches beneath it, so it must
   * contain every id used here, or construction stops at the first missing one with an exception
   * naming the field or method.
   */
  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; the quoted text is only used in the
    // error message when the id is absent or the view has a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // A view that is both a field and a click target is fetched once untyped and then cast for the
    // field, so the stored field and the view that gets the listener are the same instance.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // Every bound view sends its taps to the same handler with the tapped view as argument. The
    // debouncing base class ignores further taps on any debounced view until the main thread has
    // run once more after this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvFollowPetNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_pet_num, "field 'tvFollowPetNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_person_home, "field 'llToPersonHome' and method 'onViewClicked'");
    target.llToPersonHome = Utils.castView(view, R.id.ll_to_person_home, "field 'llToPersonHome'", LinearLayout.class);
    llToPersonHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_reward, "field 'llToReward' and method 'onViewClicked'");
    target.llToReward = Utils.castView(view, R.id.ll_to_reward, "field 'llToReward'", LinearLayout.class);
    llToRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_change_password, "field 'llToChangePassword' and method 'onViewClicked'");
    target.llToChangePassword = Utils.castView(view, R.id.ll_to_change_password, "field 'llToChangePassword'", LinearLayout.class);
    llToChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_setting, "field 'llToSetting' and method 'onViewClicked'");
    target.llToSetting = Utils.castView(view, R.id.ll_to_setting, "field 'llToSetting'", LinearLayout.class);
    llToSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imHeadBg = Utils.findRequiredViewAsType(source, R.id.im_head_bg, "field 'imHeadBg'", ImageView.class);
    // From here on the views are only click targets with no fragment field, so only the reference
    // needed to detach the listener is kept.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_my_fans, "method 'onViewClicked'");
    llToMyFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_my_follow, "method 'onViewClicked'");
    llToMyFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_my_pet, "method 'onViewClicked'");
    llToMyPetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_my_question, "method 'onViewClicked'");
    llToMyQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_my_follow_pet, "method 'onViewClicked'");
    llToMyFollowPetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_my_collection, "method 'onViewClicked'");
    llToMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the rest of the method can still
    // clear the fragment's fields.
    FragmentMy target = this.target;
    // A second call finds target already null and throws here, before it can reach the nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views so the fragment no longer holds this view
    // tree.
    target.ivBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSignature = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvLikeNum = null;
    target.tvFollowPetNum = null;
    target.llToPersonHome = null;
    target.llToReward = null;
    target.llToChangePassword = null;
    target.llToSetting = null;
    target.imHeadBg = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // listener holds; the saved reference is then dropped.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    llToPersonHomeView.setOnClickListener(null);
    llToPersonHomeView = null;
    llToRewardView.setOnClickListener(null);
    llToRewardView = null;
    llToChangePasswordView.setOnClickListener(null);
    llToChangePasswordView = null;
    llToSettingView.setOnClickListener(null);
    llToSettingView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llToMyFansView.setOnClickListener(null);
    llToMyFansView = null;
    llToMyFollowView.setOnClickListener(null);
    llToMyFollowView = null;
    llToMyPetView.setOnClickListener(null);
    llToMyPetView = null;
    llToMyQuestionView.setOnClickListener(null);
    llToMyQuestionView = null;
    llToMyFollowPetView.setOnClickListener(null);
    llToMyFollowPetView = null;
    llToMyCollectionView.setOnClickListener(null);
    llToMyCollectionView = null;
  }
}
