/*
 * Gives typed access to the views of the fragment_recycle_bin layout through final fields, so
 * callers avoid repeated id lookups. inflate builds the view tree and hands it to bind, or a
 * caller can call bind directly on a tree it already holds. bind resolves each required child id
 * in a fixed order and calls the constructor only after all of them are found, so a returned
 * instance never holds a null field. If an id cannot be found, binding stops with a
 * NullPointerException that names that id, and no partly built instance escapes.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obterio.app.R;

public final class RecycleBinFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a ConstraintLayout so callers
   * can use layout-specific methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnGuide;

  @NonNull
  public final Button btnPermission;

  @NonNull
  public final ImageView checkimage;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clPermissionDenied;

  @NonNull
  public final ImageView ivAuthorizedImage;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayoutCompat lnLayUseIt;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvGoToDeepScan;

  @NonNull
  public final AppCompatTextView tvHowToUse;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Stores the given references without checking them. The non-null guarantee comes from bind,
   * which calls this only after every lookup has succeeded, so a direct caller takes on that duty.
   */
  public RecycleBinFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnGuide,
      @NonNull Button btnPermission, @NonNull ImageView checkimage,
      @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clPermissionDenied,
      @NonNull ImageView ivAuthorizedImage, @NonNull ImageView ivEmptyImage,
      @NonNull ImageView ivFilter, @NonNull AppCompatImageView ivLoading,
      @NonNull LinearLayout llLoading, @NonNull LinearLayoutCompat lnLayUseIt,
      @NonNull RecyclerView rvList, @NonNull TextView tvEmptyTip, @NonNull TextView tvGoToDeepScan,
      @NonNull AppCompatTextView tvHowToUse, @NonNull TextView tvPermissionTip,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btnGuide = btnGuide;
    this.btnPermission = btnPermission;
    this.checkimage = checkimage;
    this.clEmpty = clEmpty;
    this.clPermissionDenied = clPermissionDenied;
    this.ivAuthorizedImage = ivAuthorizedImage;
    this.ivEmptyImage = ivEmptyImage;
    this.ivFilter = ivFilter;
    this.ivLoading = ivLoading;
    this.llLoading = llLoading;
    this.lnLayUseIt = lnLayUseIt;
    this.rvList = rvList;
    this.tvEmptyTip = tvEmptyTip;
    this.tvGoToDeepScan = tvGoToDeepScan;
    this.tvHowToUse = tvHowToUse;
    this.tvPermissionTip = tvPermissionTip;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleBinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it, while false stops the
    // inflater from attaching the view itself. Attaching is left to the branch below, so one path
    // handles both cases.
    View root = inflater.inflate(R.layout.fragment_recycle_bin, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing, the exception is
    // thrown after root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static RecycleBinFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes the id before searching, so a break leaves id holding exactly the lookup
    // that failed. The return at the end of the block is reached only when all seventeen lookups
    // find a view.
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several are
      // absent. For example, if both btn_guide and tv_select_all are missing, only btn_guide is
      // named.
      id = R.id.btn_guide;
      ImageView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_permission;
      Button btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.checkimage;
      ImageView checkimage = ViewBindings.findChildViewById(rootView, id);
      if (checkimage == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cl_permission_denied;
      ConstraintLayout clPermissionDenied = ViewBindings.findChildViewById(rootView, id);
      if (clPermissionDenied == null) {
        break missingId;
      }

      id = R.id.iv_authorized_image;
      ImageView ivAuthorizedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorizedImage == null) {
        break missingId;
      }

      id = R.id.iv_empty_image;
      ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ln_lay_use_it;
      LinearLayoutCompat lnLayUseIt = ViewBindings.findChildViewById(rootView, id);
      if (lnLayUseIt == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // This R.id name is in camel case while its neighbours use underscores. The lookup succeeds
      // only if the layout declares the id with this exact spelling.
      id = R.id.tvGoToDeepScan;
      TextView tvGoToDeepScan = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToDeepScan == null) {
        break missingId;
      }

      id = R.id.tv_how_to_use;
      AppCompatTextView tvHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUse == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException, after all child lookups have passed.
      return new RecycleBinFragmentBinding((ConstraintLayout) rootView, btnGuide, btnPermission,
          checkimage, clEmpty, clPermissionDenied, ivAuthorizedImage, ivEmptyImage, ivFilter,
          ivLoading, llLoading, lnLayUseIt, rvList, tvEmptyTip, tvGoToDeepScan, tvHowToUse,
          tvPermissionTip, tvSelectAll);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
