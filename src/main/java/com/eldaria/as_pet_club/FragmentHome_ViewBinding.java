/*
 * Binds a FragmentHome to the views found under a root view and routes their clicks back to it.
 * The constructor looks up each view by resource id and stores it in a fragment field. For
 * fourteen of those views it also installs a debouncing click listener that calls the fragment's
 * onViewClicked, and it keeps those fourteen views in its own fields. unbind then nulls all
 * twenty-six fragment fields, detaches the fourteen listeners through the kept references, and
 * throws if it is called a second time.
 */
package com.eldaria.as_pet_club;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jude.rollviewpager.RollPagerView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the returned instance and calls unbind
 * once when it no longer needs the views.
 */
public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null only after unbind, and unbind uses that to detect a repeated
   * call.
   */
  private FragmentHome target;

  /**
   * Binder-side copies of the clickable views, kept because unbind nulls the fragment's fields
   * before it removes the listeners and needs these references to reach the views.
   */
  private View llSelectPositionView;
  private View llSearchView;
  private View menu1View;
  private View menu2View;
  private View menu3View;
  private View menu4View;
  private View mlPetStarView;
  private View mlPetBeautyView;
  private View mlPetHospitalView;
  private View mlPetDoctorView;
  private View mlPetKnowledgeView;
  private View imType1View;
  private View imType2View;
  private View imType3View;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes the Utils call
   * throw, and the quoted description appears in that error; construction therefore either binds
   * everything or fails.
   */
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same raw View can be cast into the fragment
    // field, stored in the binder field and given a listener.
    View view;
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // Clickable views take two steps, an untyped lookup and then castView, because the untyped
    // View must also be kept for unbind, whereas plain fields use the one-step
    // findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ll_select_position, "field 'llSelectPosition' and method 'onViewClicked'");
    target.llSelectPosition = Utils.castView(view, R.id.ll_select_position, "field 'llSelectPosition'", LinearLayout.class);
    llSelectPositionView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks from any such
    // listener until the main thread re-enables them, so a rapid double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Captures the constructor parameter rather than this.target, so clearing this.target in
        // unbind does not stop the call; removing the listeners in unbind is what ends it.
        target.onViewClicked(v);
      }
    });
    // Same pattern as above; every clickable view shares the single onViewClicked handler, which
    // has to tell the views apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A field with no click handler, so no binder-side reference is kept and unbind only nulls the
    // fragment field.
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.roll = Utils.findRequiredViewAsType(source, R.id.roll, "field 'roll'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.menu1, "field 'menu1' and method 'onViewClicked'");
    target.menu1 = Utils.castView(view, R.id.menu1, "field 'menu1'", LinearLayout.class);
    menu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu2, "field 'menu2' and method 'onViewClicked'");
    target.menu2 = Utils.castView(view, R.id.menu2, "field 'menu2'", LinearLayout.class);
    menu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu3, "field 'menu3' and method 'onViewClicked'");
    target.menu3 = Utils.castView(view, R.id.menu3, "field 'menu3'", LinearLayout.class);
    menu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu4, "field 'menu4' and method 'onViewClicked'");
    target.menu4 = Utils.castView(view, R.id.menu4, "field 'menu4'", LinearLayout.class);
    menu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The MyLine views share the same handler as the menus; the list or layout bound right after
    // each one gets no listener.
    view = Utils.findRequiredView(source, R.id.ml_pet_star, "field 'mlPetStar' and method 'onViewClicked'");
    target.mlPetStar = Utils.castView(view, R.id.ml_pet_star, "field 'mlPetStar'", MyLine.class);
    mlPetStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvPetStar = Utils.findRequiredViewAsType(source, R.id.lv_pet_star, "field 'lvPetStar'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.ml_pet_beauty, "field 'mlPetBeauty' and method 'onViewClicked'");
    target.mlPetBeauty = Utils.castView(view, R.id.ml_pet_beauty, "field 'mlPetBeauty'", MyLine.class);
    mlPetBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPetBeauty = Utils.findRequiredViewAsType(source, R.id.ll_pet_beauty, "field 'llPetBeauty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ml_pet_hospital, "field 'mlPetHospital' and method 'onViewClicked'");
    target.mlPetHospital = Utils.castView(view, R.id.ml_pet_hospital, "field 'mlPetHospital'", MyLine.class);
    mlPetHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvPetHospital = Utils.findRequiredViewAsType(source, R.id.lv_pet_hospital, "field 'lvPetHospital'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.ml_pet_doctor, "field 'mlPetDoctor' and method 'onViewClicked'");
    target.mlPetDoctor = Utils.castView(view, R.id.ml_pet_doctor, "field 'mlPetDoctor'", MyLine.class);
    mlPetDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPetDoctor = Utils.findRequiredViewAsType(source, R.id.ll_pet_doctor, "field 'llPetDoctor'", LinearLayout.class);
    // The scroll view and the SwipeToLoadLayout are bound only as fields; any refresh or load
    // callbacks have to be attached by the fragment itself.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.ml_pet_knowledge, "field 'mlPetKnowledge' and method 'onViewClicked'");
    target.mlPetKnowledge = Utils.castView(view, R.id.ml_pet_knowledge, "field 'mlPetKnowledge'", MyLine.class);
    mlPetKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvPetKnowledge = Utils.findRequiredViewAsType(source, R.id.lv_pet_knowledge, "field 'lvPetKnowledge'", NoScrollListView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    // imType1 to imType3 are clickable, but imType4 below is not.
    view = Utils.findRequiredView(source, R.id.im_type1, "field 'imType1' and method 'onViewClicked'");
    target.imType1 = Utils.castView(view, R.id.im_type1, "field 'imType1'", ImageView.class);
    imType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_type2, "field 'imType2' and method 'onViewClicked'");
    target.imType2 = Utils.castView(view, R.id.im_type2, "field 'imType2'", ImageView.class);
    imType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_type3, "field 'imType3' and method 'onViewClicked'");
    target.imType3 = Utils.castView(view, R.id.im_type3, "field 'imType3'", ImageView.class);
    imType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so it appears among the nulled fragment fields but not in unbind's
    // listener section.
    target.imType4 = Utils.findRequiredViewAsType(source, R.id.im_type4, "field 'imType4'", ImageView.class);
  }

  /**
   * Clears everything the constructor set; it may run once per binder.
   */
  @Override
  public void unbind() {
    // Read into a local so the fragment fields can still be nulled after this.target is cleared.
    FragmentHome target = this.target;
    // A second call finds this.target already null and fails here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a repeated call is rejected rather than
    // partly repeated.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout it no longer shows;
    // code that reads these fields after unbind will get null.
    target.tvPosition = null;
    target.llSelectPosition = null;
    target.llSearch = null;
    target.swipeRefreshHeader = null;
    target.roll = null;
    target.menu1 = null;
    target.menu2 = null;
    target.menu3 = null;
    target.menu4 = null;
    target.mlPetStar = null;
    target.lvPetStar = null;
    target.mlPetBeauty = null;
    target.llPetBeauty = null;
    target.mlPetHospital = null;
    target.lvPetHospital = null;
    target.mlPetDoctor = null;
    target.llPetDoctor = null;
    target.swipeTarget = null;
    target.swipeToLoad = null;
    target.mlPetKnowledge = null;
    target.lvPetKnowledge = null;
    target.llHome = null;
    target.imType1 = null;
    target.imType2 = null;
    target.imType3 = null;
    target.imType4 = null;

    // Each listener holds the fragment, so it is detached through the binder's copy; then the copy
    // is dropped so the binder keeps no view either.
    llSelectPositionView.setOnClickListener(null);
    llSelectPositionView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    menu1View.setOnClickListener(null);
    menu1View = null;
    menu2View.setOnClickListener(null);
    menu2View = null;
    menu3View.setOnClickListener(null);
    menu3View = null;
    menu4View.setOnClickListener(null);
    menu4View = null;
    mlPetStarView.setOnClickListener(null);
    mlPetStarView = null;
    mlPetBeautyView.setOnClickListener(null);
    mlPetBeautyView = null;
    mlPetHospitalView.setOnClickListener(null);
    mlPetHospitalView = null;
    mlPetDoctorView.setOnClickListener(null);
    mlPetDoctorView = null;
    mlPetKnowledgeView.setOnClickListener(null);
    mlPetKnowledgeView = null;
    imType1View.setOnClickListener(null);
    imType1View = null;
    imType2View.setOnClickListener(null);
    imType2View = null;
    imType3View.setOnClickListener(null);
    imType3View = null;
  }
}
