/*
 * Binds the row views of a MovementAdapter.Holder: the constructor looks up each required child of
 * the row view by its resource id and stores it in the matching holder field, and unbind clears
 * those fields again. The instance keeps a reference to its holder between the two calls, and
 * unbind works once only. The field list here must match the annotated fields of
 * MovementAdapter.Holder and the ids in the row layout. If a view is added to, renamed in or
 * removed from the holder, this class needs the same change.
 */
package com.eldaria.as_pet_club.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

/**
 * Implements Unbinder so that the owner of a binding can later release every view reference
 * through a single unbind call.
 */
public class MovementAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding filled; it is set to null by unbind, which marks the binding
   * as cleared.
   */
  private MovementAdapter.Holder target;

  /**
   * Runs once per holder, with source as the inflated row; every lookup below is a required
   * lookup, so binding stops on the first id that is missing from the layout or points to a view
   * of the wrong class.
   */
  public MovementAdapter$Holder_ViewBinding(MovementAdapter.Holder target, View source) {
    this.target = target;

    // The quoted text names the holder field, so that a failed lookup can report which field could
    // not be bound.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.imAttention = Utils.findRequiredViewAsType(source, R.id.im_attention, "field 'imAttention'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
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
    // The grid is looked up as the project's NoScrollGridView, so the view under this id in the
    // layout has to be of that class.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.llType6 = Utils.findRequiredViewAsType(source, R.id.ll_type6, "field 'llType6'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the reference to a local keeps the target reachable for the clearing below after the
    // instance field has been nulled.
    MovementAdapter.Holder target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views; the holder can no
    // longer be used to update the row after this.
    target.ivAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvAge = null;
    target.imAttention = null;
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
    target.ivLike = null;
    target.tvLikeNum = null;
    target.llLike = null;
    target.tvMessageNum = null;
    target.llMessage = null;
    target.tvShareNum = null;
    target.llShare = null;
  }
}
