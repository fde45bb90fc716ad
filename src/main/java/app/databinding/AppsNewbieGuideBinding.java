/*
 * Holds typed references to seven child views of an inflated layout so callers avoid repeated
 * lookups. A caller either inflates through one of the two inflate overloads, which both end in
 * bind, or passes an already inflated root straight to bind. bind looks up each required child by
 * ID in a fixed order and constructs the instance only after all are found. The constructor just
 * stores what it is given. The first child that cannot be found ends the lookup with a
 * NullPointerException naming that ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.whatsdeleted.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the {@code activity_apps_newbie_guide} layout, whose root is a
 * {@link FrameLayout}.
 */
public final class AppsNewbieGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final ConstraintLayout consLayout;

  @NonNull
  public final AppCompatImageView ivAppAdd;

  @NonNull
  public final LinearLayoutCompat llGuideAppsBar;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final View spaceView;

  @NonNull
  public final View spaceViewAppBar;

  /**
   * Stores the views as given without checking them, so bind is the route that guarantees each one
   * was found.
   */
  public AppsNewbieGuideBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnOk,
      @NonNull ConstraintLayout consLayout, @NonNull AppCompatImageView ivAppAdd,
      @NonNull LinearLayoutCompat llGuideAppsBar, @NonNull RecyclerView rvApps,
      @NonNull View spaceView, @NonNull View spaceViewAppBar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.consLayout = consLayout;
    this.ivAppAdd = ivAppAdd;
    this.llGuideAppsBar = llGuideAppsBar;
    this.rvApps = rvApps;
    this.spaceView = spaceView;
    this.spaceViewAppBar = spaceViewAppBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsNewbieGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsNewbieGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while the
    // returned value stays the inflated root rather than the parent. Attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_apps_newbie_guide, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsNewbieGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just
    // searched for, so only the first missing view in this order is reported. For example, if both
    // iv_app_add and rv_apps are absent, the message names iv_app_add and rv_apps is never
    // searched.
    missingId: {
      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cons_layout;
      ConstraintLayout consLayout = ViewBindings.findChildViewById(rootView, id);
      if (consLayout == null) {
        break missingId;
      }

      id = R.id.iv_app_add;
      AppCompatImageView ivAppAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAppAdd == null) {
        break missingId;
      }

      id = R.id.ll_guide_apps_bar;
      LinearLayoutCompat llGuideAppsBar = ViewBindings.findChildViewById(rootView, id);
      if (llGuideAppsBar == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.space_view_app_bar;
      View spaceViewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceViewAppBar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new AppsNewbieGuideBinding((FrameLayout) rootView, btnOk, consLayout, ivAppAdd,
          llGuideAppsBar, rvApps, spaceView, spaceViewAppBar);
    }
    // Reached only through a break. The resource name turns the numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
