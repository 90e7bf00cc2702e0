/*
 * Binds the views of an ActivityCommunityEva layout into that activity's fields, and sends taps on
 * seven of them to its single onViewClicked method. The constructor looks up each id inside the
 * source view and casts it to the field's declared type. ButterKnife's required lookups throw if a
 * view is missing or has another type, so a layout change that drops or retypes any of these ids
 * fails at bind time rather than later. The seven clickable views are also kept in this object so
 * that unbind can detach their listeners. unbind then nulls every bound field on the activity, and
 * it may run only once per binding.
 */
package com.eldaria.as_pet_club.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class ActivityCommunityEva_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here to detect a second call
   * and throw.
   */
  private ActivityCommunityEva target;

  /**
   * The seven View fields each hold a view that got a click listener. They are set once in the
   * constructor and exist only so unbind can remove those listeners and drop the references.
   */
  private View view7f0901db;

  private View view7f09027b;

  private View view7f090266;

  private View view7f090213;

  private View view7f090212;

  private View view7f090267;

  private View view7f090492;

  /**
   * Uses the window's decor view as the lookup root. The activity's content view must already be
   * set, or the required lookups below throw for the first missing id.
   */
  public ActivityCommunityEva_ViewBinding(ActivityCommunityEva target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns target before any lookup. Each lookup passes a description naming the field, or the
   * field and method, and ButterKnife puts that description in the exception it throws when the
   * view is absent or mistyped.
   */
  public ActivityCommunityEva_ViewBinding(final ActivityCommunityEva target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener. findRequiredView returns
    // the plain View, and castView then checks its type, so the same object can be stored for
    // listener removal.
    View view;
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090213 = view;
    // A debouncing listener, so rapid repeated taps do not each reach onViewClicked. The anonymous
    // class captures target, which is why unbind must clear these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven clickable views call this same method, so onViewClicked has to tell them apart
        // by clickedView, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // The llType1 to llType6 containers are bound in order together with their image slots. The
    // counts rise from one image (im11) to four (im41 to im44), then the grid gv under llType5.
    target.llType1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'llType1'", LinearLayout.class);
    target.im11 = Utils.findRequiredViewAsType(source, R.id.im_11, "field 'im11'", ImageView.class);
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    target.im21 = Utils.findRequiredViewAsType(source, R.id.im_21, "field 'im21'", ImageView.class);
    target.im22 = Utils.findRequiredViewAsType(source, R.id.im_22, "field 'im22'", ImageView.class);
    target.llType3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'llType3'", LinearLayout.class);
    target.im31 = Utils.findRequiredViewAsType(source, R.id.im_31, "field 'im31'", ImageView.class);
    target.im32 = Utils.findRequiredViewAsType(source, R.id.im_32, "field 'im32'", ImageView.class);
    target.im33 = Utils.findRequiredViewAsType(source, R.id.im_33, "field 'im33'", ImageView.class);
    target.llType4 = Utils.findRequiredViewAsType(source, R.id.ll_type4, "field 'llType4'", LinearLayout.class);
    target.im41 = Utils.findRequiredViewAsType(source, R.id.im_41, "field 'im41'", ImageView.class);
    target.im42 = Utils.findRequiredViewAsType(source, R.id.im_42, "field 'im42'", ImageView.class);
    target.im43 = Utils.findRequiredViewAsType(source, R.id.im_43, "field 'im43'", ImageView.class);
    target.im44 = Utils.findRequiredViewAsType(source, R.id.im_44, "field 'im44'", ImageView.class);
    target.llType5 = Utils.findRequiredViewAsType(source, R.id.ll_type5, "field 'llType5'", LinearLayout.class);
    // NoScrollGridView and NoScrollListView come from the utility views package. The type check
    // only passes if the layout declares exactly those classes or their subclasses.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.llType6 = Utils.findRequiredViewAsType(source, R.id.ll_type6, "field 'llType6'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lvEva = Utils.findRequiredViewAsType(source, R.id.lv_eva, "field 'lvEva'", NoScrollListView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    // The like, message and share rows follow the same pattern as the back button. Their number
    // TextViews are bound separately as plain fields without listeners.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    view7f090266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view7f09027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_attention, "field 'imAttention' and method 'onViewClicked'");
    target.imAttention = Utils.castView(view, R.id.im_attention, "field 'imAttention'", ImageView.class);
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The scroll view and the second set of counters are plain fields with no click handling.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tvShareNum2 = Utils.findRequiredViewAsType(source, R.id.tv_share_num2, "field 'tvShareNum2'", TextView.class);
    target.tvReviewNum2 = Utils.findRequiredViewAsType(source, R.id.tv_review_num2, "field 'tvReviewNum2'", TextView.class);
    target.tvLikeNum2 = Utils.findRequiredViewAsType(source, R.id.tv_like_num2, "field 'tvLikeNum2'", TextView.class);
    // The delete text is the last clickable view. It is bound like the others and stored in
    // view7f090492.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f090492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCommunityEva target = this.target;
    // A second unbind on the same binding fails here instead of silently nulling already-cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, and the activity is reached only through the local copy. A repeat
    // call therefore hits the check above even if the rest of this method throws.
    this.target = null;

    target.llParent = null;
    target.ivBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvDes = null;
    target.ivVideo = null;
    target.ivPlay = null;
    target.llType1 = null;
    target.im11 = null;
    target.llType2 = null;
    target.im21 = null;
    target.im22 = null;
    target.llType3 = null;
    target.im31 = null;
    target.im32 = null;
    target.im33 = null;
    target.llType4 = null;
    target.im41 = null;
    target.im42 = null;
    target.im43 = null;
    target.im44 = null;
    target.llType5 = null;
    target.gv = null;
    target.llType6 = null;
    target.tvTime = null;
    target.lvEva = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.llLike = null;
    target.tvMessageNum = null;
    target.llMessage = null;
    target.tvShareNum = null;
    target.llShare = null;
    target.imAttention = null;
    target.sv = null;
    target.tvShareNum2 = null;
    target.tvReviewNum2 = null;
    target.tvLikeNum2 = null;
    target.tvDelete = null;

    // Detaches each stored view's listener. Otherwise the listeners, which capture the activity,
    // keep it reachable for as long as these views live. After this, taps on those views no longer
    // reach onViewClicked.
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f090492.setOnClickListener(null);
    view7f090492 = null;
  }
}
