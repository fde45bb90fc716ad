/*
 * Binds the fragment_notify_main layout to fourteen typed view fields under a ConstraintLayout
 * root. inflate creates the tree unattached, adds it to the parent only on request, and passes it
 * to bind. bind looks up thirteen children by ID one after another and takes consLayoutMain from
 * the root itself. It then either builds the binding from all of them or throws, naming the first
 * ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.whatsdeleted.R;

public final class NotifyMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btnGuide;

  @NonNull
  public final Button btnPermission;

  @NonNull
  public final ConstraintLayout consLayout;

  @NonNull
  public final ConstraintLayout consLayoutMain;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView icPermission;

  @NonNull
  public final ImageView ivAppAdd;

  @NonNull
  public final LinearLayout llCheckPermission;

  @NonNull
  public final RecyclerView rvApps;

  /**
   * spaceViewAppBar and underline are typed as plain View, so any view class placed under those
   * IDs binds without a cast failure.
   */
  @NonNull
  public final View spaceViewAppBar;

  @NonNull
  public final TextView tvCheckPermission;

  @NonNull
  public final TextView tvWaitToItem;

  @NonNull
  public final View underline;

  /**
   * Arguments follow the field declaration order; consLayoutMain is the same object as rootView
   * when built through bind.
   */
  public NotifyMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView btnGuide,
      @NonNull Button btnPermission, @NonNull ConstraintLayout consLayout,
      @NonNull ConstraintLayout consLayoutMain, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView icPermission, @NonNull ImageView ivAppAdd,
      @NonNull LinearLayout llCheckPermission, @NonNull RecyclerView rvApps,
      @NonNull View spaceViewAppBar, @NonNull TextView tvCheckPermission,
      @NonNull TextView tvWaitToItem, @NonNull View underline) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnGuide = btnGuide;
    this.btnPermission = btnPermission;
    this.consLayout = consLayout;
    this.consLayoutMain = consLayoutMain;
    this.fragmentContainer = fragmentContainer;
    this.icPermission = icPermission;
    this.ivAppAdd = ivAppAdd;
    this.llCheckPermission = llCheckPermission;
    this.rvApps = rvApps;
    this.spaceViewAppBar = spaceViewAppBar;
    this.tvCheckPermission = tvCheckPermission;
    this.tvWaitToItem = tvWaitToItem;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: the parent only supplies layout
    // params, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notify_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so if both btn_guide and underline
      // were absent, only btn_guide would be reported.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      // Each lookup's type comes from its local variable, so a view found under an ID but of an
      // incompatible class throws ClassCastException at the assignment, not the missing-view
      // error.
      ImageView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_permission;
      Button btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.cons_layout;
      // consLayout is a separate ConstraintLayout found by ID among the descendants, distinct from
      // the root taken just below.
      ConstraintLayout consLayout = ViewBindings.findChildViewById(rootView, id);
      if (consLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so consLayoutMain and rootView refer to one object;
      // a root of another type throws ClassCastException here, after the four lookups above have
      // succeeded.
      ConstraintLayout consLayoutMain = (ConstraintLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ic_permission;
      ImageView icPermission = ViewBindings.findChildViewById(rootView, id);
      if (icPermission == null) {
        break missingId;
      }

      id = R.id.iv_app_add;
      ImageView ivAppAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAppAdd == null) {
        break missingId;
      }

      id = R.id.ll_check_permission;
      LinearLayout llCheckPermission = ViewBindings.findChildViewById(rootView, id);
      if (llCheckPermission == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.space_view_app_bar;
      View spaceViewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceViewAppBar == null) {
        break missingId;
      }

      id = R.id.tv_check_permission;
      TextView tvCheckPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPermission == null) {
        break missingId;
      }

      id = R.id.tv_wait_to_item;
      TextView tvWaitToItem = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToItem == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new NotifyMainBinding((ConstraintLayout) rootView, adViewContainer, btnGuide,
          btnPermission, consLayout, consLayoutMain, fragmentContainer, icPermission, ivAppAdd,
          llCheckPermission, rvApps, spaceViewAppBar, tvCheckPermission, tvWaitToItem, underline);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
