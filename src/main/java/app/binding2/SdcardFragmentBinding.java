/*
 * Maps the fragment_sdcard layout onto thirty-seven typed final fields under a CoordinatorLayout
 * root. inflate builds the tree from that layout and passes it to bind, and bind can also be
 * called on an existing tree. bind resolves thirty-six child ids in a fixed sequence and takes the
 * remaining field, coordinator, from the root itself by casting it. Any unresolved id stops
 * binding with a NullPointerException naming that id, so a returned binding has no null fields,
 * and getRoot and coordinator refer to the same view object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obterio.app.R;
import com.obterio.app.view.NestedLinearLayout;
import com.cydalin.common.view.XCollapsingToolbarLayout;

/**
 * Every field is final and assigned once, so a binding stays tied to the single tree it was built
 * for; binding a different tree needs a new instance.
 */
public final class SdcardFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnGotoDeepScan;

  @NonNull
  public final Button btnPermission;

  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final ConstraintLayout clContact;

  @NonNull
  public final ConstraintLayout clFiles;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ConstraintLayout clTelbeRel;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final NestedLinearLayout consLayout;

  /**
   * Not found by id but set from the root, so callers can reach the CoordinatorLayout under this
   * public name as well as through getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final XCollapsingToolbarLayout ctlHomeBar;

  @NonNull
  public final AppCompatImageView ivContact;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivRecoveryPhotoAudio;

  @NonNull
  public final AppCompatImageView ivRecoveryPhotoFiles;

  @NonNull
  public final AppCompatImageView ivRecoveryPhotoImage;

  @NonNull
  public final AppCompatImageView ivRecoveryVideoImage;

  @NonNull
  public final AppCompatImageView ivSs;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final LinearLayoutCompat llFilter;

  @NonNull
  public final LinearLayoutCompat llPermission;

  @NonNull
  public final LinearLayoutCompat llSsIe;

  @NonNull
  public final ConstraintLayout page1;

  /**
   * This class sets neither an adapter nor a layout manager on it, so the caller must configure
   * both before any items can appear.
   */
  @NonNull
  public final RecyclerView rvRecently;

  @NonNull
  public final AppCompatTextView tvContactTip;

  @NonNull
  public final AppCompatTextView tvContactTitle;

  @NonNull
  public final AppCompatTextView tvEmptyDeepScanTip;

  @NonNull
  public final AppCompatTextView tvEmptyTip;

  @NonNull
  public final AppCompatTextView tvRecoveryAudio;

  @NonNull
  public final AppCompatTextView tvRecoveryFiles;

  @NonNull
  public final AppCompatTextView tvRecoveryImage;

  @NonNull
  public final AppCompatTextView tvRecoveryVideo;

  @NonNull
  public final AppCompatTextView tvSsTip;

  @NonNull
  public final AppCompatTextView tvSsTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleDeepScan;

  /**
   * The parameter order must match the argument order at the return in bind. Many parameters share
   * a type, so swapping two of them would still compile but would bind the wrong views.
   */
  public SdcardFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnGotoDeepScan, @NonNull Button btnPermission,
      @NonNull ConstraintLayout clAudio, @NonNull ConstraintLayout clContact,
      @NonNull ConstraintLayout clFiles, @NonNull ConstraintLayout clPhoto,
      @NonNull ConstraintLayout clTelbeRel, @NonNull ConstraintLayout clVideo,
      @NonNull NestedLinearLayout consLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull XCollapsingToolbarLayout ctlHomeBar, @NonNull AppCompatImageView ivContact,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivRecoveryPhotoAudio,
      @NonNull AppCompatImageView ivRecoveryPhotoFiles,
      @NonNull AppCompatImageView ivRecoveryPhotoImage,
      @NonNull AppCompatImageView ivRecoveryVideoImage, @NonNull AppCompatImageView ivSs,
      @NonNull LinearLayoutCompat llEmpty, @NonNull LinearLayoutCompat llFilter,
      @NonNull LinearLayoutCompat llPermission, @NonNull LinearLayoutCompat llSsIe,
      @NonNull ConstraintLayout page1, @NonNull RecyclerView rvRecently,
      @NonNull AppCompatTextView tvContactTip, @NonNull AppCompatTextView tvContactTitle,
      @NonNull AppCompatTextView tvEmptyDeepScanTip, @NonNull AppCompatTextView tvEmptyTip,
      @NonNull AppCompatTextView tvRecoveryAudio, @NonNull AppCompatTextView tvRecoveryFiles,
      @NonNull AppCompatTextView tvRecoveryImage, @NonNull AppCompatTextView tvRecoveryVideo,
      @NonNull AppCompatTextView tvSsTip, @NonNull AppCompatTextView tvSsTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleDeepScan) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnGotoDeepScan = btnGotoDeepScan;
    this.btnPermission = btnPermission;
    this.clAudio = clAudio;
    this.clContact = clContact;
    this.clFiles = clFiles;
    this.clPhoto = clPhoto;
    this.clTelbeRel = clTelbeRel;
    this.clVideo = clVideo;
    this.consLayout = consLayout;
    this.coordinator = coordinator;
    this.ctlHomeBar = ctlHomeBar;
    this.ivContact = ivContact;
    this.ivFilter = ivFilter;
    this.ivRecoveryPhotoAudio = ivRecoveryPhotoAudio;
    this.ivRecoveryPhotoFiles = ivRecoveryPhotoFiles;
    this.ivRecoveryPhotoImage = ivRecoveryPhotoImage;
    this.ivRecoveryVideoImage = ivRecoveryVideoImage;
    this.ivSs = ivSs;
    this.llEmpty = llEmpty;
    this.llFilter = llFilter;
    this.llPermission = llPermission;
    this.llSsIe = llSsIe;
    this.page1 = page1;
    this.rvRecently = rvRecently;
    this.tvContactTip = tvContactTip;
    this.tvContactTitle = tvContactTitle;
    this.tvEmptyDeepScanTip = tvEmptyDeepScanTip;
    this.tvEmptyTip = tvEmptyTip;
    this.tvRecoveryAudio = tvRecoveryAudio;
    this.tvRecoveryFiles = tvRecoveryFiles;
    this.tvRecoveryImage = tvRecoveryImage;
    this.tvRecoveryVideo = tvRecoveryVideo;
    this.tvSsTip = tvSsTip;
    this.tvSsTitle = tvSsTitle;
    this.tvTitle = tvTitle;
    this.tvTitleDeepScan = tvTitleDeepScan;
  }

  /**
   * Returns the root narrowed to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds its own tree from fragment_sdcard, and the result always passes through bind before it
   * is returned.
   */
  @NonNull
  public static SdcardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching, if requested, happens in the next
    // step, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sdcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if attachToParent is true and a required view is missing, the
    // exception leaves root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a CoordinatorLayout for the casts below to pass.
   */
  @NonNull
  public static SdcardFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first and breaks out on null, so on exit id holds the one that
    // failed. Finding all thirty-six ids is the only way to reach the return inside the block.
    missingId: {
      // Lookup order follows field order, so if both app_bar and tv_title_deep_scan are absent,
      // the message reports only app_bar.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_goto_deep_scan;
      Button btnGotoDeepScan = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoDeepScan == null) {
        break missingId;
      }

      id = R.id.btn_permission;
      Button btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.cl_audio;
      ConstraintLayout clAudio = ViewBindings.findChildViewById(rootView, id);
      if (clAudio == null) {
        break missingId;
      }

      id = R.id.cl_contact;
      ConstraintLayout clContact = ViewBindings.findChildViewById(rootView, id);
      if (clContact == null) {
        break missingId;
      }

      id = R.id.cl_files;
      ConstraintLayout clFiles = ViewBindings.findChildViewById(rootView, id);
      if (clFiles == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      // The result goes into clTelbeRel, so searching the layout for the field's name will not
      // find the view it holds; renaming cl_secret_space breaks this step.
      id = R.id.cl_secret_space;
      ConstraintLayout clTelbeRel = ViewBindings.findChildViewById(rootView, id);
      if (clTelbeRel == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      // The local's declared type adds a checked cast. If the view under cons_layout is not a
      // NestedLinearLayout, a ClassCastException is thrown instead of the missing-view error, and
      // the same holds for every other typed lookup here.
      id = R.id.cons_layout;
      NestedLinearLayout consLayout = ViewBindings.findChildViewById(rootView, id);
      if (consLayout == null) {
        break missingId;
      }

      // The cast sits partway through the lookups. If the root is not a CoordinatorLayout, a
      // ClassCastException is thrown once the first ten ids have resolved; if one of those ten is
      // missing, the NullPointerException comes first and this cast never runs.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Lookups resume after the root cast, and twenty-six more ids must resolve from here to the
      // end of the block.
      id = R.id.ctl_home_bar;
      XCollapsingToolbarLayout ctlHomeBar = ViewBindings.findChildViewById(rootView, id);
      if (ctlHomeBar == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      AppCompatImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      // The recycle-bin binding also uses the iv_filter id, but each binding searches only its own
      // root, so the two lookups do not interfere.
      id = R.id.iv_filter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_recovery_photo_audio;
      AppCompatImageView ivRecoveryPhotoAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivRecoveryPhotoAudio == null) {
        break missingId;
      }

      id = R.id.iv_recovery_photo_files;
      AppCompatImageView ivRecoveryPhotoFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivRecoveryPhotoFiles == null) {
        break missingId;
      }

      id = R.id.iv_recovery_photo_image;
      AppCompatImageView ivRecoveryPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecoveryPhotoImage == null) {
        break missingId;
      }

      id = R.id.iv_recovery_video_image;
      AppCompatImageView ivRecoveryVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecoveryVideoImage == null) {
        break missingId;
      }

      id = R.id.iv_ss;
      AppCompatImageView ivSs = ViewBindings.findChildViewById(rootView, id);
      if (ivSs == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayoutCompat llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayoutCompat llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_ss_ie;
      LinearLayoutCompat llSsIe = ViewBindings.findChildViewById(rootView, id);
      if (llSsIe == null) {
        break missingId;
      }

      id = R.id.page1;
      ConstraintLayout page1 = ViewBindings.findChildViewById(rootView, id);
      if (page1 == null) {
        break missingId;
      }

      id = R.id.rv_recently;
      RecyclerView rvRecently = ViewBindings.findChildViewById(rootView, id);
      if (rvRecently == null) {
        break missingId;
      }

      id = R.id.tv_contact_tip;
      AppCompatTextView tvContactTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTip == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      AppCompatTextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_deep_scan_tip;
      AppCompatTextView tvEmptyDeepScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDeepScanTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      AppCompatTextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_recovery_audio;
      AppCompatTextView tvRecoveryAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryAudio == null) {
        break missingId;
      }

      id = R.id.tv_recovery_files;
      AppCompatTextView tvRecoveryFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryFiles == null) {
        break missingId;
      }

      id = R.id.tv_recovery_image;
      AppCompatTextView tvRecoveryImage = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryImage == null) {
        break missingId;
      }

      id = R.id.tv_recovery_video;
      AppCompatTextView tvRecoveryVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryVideo == null) {
        break missingId;
      }

      id = R.id.tv_ss_tip;
      AppCompatTextView tvSsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSsTip == null) {
        break missingId;
      }

      id = R.id.tv_ss_title;
      AppCompatTextView tvSsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all thirty-six ids were found.
      id = R.id.tv_title_deep_scan;
      AppCompatTextView tvTitleDeepScan = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeepScan == null) {
        break missingId;
      }

      // The root is cast again for the first argument. Both casts apply to the same object, so
      // this one cannot fail once the earlier cast has passed, and both fields end up referring to
      // one view.
      return new SdcardFragmentBinding((CoordinatorLayout) rootView, appBar, btnGotoDeepScan,
          btnPermission, clAudio, clContact, clFiles, clPhoto, clTelbeRel, clVideo, consLayout,
          coordinator, ctlHomeBar, ivContact, ivFilter, ivRecoveryPhotoAudio, ivRecoveryPhotoFiles,
          ivRecoveryPhotoImage, ivRecoveryVideoImage, ivSs, llEmpty, llFilter, llPermission,
          llSsIe, page1, rvRecently, tvContactTip, tvContactTitle, tvEmptyDeepScanTip, tvEmptyTip,
          tvRecoveryAudio, tvRecoveryFiles, tvRecoveryImage, tvRecoveryVideo, tvSsTip, tvSsTitle,
          tvTitle, tvTitleDeepScan);
    }
    // Reached only through a break. getResourceName maps the stored id to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name is appended to the message, so a crash report shows which required view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
