/*
 * Wraps the activity_user_center layout so callers get typed references to its views instead of
 * calling findViewById themselves. Both inflate overloads end in bind, which looks up each of the
 * twenty child views in a fixed order, casts each one to its declared type and passes them with
 * the root to the constructor. If a view cannot be found, bind throws a NullPointerException
 * naming the missing id, so every field of a binding returned by bind is set. The object holds
 * nothing but these final references.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obterio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the view it receives to ConstraintLayout,
   * so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flNavigation;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivSales;

  /**
   * Typed as plain View, so bind assigns it without a cast and accepts any view class in the
   * layout; navigationBar and statusBar work the same way.
   */
  @NonNull
  public final View lineGuide;

  @NonNull
  public final AppCompatTextView mainDrawerFeedbackActivity;

  @NonNull
  public final AppCompatTextView mainDrawerSetting;

  @NonNull
  public final AppCompatTextView mainDrawerShare;

  @NonNull
  public final View navigationBar;

  @NonNull
  public final AppCompatTextView recoverHistory;

  @NonNull
  public final LinearLayoutCompat rlUserInfo;

  @NonNull
  public final RelativeLayout rlVipBg;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTutorialReBin;

  @NonNull
  public final AppCompatTextView tvTutorialWhatsapp;

  @NonNull
  public final AppCompatTextView tvUpgrade;

  @NonNull
  public final AppCompatTextView tvVersionCode;

  @NonNull
  public final AppCompatTextView tvVip;

  @NonNull
  public final AppCompatTextView tvVipTip;

  public ActivityUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flNavigation, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivSales,
      @NonNull View lineGuide, @NonNull AppCompatTextView mainDrawerFeedbackActivity,
      @NonNull AppCompatTextView mainDrawerSetting, @NonNull AppCompatTextView mainDrawerShare,
      @NonNull View navigationBar, @NonNull AppCompatTextView recoverHistory,
      @NonNull LinearLayoutCompat rlUserInfo, @NonNull RelativeLayout rlVipBg,
      @NonNull View statusBar, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTutorialReBin, @NonNull AppCompatTextView tvTutorialWhatsapp,
      @NonNull AppCompatTextView tvUpgrade, @NonNull AppCompatTextView tvVersionCode,
      @NonNull AppCompatTextView tvVip, @NonNull AppCompatTextView tvVipTip) {
    this.rootView = rootView;
    this.flNavigation = flNavigation;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivSales = ivSales;
    this.lineGuide = lineGuide;
    this.mainDrawerFeedbackActivity = mainDrawerFeedbackActivity;
    this.mainDrawerSetting = mainDrawerSetting;
    this.mainDrawerShare = mainDrawerShare;
    this.navigationBar = navigationBar;
    this.recoverHistory = recoverHistory;
    this.rlUserInfo = rlUserInfo;
    this.rlVipBg = rlVipBg;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.tvTutorialReBin = tvTutorialReBin;
    this.tvTutorialWhatsapp = tvTutorialWhatsapp;
    this.tvUpgrade = tvUpgrade;
    this.tvVersionCode = tvVersionCode;
    this.tvVip = tvVip;
    this.tvVipTip = tvVipTip;
  }

  /**
   * Overrides getRoot from ViewBinding and always returns the view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is left
    // unattached, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so LayoutInflater uses parent only to
    // build the root's layout params and returns the layout root rather than parent; the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the root's descendants but not
   * the root itself, and each unchecked cast throws ClassCastException if the layout declares
   * another class for that id. For example, if tv_upgrade were absent, the checks through
   * tv_tutorial_whatsapp pass, id becomes R.id.tv_upgrade, the null test breaks out and the
   * message names that id.
   */
  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The label marks a plain block, not a loop: break skips the return and lands on the error
    // path below, which cannot be reached any other way. Labels have their own namespace, so the
    // String of the same name does not clash with it.
    missingId: {
      id = R.id.fl_navigation;
      FrameLayout flNavigation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNavigation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_sales;
      AppCompatImageView ivSales = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSales == null) {
        break missingId;
      }

      id = R.id.line_guide;
      View lineGuide = ViewBindings.findChildViewById(rootView, id);
      if (lineGuide == null) {
        break missingId;
      }

      id = R.id.main_drawer_feedback_activity;
      AppCompatTextView mainDrawerFeedbackActivity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerFeedbackActivity == null) {
        break missingId;
      }

      id = R.id.main_drawer_setting;
      AppCompatTextView mainDrawerSetting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerSetting == null) {
        break missingId;
      }

      id = R.id.main_drawer_share;
      AppCompatTextView mainDrawerShare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerShare == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recover_history;
      AppCompatTextView recoverHistory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (recoverHistory == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      LinearLayoutCompat rlUserInfo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_vip_bg;
      RelativeLayout rlVipBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVipBg == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_re_bin;
      AppCompatTextView tvTutorialReBin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialReBin == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_whatsapp;
      AppCompatTextView tvTutorialWhatsapp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialWhatsapp == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      AppCompatTextView tvUpgrade = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      AppCompatTextView tvVersionCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      AppCompatTextView tvVip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      AppCompatTextView tvVipTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views; rootView is never looked up,
      // only cast.
      return new ActivityUserCenterBinding((ConstraintLayout) rootView, flNavigation, ivBack,
          ivBackground, ivSales, lineGuide, mainDrawerFeedbackActivity, mainDrawerSetting,
          mainDrawerShare, navigationBar, recoverHistory, rlUserInfo, rlVipBg, statusBar, tvTitle,
          tvTutorialReBin, tvTutorialWhatsapp, tvUpgrade, tvVersionCode, tvVip, tvVipTip);
    }
    // getResourceName gives the full package:type/entry form, ending in id/tv_vip_tip if the last
    // check failed; it throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces while binding rather than later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
