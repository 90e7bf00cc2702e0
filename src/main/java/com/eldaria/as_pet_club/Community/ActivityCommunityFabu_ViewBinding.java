/*
 * Binds the views of an ActivityCommunityFabu layout into that activity's fields and sends taps on
 * five of them to its onViewClicked method. The constructor finds each id under the source view
 * and checks its type, and it throws if a required view is missing. The clickable views are kept
 * in this object so that unbind can remove their listeners after nulling the activity's fields.
 * unbind may be called only once.
 */
package com.eldaria.as_pet_club.Community;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;

public class ActivityCommunityFabu_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call throws when it finds it null.
   */
  private ActivityCommunityFabu target;

  /**
   * The five View fields keep the views that received listeners, so unbind can clear them. They
   * are assigned in the constructor and nulled in unbind.
   */
  private View view7f090213;

  private View view7f09026d;

  private View view7f0904a5;

  private View view7f09029a;

  private View view7f090292;

  /**
   * Binds against the window decor view, so setContentView must already have run. Otherwise the
   * first required lookup throws.
   */
  public ActivityCommunityFabu_ViewBinding(ActivityCommunityFabu target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCommunityFabu_ViewBinding(final ActivityCommunityFabu target, View source) {
    this.target = target;

    View view;
    // Fetching the plain View first and then calling castView lets the same object be stored in
    // view7f090213 for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090213 = view;
    // A debounced listener capturing target. All five clickable views route to onViewClicked,
    // which must tell them apart by clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edDes = Utils.findRequiredViewAsType(source, R.id.ed_des, "field 'edDes'", EditText.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.imPet = Utils.findRequiredViewAsType(source, R.id.im_pet, "field 'imPet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pet, "field 'llPet' and method 'onViewClicked'");
    target.llPet = Utils.castView(view, R.id.ll_pet, "field 'llPet'", LinearLayout.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabu, "field 'tvFabu' and method 'onViewClicked'");
    target.tvFabu = Utils.castView(view, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imVideoPath = Utils.findRequiredViewAsType(source, R.id.im_video_path, "field 'imVideoPath'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
    // llVideo is checked as a FrameLayout, unlike the LinearLayout rows above. The layout must
    // declare it with a compatible type, or the cast check throws.
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", FrameLayout.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCommunityFabu target = this.target;
    // Guards against unbinding twice. target is cleared right after this, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edDes = null;
    target.gv = null;
    target.imPet = null;
    target.llPet = null;
    target.tvType = null;
    target.llType = null;
    target.tvFabu = null;
    target.imVideoPath = null;
    target.llVideo = null;

    // Removes the listeners that capture the activity, so the stored views no longer keep it
    // reachable. Taps on them after this do nothing.
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}
