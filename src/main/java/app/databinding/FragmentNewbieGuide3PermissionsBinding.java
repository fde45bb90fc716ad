/*
 * Binds the fragment_newbie_guide3_permissions layout, exposing twenty-eight required descendant
 * views plus the NestedScrollView root. inflate builds the tree and calls bind. bind performs one
 * ID lookup per field in a fixed order and aborts at the first null. Only after all lookups
 * succeed does it cast the root and pass every reference to the constructor in that same order.
 * Field names fall into sets for auto start, battery, files, notification and storage, each made
 * of image, text and, for some, container or line views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.whatsdeleted.R;

public final class FragmentNewbieGuide3PermissionsBinding implements ViewBinding {

  /**
   * The scroll container passed to bind; getRoot returns it, and every field below is a descendant
   * it was searched from.
   */
  private final NestedScrollView rootView;

  /**
   * Only the auto-start and files rows have a ConstraintLayout field; battery, notification and
   * storage have no container field here.
   */
  @NonNull
  public final ConstraintLayout clAutoStart;

  @NonNull
  public final ConstraintLayout clFilesAccess;

  /**
   * First of five ivAllow* images, one per topic, each paired by suffix with a tvAllow* text field
   * further down.
   */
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

  /**
   * Left-side images exist for all five topics, but right-side images exist only for files and
   * storage.
   */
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

  /**
   * Shares its ID name with the two earlier guide bindings; lookups are confined to this
   * rootView's tree, so there is no conflict.
   */
  @NonNull
  public final LinearLayoutCompat lnLayGuidePagePer;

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
  public final AppCompatTextView tvNotification;

  /**
   * The only secondary text field: notification is the one topic with both a title and a sub-line
   * text view.
   */
  @NonNull
  public final AppCompatTextView tvNotificationSub;

  @NonNull
  public final AppCompatTextView tvStorage;

  /**
   * Typed as plain View, so bind accepts a view of any class with this ID; only the files and
   * auto-start topics have line views.
   */
  @NonNull
  public final View viewFilesLine;

  @NonNull
  public final View viewLineAutoStart;

  public FragmentNewbieGuide3PermissionsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clAutoStart, @NonNull ConstraintLayout clFilesAccess,
      @NonNull AppCompatImageView ivAllowAutoStart, @NonNull AppCompatImageView ivAllowBattery,
      @NonNull AppCompatImageView ivAllowFiles, @NonNull AppCompatImageView ivAllowNotification,
      @NonNull AppCompatImageView ivAllowStorage, @NonNull AppCompatImageView ivAutoStartLeft,
      @NonNull AppCompatImageView ivBatteryLeft, @NonNull AppCompatImageView ivFilesLeft,
      @NonNull AppCompatImageView ivFilesRight, @NonNull AppCompatImageView ivNotificationLeft,
      @NonNull AppCompatImageView ivStorageLeft, @NonNull AppCompatImageView ivStorageRight,
      @NonNull LinearLayoutCompat lnLayGuidePagePer, @NonNull AppCompatTextView tvAllowAutoStart,
      @NonNull AppCompatTextView tvAllowBattery, @NonNull AppCompatTextView tvAllowFiles,
      @NonNull AppCompatTextView tvAllowNotification, @NonNull AppCompatTextView tvAllowStorage,
      @NonNull AppCompatTextView tvAutoStart, @NonNull AppCompatTextView tvBattery,
      @NonNull AppCompatTextView tvFiles, @NonNull AppCompatTextView tvNotification,
      @NonNull AppCompatTextView tvNotificationSub, @NonNull AppCompatTextView tvStorage,
      @NonNull View viewFilesLine, @NonNull View viewLineAutoStart) {
    // rootView is kept private and reached through getRoot. All other references are public final
    // and cannot be reassigned after construction.
    this.rootView = rootView;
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
    this.tvAllowAutoStart = tvAllowAutoStart;
    this.tvAllowBattery = tvAllowBattery;
    this.tvAllowFiles = tvAllowFiles;
    this.tvAllowNotification = tvAllowNotification;
    this.tvAllowStorage = tvAllowStorage;
    this.tvAutoStart = tvAutoStart;
    this.tvBattery = tvBattery;
    this.tvFiles = tvFiles;
    this.tvNotification = tvNotification;
    this.tvNotificationSub = tvNotificationSub;
    this.tvStorage = tvStorage;
    this.viewFilesLine = viewFilesLine;
    this.viewLineAutoStart = viewLineAutoStart;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewbieGuide3PermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. Attaching happens afterwards
    // only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_newbie_guide3_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewbieGuide3PermissionsBinding bind(@NonNull View rootView) {
    // Tracks the most recent lookup's ID so that the exception after the block can name it.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and the first null stops the rest, so at most
      // one absent view is reported per call. Example: if tv_battery and view_files_line are both
      // absent, lookups stop at tv_battery, the 22nd, and view_files_line is never tried.
      id = R.id.cl_auto_start;
      // The target type comes from this assignment, since findChildViewById is generic. A view
      // with this ID that is not a ConstraintLayout throws ClassCastException rather than reaching
      // the missing-view path.
      ConstraintLayout clAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (clAutoStart == null) {
        break missingId;
      }

      id = R.id.cl_files_access;
      ConstraintLayout clFilesAccess = ViewBindings.findChildViewById(rootView, id);
      if (clFilesAccess == null) {
        break missingId;
      }

      // First of five ivAllow* lookups. The allow images and allow texts are fetched in separate
      // runs, so every topic's image is checked before any allow text.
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

      id = R.id.tv_notification;
      AppCompatTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_notification_sub;
      AppCompatTextView tvNotificationSub = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSub == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      AppCompatTextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.view_files_line;
      // Unlike the other lookups, this one has no class restriction beyond View, so only absence
      // can fail it.
      View viewFilesLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFilesLine == null) {
        break missingId;
      }

      id = R.id.view_line_auto_start;
      View viewLineAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAutoStart == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only here, after all twenty-eight lookups. A root of
      // another type fails at this point, with every lookup already done.
      return new FragmentNewbieGuide3PermissionsBinding((NestedScrollView) rootView, clAutoStart,
          clFilesAccess, ivAllowAutoStart, ivAllowBattery, ivAllowFiles, ivAllowNotification,
          ivAllowStorage, ivAutoStartLeft, ivBatteryLeft, ivFilesLeft, ivFilesRight,
          ivNotificationLeft, ivStorageLeft, ivStorageRight, lnLayGuidePagePer, tvAllowAutoStart,
          tvAllowBattery, tvAllowFiles, tvAllowNotification, tvAllowStorage, tvAutoStart, tvBattery,
          tvFiles, tvNotification, tvNotificationSub, tvStorage, viewFilesLine, viewLineAutoStart);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message names
    // the layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
