/*
 * Binds the main screen layout R.layout.activity_secret_space_main: inflate builds the view tree
 * and bind pulls seventeen child views out of it by id, storing them with the ConstraintLayout
 * root in final fields. The fields cover tip panels with their buttons and texts, back and add
 * icons, a TabLayout and a ViewPager, plus plain status and navigation bar views. Callers should
 * reach the views through a binding returned by bind or inflate, because that is where every
 * required id is checked; a missing id ends in a NullPointerException carrying its resource name.
 */
package app.telberel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cydalin.telberel.R;

public final class ActivityTelbeRelMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton btnGotIt;

  public final AppCompatButton btnSetting;

  public final ConstraintLayout clPinTip;

  public final FrameLayout flNavigation;

  public final AppCompatImageView ivAdd;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivSpaceTip;

  public final LinearLayoutCompat llSpaceTip;

  public final LinearLayoutCompat llTipSettings;

  public final ConstraintLayout llTipTop;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup and callers get only
   * View methods without a cast.
   */
  public final View navigationBar;

  public final View statusBar;

  public final TabLayout tabs;

  public final AppCompatTextView tvPinTip1;

  public final AppCompatTextView tvPinTip2;

  public final AppCompatTextView tvTitle;

  public final ViewPager vp;

  /**
   * Stores references as given without checks; only bind guarantees that none is null.
   */
  public ActivityTelbeRelMainBinding(ConstraintLayout rootView, AppCompatButton btnGotIt,
      AppCompatButton btnSetting, ConstraintLayout clPinTip, FrameLayout flNavigation,
      AppCompatImageView ivAdd, AppCompatImageView ivBack, AppCompatImageView ivSpaceTip,
      LinearLayoutCompat llSpaceTip, LinearLayoutCompat llTipSettings, ConstraintLayout llTipTop,
      View navigationBar, View statusBar, TabLayout tabs, AppCompatTextView tvPinTip1,
      AppCompatTextView tvPinTip2, AppCompatTextView tvTitle, ViewPager vp) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.btnSetting = btnSetting;
    this.clPinTip = clPinTip;
    this.flNavigation = flNavigation;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivSpaceTip = ivSpaceTip;
    this.llSpaceTip = llSpaceTip;
    this.llTipSettings = llTipSettings;
    this.llTipTop = llTipTop;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.tabs = tabs;
    this.tvPinTip1 = tvPinTip1;
    this.tvPinTip2 = tvPinTip2;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTelbeRelMainBinding inflate(LayoutInflater inflater) {
    // No parent: nothing is attached and the root's layout_ attributes are not applied, since the
    // inflater has no container to build layout params for.
    return inflate(inflater, null, false);
  }

  public static ActivityTelbeRelMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root rather than parent;
    // attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_secret_space_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTelbeRelMainBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run in alphabetical id order, and the first failure wins: with both iv_back and
    // tv_title absent, id stops at R.id.iv_back and tv_title is never searched.
    missingId: {
      id = R.id.btn_got_it;
      // findChildViewById searches the root's descendants and returns null when none matches,
      // which is the signal each check below tests.
      AppCompatButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AppCompatButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cl_pin_tip;
      ConstraintLayout clPinTip = ViewBindings.findChildViewById(rootView, id);
      if (clPinTip == null) {
        break missingId;
      }

      id = R.id.fl_navigation;
      FrameLayout flNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flNavigation == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_space_tip;
      AppCompatImageView ivSpaceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceTip == null) {
        break missingId;
      }

      id = R.id.ll_space_tip;
      LinearLayoutCompat llSpaceTip = ViewBindings.findChildViewById(rootView, id);
      if (llSpaceTip == null) {
        break missingId;
      }

      id = R.id.ll_tip_settings;
      LinearLayoutCompat llTipSettings = ViewBindings.findChildViewById(rootView, id);
      if (llTipSettings == null) {
        break missingId;
      }

      id = R.id.ll_tip_top;
      ConstraintLayout llTipTop = ViewBindings.findChildViewById(rootView, id);
      if (llTipTop == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      // Generic lookup: if the view under R.id.tabs is not a TabLayout, the assignment throws
      // ClassCastException rather than taking the null branch.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_pin_tip1;
      AppCompatTextView tvPinTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTip1 == null) {
        break missingId;
      }

      id = R.id.tv_pin_tip2;
      AppCompatTextView tvPinTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; this line is reached only when
      // all seventeen lookups returned non-null.
      return new ActivityTelbeRelMainBinding((ConstraintLayout) rootView, btnGotIt, btnSetting,
          clPinTip, flNavigation, ivAdd, ivBack, ivSpaceTip, llSpaceTip, llTipSettings, llTipTop,
          navigationBar, statusBar, tabs, tvPinTip1, tvPinTip2, tvTitle, vp);
    }
    // getResourceName gives the package:type/name form of the id, so the message identifies the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
