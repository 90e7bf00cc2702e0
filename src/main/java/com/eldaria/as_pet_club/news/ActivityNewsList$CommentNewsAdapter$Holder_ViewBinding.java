/*
 * Fills every view field of the comment row holder from the inflated row view, and clears those
 * fields again in unbind. The constructor runs when the holder calls ButterKnife.bind(this, view),
 * and a binding can be unbound only once.
 */
package com.eldaria.as_pet_club.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityNewsList$CommentNewsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. A null here marks the binding as already cleared.
   */
  private ActivityNewsList.CommentNewsAdapter.Holder target;

  public ActivityNewsList$CommentNewsAdapter$Holder_ViewBinding(
      ActivityNewsList.CommentNewsAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view has another type, so removing any of these ids from the layout breaks row creation.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // This field is a plain View, so it needs no type check or cast.
    target.viewRedTip = Utils.findRequiredView(source, R.id.view_red_tip, "field 'viewRedTip'");
    target.tvDoReply = Utils.findRequiredViewAsType(source, R.id.tv_do_reply, "field 'tvDoReply'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlArticleView = Utils.findRequiredViewAsType(source, R.id.rl_article_view, "field 'rlArticleView'", RelativeLayout.class);
    target.ivArticleImg = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'ivArticleImg'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityNewsList.CommentNewsAdapter.Holder target = this.target;
    // A second unbind on the same binding throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ivAvatar = null;
    target.tvName = null;
    target.time = null;
    target.viewRedTip = null;
    target.tvDoReply = null;
    target.tvContent = null;
    target.rlArticleView = null;
    target.ivArticleImg = null;
    target.ivVideoPlay = null;
    target.tvArticleTitle = null;
    target.tvArticleContent = null;
  }
}
