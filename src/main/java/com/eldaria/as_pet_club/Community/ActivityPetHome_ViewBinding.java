/*
 * Connects ActivityPetHome's annotated fields to the views in its layout and wires nine of them to
 * the activity's single onViewClicked handler. The other thirty are found by id and type only. The
 * constructor must run after the activity's content view exists. unbind clears all thirty-nine
 * fields and then detaches the nine listeners, so the views and the activity can be released.
 */
package com.eldaria.as_pet_club.Community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.MyScrollView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class ActivityPetHome_ViewBinding implements Unbinder {
  private ActivityPetHome target;

  /**
   * Each clickable view is also kept in its own View field, because unbind nulls the target's
   * fields before it detaches the listeners.
   */
  private View ivPetAvatar1View;

  private View ivLikePetView;

  private View llToTalkView;

  private View ivPetAvatar2View;

  private View llToHomeView;

  private View llToPetListView;

  private View tvEditBgView;

  private View tvEditView;

  private View ivBack1View;

  public ActivityPetHome_ViewBinding(ActivityPetHome target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the nine anonymous listeners below capture it and call onViewClicked
   * on that reference.
   */
  public ActivityPetHome_ViewBinding(final ActivityPetHome target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if iv_pet_avatar1 is missing;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pet_avatar1, "field 'ivPetAvatar1' and method 'onViewClicked'");
    target.ivPetAvatar1 = Utils.castView(view, R.id.iv_pet_avatar1, "field 'ivPetAvatar1'", ImageView.class);
    ivPetAvatar1View = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views of the first block are bound without listeners; findRequiredViewAsType
    // both finds and casts each view, and fails with the field name in the message.
    target.ivPetBreedingState = Utils.findRequiredViewAsType(source, R.id.iv_pet_breeding_state, "field 'ivPetBreedingState'", ImageView.class);
    // Lookups run in this order, so if an id is missing, binding stops at that line with an
    // exception and every later field stays null.
    target.tvPetName1 = Utils.findRequiredViewAsType(source, R.id.tv_pet_name1, "field 'tvPetName1'", TextView.class);
    target.tvPetSale1 = Utils.findRequiredViewAsType(source, R.id.tv_pet_sale1, "field 'tvPetSale1'", TextView.class);
    target.ivPetSex1 = Utils.findRequiredViewAsType(source, R.id.iv_pet_sex1, "field 'ivPetSex1'", ImageView.class);
    target.tvPetAge1 = Utils.findRequiredViewAsType(source, R.id.tv_pet_age1, "field 'tvPetAge1'", TextView.class);
    target.tvPetWeight1 = Utils.findRequiredViewAsType(source, R.id.tv_pet_weight1, "field 'tvPetWeight1'", TextView.class);
    target.tvPetBirth1 = Utils.findRequiredViewAsType(source, R.id.tv_pet_birth1, "field 'tvPetBirth1'", TextView.class);
    target.tvPetIntroduction1 = Utils.findRequiredViewAsType(source, R.id.tv_pet_introduction1, "field 'tvPetIntroduction1'", TextView.class);
    target.flTopView1 = Utils.findRequiredViewAsType(source, R.id.fl_top_view1, "field 'flTopView1'", FrameLayout.class);
    // ivBottomPetAvatar, tvHostName and tvHostPetSize get no click handler; in this stretch only
    // ivLikePet and llToTalk react to taps.
    target.ivBottomPetAvatar = Utils.findRequiredViewAsType(source, R.id.iv_bottom_pet_avatar, "field 'ivBottomPetAvatar'", ImageView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.tvHostPetSize = Utils.findRequiredViewAsType(source, R.id.tv_host_pet_size, "field 'tvHostPetSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like_pet, "field 'ivLikePet' and method 'onViewClicked'");
    target.ivLikePet = Utils.castView(view, R.id.iv_like_pet, "field 'ivLikePet'", ImageView.class);
    ivLikePetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llToTalk is a LinearLayout, so a tap anywhere on that row reaches the handler, not just a
    // tap on one of its children.
    view = Utils.findRequiredView(source, R.id.ll_to_talk, "field 'llToTalk' and method 'onViewClicked'");
    target.llToTalk = Utils.castView(view, R.id.ll_to_talk, "field 'llToTalk'", LinearLayout.class);
    llToTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llBottomView and rlTitle are bound only so the activity can reach them; neither gets a
    // listener.
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The suffix-2 block mirrors the suffix-1 fields but has no weight or breeding-state view, and
    // again only the avatar is clickable.
    view = Utils.findRequiredView(source, R.id.iv_pet_avatar2, "field 'ivPetAvatar2' and method 'onViewClicked'");
    target.ivPetAvatar2 = Utils.castView(view, R.id.iv_pet_avatar2, "field 'ivPetAvatar2'", ImageView.class);
    ivPetAvatar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPetName2 = Utils.findRequiredViewAsType(source, R.id.tv_pet_name2, "field 'tvPetName2'", TextView.class);
    target.tvPetSale2 = Utils.findRequiredViewAsType(source, R.id.tv_pet_sale2, "field 'tvPetSale2'", TextView.class);
    target.ivPetSex2 = Utils.findRequiredViewAsType(source, R.id.iv_pet_sex2, "field 'ivPetSex2'", ImageView.class);
    target.tvPetAge2 = Utils.findRequiredViewAsType(source, R.id.tv_pet_age2, "field 'tvPetAge2'", TextView.class);
    target.tvPetBirth2 = Utils.findRequiredViewAsType(source, R.id.tv_pet_birth2, "field 'tvPetBirth2'", TextView.class);
    target.tvPetIntroduction2 = Utils.findRequiredViewAsType(source, R.id.tv_pet_introduction2, "field 'tvPetIntroduction2'", TextView.class);
    target.flTopView2 = Utils.findRequiredViewAsType(source, R.id.fl_top_view2, "field 'flTopView2'", FrameLayout.class);
    // llToHome and llToPetList both go to the same onViewClicked, which has to tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.ll_to_home, "field 'llToHome' and method 'onViewClicked'");
    target.llToHome = Utils.castView(view, R.id.ll_to_home, "field 'llToHome'", LinearLayout.class);
    llToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_pet_list, "field 'llToPetList' and method 'onViewClicked'");
    target.llToPetList = Utils.castView(view, R.id.ll_to_pet_list, "field 'llToPetList'", LinearLayout.class);
    llToPetListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lvMovement is bound as a NoScrollListView with no listener here, so any item click handling
    // has to be set elsewhere.
    target.lvMovement = Utils.findRequiredViewAsType(source, R.id.lv_movement, "field 'lvMovement'", NoScrollListView.class);
    target.flTop1 = Utils.findRequiredViewAsType(source, R.id.fl_top1, "field 'flTop1'", FrameLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // tvEditBg and tvEdit are TextViews that act as buttons; both share onViewClicked with the
    // other seven clickable views.
    view = Utils.findRequiredView(source, R.id.tv_edit_bg, "field 'tvEditBg' and method 'onViewClicked'");
    target.tvEditBg = Utils.castView(view, R.id.tv_edit_bg, "field 'tvEditBg'", TextView.class);
    tvEditBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivBack1 is the last clickable view; with it, all nine listeners are in place.
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
    target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    ivBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
    // swipe_refresh_header, swipe_target and swipe_load_more_footer are the child ids
    // SwipeToLoadLayout looks for, so these three views must sit inside swipe_to_load.
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    // swipeToLoad is bound after its three children; the order does not matter, because every
    // lookup searches the same source tree.
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    target.llPetIntroduction1View = Utils.findRequiredViewAsType(source, R.id.ll_pet_introduction1_view, "field 'llPetIntroduction1View'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityPetHome target = this.target;
    // A second unbind throws; this.target is cleared right after the check so that any repeated
    // call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-nine fields are nulled, the clickable ones included, so the activity keeps no
    // view references after unbind.
    target.ivPetAvatar1 = null;
    target.ivPetBreedingState = null;
    target.tvPetName1 = null;
    target.tvPetSale1 = null;
    target.ivPetSex1 = null;
    target.tvPetAge1 = null;
    target.tvPetWeight1 = null;
    target.tvPetBirth1 = null;
    target.tvPetIntroduction1 = null;
    target.flTopView1 = null;
    target.ivBottomPetAvatar = null;
    target.tvHostName = null;
    target.tvHostPetSize = null;
    target.ivLikePet = null;
    target.llToTalk = null;
    target.llBottomView = null;
    target.rlTitle = null;
    target.ivPetAvatar2 = null;
    target.tvPetName2 = null;
    target.tvPetSale2 = null;
    target.ivPetSex2 = null;
    target.tvPetAge2 = null;
    target.tvPetBirth2 = null;
    target.tvPetIntroduction2 = null;
    target.flTopView2 = null;
    target.llToHome = null;
    target.llToPetList = null;
    target.lvMovement = null;
    target.flTop1 = null;
    target.ivBg = null;
    target.tvEditBg = null;
    target.tvEdit = null;
    target.ivBack1 = null;
    target.ivBg2 = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoad = null;
    target.llPetIntroduction1View = null;

    // Listeners are detached through the saved View fields, because the target's copies are
    // already null here; this drops each listener's hold on the activity.
    ivPetAvatar1View.setOnClickListener(null);
    ivPetAvatar1View = null;
    ivLikePetView.setOnClickListener(null);
    ivLikePetView = null;
    llToTalkView.setOnClickListener(null);
    llToTalkView = null;
    ivPetAvatar2View.setOnClickListener(null);
    ivPetAvatar2View = null;
    llToHomeView.setOnClickListener(null);
    llToHomeView = null;
    llToPetListView.setOnClickListener(null);
    llToPetListView = null;
    tvEditBgView.setOnClickListener(null);
    tvEditBgView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    // After this, the binding holds neither the target nor any view, so it can be dropped.
    ivBack1View.setOnClickListener(null);
    ivBack1View = null;
  }
}
