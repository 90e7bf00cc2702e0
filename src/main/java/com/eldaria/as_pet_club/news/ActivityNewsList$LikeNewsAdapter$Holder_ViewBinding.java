/*
 * Wires the seven views of a like row into the like adapter's holder, and clears them on unbind.
 * Unlike the comment row, this holder has no avatar, name or content fields, so the like layout
 * needs only these ids. Each missing or mistyped id throws when the row is first created.
 */
package com.eldaria.as_pet_club.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityNewsList$LikeNewsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. It is null after the first unbind.
   */
  private ActivityNewsList.LikeNewsAdapter.Holder target;

  public ActivityNewsList$LikeNewsAdapter$Holder_ViewBinding(ActivityNewsList.LikeNewsAdapter.Holder target,
      View source) {
    this.target = target;

    // The unread dot is bound as a plain View, without a type argument.
    target.viewRedTip = Utils.findRequiredView(source, R.id.view_red_tip, "field 'viewRedTip'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The article block is expected to be a RelativeLayout, because the holder field has that
    // type.
    target.rlArticleView = Utils.findRequiredViewAsType(source, R.id.rl_article_view, "field 'rlArticleView'", RelativeLayout.class);
    target.ivArticleImg = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'ivArticleImg'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityNewsList.LikeNewsAdapter.Holder target = this.target;
    // Guards against a repeated unbind by throwing once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRedTip = null;
    target.time = null;
    target.rlArticleView = null;
    target.ivArticleImg = null;
    target.ivVideoPlay = null;
    target.tvArticleTitle = null;
    target.tvArticleContent = null;
  }
}
