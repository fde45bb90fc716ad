/*
 * Holds typed, final references to the views of the activity_msg_permission layout, whose root is
 * a NestedScrollView. Both inflate overloads end in bind, which may also be handed a root inflated
 * elsewhere. bind performs 32 id lookups in alphabetical field order, stops at the first absent
 * view, and otherwise passes everything to the constructor together with the root. The root plays
 * two roles: it is the private rootView returned by getRoot, and it is also the public nsvLayout
 * field. Nothing is stored besides these references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.cydalin.whatsdeleted.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMsgPermissionBinding implements ViewBinding {
  /**
   * Same object as nsvLayout. getRoot exposes it through the ViewBinding interface, while
   * nsvLayout exposes it as a public field.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field here, it is assigned once in the constructor and never reassigned, so
   * it keeps pointing at the view bind found even if the hierarchy changes later.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ConstraintLayout clAutoStart;

  @NonNull
  public final ConstraintLayout clFilesAccess;

  @NonNull
  public final AppCompatImageView ivAllowAutoStart;

  @NonNull
  public final AppCompatImageView ivAllowBattery;

  @NonNull
  public final AppCompatImageView ivAllowFiles;

  @NonNull
  public final AppCompatImageView ivAllowNotification;

  @NonNull
  public final AppCompatImageView ivAllowStorage;

  @NonNull
  public final AppCompatImageView ivAutoStartLeft;

  @NonNull
  public final AppCompatImageView ivBatteryLeft;

  @NonNull
  public final AppCompatImageView ivFilesLeft;

  @NonNull
  public final AppCompatImageView ivFilesRight;

  @NonNull
  public final AppCompatImageView ivNotificationLeft;

  @NonNull
  public final AppCompatImageView ivStorageLeft;

  @NonNull
  public final AppCompatImageView ivStorageRight;

  @NonNull
  public final LinearLayoutCompat lnLayGuidePagePer;

  @NonNull
  public final LinearLayoutCompat lnLayUseIt;

  /**
   * Not looked up by id. bind fills it by casting the root, so it is the scroll view that wraps
   * the whole layout.
   */
  @NonNull
  public final NestedScrollView nsvLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvAllowAutoStart;

  @NonNull
  public final AppCompatTextView tvAllowBattery;

  @NonNull
  public final AppCompatTextView tvAllowFiles;

  @NonNull
  public final AppCompatTextView tvAllowNotification;

  @NonNull
  public final AppCompatTextView tvAllowStorage;

  @NonNull
  public final AppCompatTextView tvAutoStart;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvFiles;

  @NonNull
  public final AppCompatTextView tvGuidePageTitle;

  @NonNull
  public final AppCompatTextView tvHowToUse;

  @NonNull
  public final AppCompatTextView tvNotification;

  @NonNull
  public final AppCompatTextView tvStorage;

  @NonNull
  public final View viewFilesLine;

  @NonNull
  public final View viewLineAutoStart;

  /**
   * Takes the root and then 33 views in the same alphabetical order as the fields. Nothing is
   * checked here, so only bind guarantees that no argument is null.
   */
  public ActivityMsgPermissionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView btnBack, @NonNull ConstraintLayout clAutoStart,
      @NonNull ConstraintLayout clFilesAccess, @NonNull AppCompatImageView ivAllowAutoStart,
      @NonNull AppCompatImageView ivAllowBattery, @NonNull AppCompatImageView ivAllowFiles,
      @NonNull AppCompatImageView ivAllowNotification, @NonNull AppCompatImageView ivAllowStorage,
      @NonNull AppCompatImageView ivAutoStartLeft, @NonNull AppCompatImageView ivBatteryLeft,
      @NonNull AppCompatImageView ivFilesLeft, @NonNull AppCompatImageView ivFilesRight,
      @NonNull AppCompatImageView ivNotificationLeft, @NonNull AppCompatImageView ivStorageLeft,
      @NonNull AppCompatImageView ivStorageRight,
      @NonNull LinearLayoutCompat lnLayGuidePagePer, @NonNull LinearLayoutCompat lnLayUseIt,
      @NonNull NestedScrollView nsvLayout, @NonNull View statusBar,
      @NonNull AppCompatTextView tvAllowAutoStart, @NonNull AppCompatTextView tvAllowBattery,
      @NonNull AppCompatTextView tvAllowFiles, @NonNull AppCompatTextView tvAllowNotification,
      @NonNull AppCompatTextView tvAllowStorage, @NonNull AppCompatTextView tvAutoStart,
      @NonNull AppCompatTextView tvBattery, @NonNull AppCompatTextView tvFiles,
      @NonNull AppCompatTextView tvGuidePageTitle, @NonNull AppCompatTextView tvHowToUse,
      @NonNull AppCompatTextView tvNotification, @NonNull AppCompatTextView tvStorage,
      @NonNull View viewFilesLine, @NonNull View viewLineAutoStart) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clAutoStart = clAutoStart;
    this.clFilesAccess = clFilesAccess;
    this.ivAllowAutoStart = ivAllowAutoStart;
    this.ivAllowBattery = ivAllowBattery;
    this.ivAllowFiles = ivAllowFiles;
    this.ivAllowNotification = ivAllowNotification;
    this.ivAllowStorage = ivAllowStorage;
    this.ivAutoStartLeft = ivAutoStartLeft;
    this.ivBatteryLeft = ivBatteryLeft;
    this.ivFilesLeft = ivFilesLeft;
    this.ivFilesRight = ivFilesRight;
    this.ivNotificationLeft = ivNotificationLeft;
    this.ivStorageLeft = ivStorageLeft;
    this.ivStorageRight = ivStorageRight;
    this.lnLayGuidePagePer = lnLayGuidePagePer;
    this.lnLayUseIt = lnLayUseIt;
    this.nsvLayout = nsvLayout;
    this.statusBar = statusBar;
    this.tvAllowAutoStart = tvAllowAutoStart;
    this.tvAllowBattery = tvAllowBattery;
    this.tvAllowFiles = tvAllowFiles;
    this.tvAllowNotification = tvAllowNotification;
    this.tvAllowStorage = tvAllowStorage;
    this.tvAutoStart = tvAutoStart;
    this.tvBattery = tvBattery;
    this.tvFiles = tvFiles;
    this.tvGuidePageTitle = tvGuidePageTitle;
    this.tvHowToUse = tvHowToUse;
    this.tvNotification = tvNotification;
    this.tvStorage = tvStorage;
    this.viewFilesLine = viewFilesLine;
    this.viewLineAutoStart = viewLineAutoStart;
  }

  /**
   * Returns the NestedScrollView root, the same instance held in nsvLayout.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated detached and without layout params from any
   * parent.
   */
  @NonNull
  public static ActivityMsgPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater so that the root's layout params match it, but always with attach
   * false. With attach true the inflater would return the parent, and bind would then search the
   * wrong view and fail its root cast. addView does the attaching instead, which requires a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityMsgPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_msg_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every failing lookup leaves the labeled block through break with id holding the id just
   * searched for, so the code after the block always knows which view was absent. No lookups run
   * after the first failure, so each call reports at most one missing view.
   */
  @NonNull
  public static ActivityMsgPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type on assignment. A view with this id but another class throws ClassCastException rather
      // than reaching the missing-id message.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_auto_start;
      ConstraintLayout clAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (clAutoStart == null) {
        break missingId;
      }

      id = R.id.cl_files_access;
      ConstraintLayout clFilesAccess = ViewBindings.findChildViewById(rootView, id);
      if (clFilesAccess == null) {
        break missingId;
      }

      id = R.id.iv_allow_auto_start;
      AppCompatImageView ivAllowAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowAutoStart == null) {
        break missingId;
      }

      id = R.id.iv_allow_battery;
      AppCompatImageView ivAllowBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowBattery == null) {
        break missingId;
      }

      id = R.id.iv_allow_files;
      AppCompatImageView ivAllowFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowFiles == null) {
        break missingId;
      }

      id = R.id.iv_allow_notification;
      AppCompatImageView ivAllowNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowNotification == null) {
        break missingId;
      }

      id = R.id.iv_allow_storage;
      AppCompatImageView ivAllowStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowStorage == null) {
        break missingId;
      }

      id = R.id.iv_auto_start_left;
      AppCompatImageView ivAutoStartLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoStartLeft == null) {
        break missingId;
      }

      id = R.id.iv_battery_left;
      AppCompatImageView ivBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLeft == null) {
        break missingId;
      }

      id = R.id.iv_files_left;
      AppCompatImageView ivFilesLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivFilesLeft == null) {
        break missingId;
      }

      id = R.id.iv_files_right;
      AppCompatImageView ivFilesRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFilesRight == null) {
        break missingId;
      }

      id = R.id.iv_notification_left;
      AppCompatImageView ivNotificationLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationLeft == null) {
        break missingId;
      }

      id = R.id.iv_storage_left;
      AppCompatImageView ivStorageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivStorageLeft == null) {
        break missingId;
      }

      id = R.id.iv_storage_right;
      AppCompatImageView ivStorageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivStorageRight == null) {
        break missingId;
      }

      id = R.id.ln_lay_guide_page_per;
      LinearLayoutCompat lnLayGuidePagePer = ViewBindings.findChildViewById(rootView, id);
      if (lnLayGuidePagePer == null) {
        break missingId;
      }

      id = R.id.ln_lay_use_it;
      LinearLayoutCompat lnLayUseIt = ViewBindings.findChildViewById(rootView, id);
      if (lnLayUseIt == null) {
        break missingId;
      }

      // The root itself is not among the views findChildViewById searches, so it is taken by cast
      // instead. id is left unchanged here, and a root of another type fails with
      // ClassCastException instead of a missing-view message.
      NestedScrollView nsvLayout = (NestedScrollView) rootView;

      // statusBar, viewFilesLine and viewLineAutoStart are typed as View, so their assignment
      // cannot fail on class; only absence stops them.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_allow_auto_start;
      AppCompatTextView tvAllowAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowAutoStart == null) {
        break missingId;
      }

      id = R.id.tv_allow_battery;
      AppCompatTextView tvAllowBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowBattery == null) {
        break missingId;
      }

      id = R.id.tv_allow_files;
      AppCompatTextView tvAllowFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowFiles == null) {
        break missingId;
      }

      id = R.id.tv_allow_notification;
      AppCompatTextView tvAllowNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowNotification == null) {
        break missingId;
      }

      id = R.id.tv_allow_storage;
      AppCompatTextView tvAllowStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowStorage == null) {
        break missingId;
      }

      id = R.id.tv_auto_start;
      AppCompatTextView tvAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStart == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_files;
      AppCompatTextView tvFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvFiles == null) {
        break missingId;
      }

      id = R.id.tv_guide_page_title;
      AppCompatTextView tvGuidePageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidePageTitle == null) {
        break missingId;
      }

      id = R.id.tv_how_to_use;
      AppCompatTextView tvHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUse == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      AppCompatTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      AppCompatTextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.view_files_line;
      View viewFilesLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFilesLine == null) {
        break missingId;
      }

      id = R.id.view_line_auto_start;
      View viewLineAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAutoStart == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. rootView is cast a second time here and passed
      // alongside nsvLayout, the result of the earlier cast, so the binding receives the same
      // scroll view for both.
      return new ActivityMsgPermissionBinding((NestedScrollView) rootView, btnBack, clAutoStart,
          clFilesAccess, ivAllowAutoStart, ivAllowBattery, ivAllowFiles, ivAllowNotification,
          ivAllowStorage, ivAutoStartLeft, ivBatteryLeft, ivFilesLeft, ivFilesRight,
          ivNotificationLeft, ivStorageLeft, ivStorageRight, lnLayGuidePagePer, lnLayUseIt,
          nsvLayout, statusBar, tvAllowAutoStart, tvAllowBattery, tvAllowFiles, tvAllowNotification,
          tvAllowStorage, tvAutoStart, tvBattery, tvFiles, tvGuidePageTitle, tvHowToUse,
          tvNotification, tvStorage, viewFilesLine, viewLineAutoStart);
    }
    // Worked case: if only tv_battery is missing, the first 24 lookups succeed, the 25th breaks
    // with id equal to R.id.tv_battery, and getResourceName turns that int into the view's full
    // resource name. If tv_storage were also missing, it would never be searched, so the message
    // would still name tv_battery.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time, so a layout without a required
    // view fails here rather than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
