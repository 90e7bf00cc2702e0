/*
 * Wires the add-pet screen into ActivityAddPet. Thirteen views are stored in the activity's
 * fields, and thirteen clickable views route clicks, as the clicked View, to the activity's single
 * onViewClicked handler. Three views (the avatar and the two name and description rows) are both
 * stored and clickable. The tv_pet_* display fields and the tv_select_* click targets use separate
 * ids, and only the select views get listeners here. unbind() reverses all of this once: it nulls
 * the activity's fields, removes every listener, forgets the held views, and throws if called
 * again.
 */
package com.eldaria.as_pet_club.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.as_pet_club.R;

public class ActivityAddPet_ViewBinding implements Unbinder {
  private ActivityAddPet target;

  /**
   * Click targets are held apart from the activity's fields, even for the three views that are
   * both. This lets unbind() remove their listeners after the activity's own fields are cleared.
   */
  private View ivPetAvatarView;

  private View llNameViewView;

  private View llDesViewView;

  private View tvSaveView;

  private View ivBackView;

  private View llSelectBirthView;

  private View tvSelectSexView;

  private View tvSelectTypeView;

  private View tvSelectWeightView;

  private View tvSelectVaccineView;

  private View tvSelectSterilizationView;

  private View tvSelectBreedingView;

  private View tvSelectSaleView;

  /**
   * Binds against the window's decor view, so the content view must already be set or the first
   * required lookup throws.
   */
  public ActivityAddPet_ViewBinding(ActivityAddPet target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddPet_ViewBinding(final ActivityAddPet target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up as a View first because it also needs a click listener; castView
    // then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pet_avatar, "field 'ivPetAvatar' and method 'onViewClicked'");
    target.ivPetAvatar = Utils.castView(view, R.id.iv_pet_avatar, "field 'ivPetAvatar'", ImageView.class);
    ivPetAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here to tv_pet_sale the views are fields only; no click handling is attached to them.
    target.etPetName = Utils.findRequiredViewAsType(source, R.id.et_pet_name, "field 'etPetName'", EditText.class);
    target.tvPetSex = Utils.findRequiredViewAsType(source, R.id.tv_pet_sex, "field 'tvPetSex'", TextView.class);
    target.tvPetType = Utils.findRequiredViewAsType(source, R.id.tv_pet_type, "field 'tvPetType'", TextView.class);
    target.tvPetBirth = Utils.findRequiredViewAsType(source, R.id.tv_pet_birth, "field 'tvPetBirth'", TextView.class);
    target.tvPetWeight = Utils.findRequiredViewAsType(source, R.id.tv_pet_weight, "field 'tvPetWeight'", TextView.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    target.tvPetVaccine = Utils.findRequiredViewAsType(source, R.id.tv_pet_vaccine, "field 'tvPetVaccine'", TextView.class);
    target.tvPetSterilization = Utils.findRequiredViewAsType(source, R.id.tv_pet_sterilization, "field 'tvPetSterilization'", TextView.class);
    target.tvPetBreeding = Utils.findRequiredViewAsType(source, R.id.tv_pet_breeding, "field 'tvPetBreeding'", TextView.class);
    target.tvPetSale = Utils.findRequiredViewAsType(source, R.id.tv_pet_sale, "field 'tvPetSale'", TextView.class);
    // llNameView and llDesView are LinearLayout containers that are stored and clickable, so a tap
    // on the container reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_name_view, "field 'llNameView' and method 'onViewClicked'");
    target.llNameView = Utils.castView(view, R.id.ll_name_view, "field 'llNameView'", LinearLayout.class);
    llNameViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_des_view, "field 'llDesView' and method 'onViewClicked'");
    target.llDesView = Utils.castView(view, R.id.ll_des_view, "field 'llDesView'", LinearLayout.class);
    llDesViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the views are click targets only. The activity gets no field for them, so the
    // private fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_select_birth is a container while the other selectors are TextViews. All of them forward
    // to the same handler.
    view = Utils.findRequiredView(source, R.id.ll_select_birth, "method 'onViewClicked'");
    llSelectBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_sex, "method 'onViewClicked'");
    tvSelectSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_type, "method 'onViewClicked'");
    tvSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_weight, "method 'onViewClicked'");
    tvSelectWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_vaccine, "method 'onViewClicked'");
    tvSelectVaccineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_sterilization, "method 'onViewClicked'");
    tvSelectSterilizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_breeding, "method 'onViewClicked'");
    tvSelectBreedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_sale, "method 'onViewClicked'");
    tvSelectSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAddPet target = this.target;
    // A binding can be released once; after that target is null and any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.ivPetAvatar = null;
    target.etPetName = null;
    target.tvPetSex = null;
    target.tvPetType = null;
    target.tvPetBirth = null;
    target.tvPetWeight = null;
    target.etIntroduction = null;
    target.tvPetVaccine = null;
    target.tvPetSterilization = null;
    target.tvPetBreeding = null;
    target.tvPetSale = null;
    target.llNameView = null;
    target.llDesView = null;

    // Each listener is removed before its field is nulled, because that field is the only handle
    // left on the view at this point.
    ivPetAvatarView.setOnClickListener(null);
    ivPetAvatarView = null;
    llNameViewView.setOnClickListener(null);
    llNameViewView = null;
    llDesViewView.setOnClickListener(null);
    llDesViewView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSelectBirthView.setOnClickListener(null);
    llSelectBirthView = null;
    tvSelectSexView.setOnClickListener(null);
    tvSelectSexView = null;
    tvSelectTypeView.setOnClickListener(null);
    tvSelectTypeView = null;
    tvSelectWeightView.setOnClickListener(null);
    tvSelectWeightView = null;
    tvSelectVaccineView.setOnClickListener(null);
    tvSelectVaccineView = null;
    tvSelectSterilizationView.setOnClickListener(null);
    tvSelectSterilizationView = null;
    tvSelectBreedingView.setOnClickListener(null);
    tvSelectBreedingView = null;
    tvSelectSaleView.setOnClickListener(null);
    tvSelectSaleView = null;
  }
}
