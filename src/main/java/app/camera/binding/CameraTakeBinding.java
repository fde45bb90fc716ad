/*
 * Holds direct references to the views of the camera-capture layout so callers can use them
 * without repeated lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_camera_take and passes the new root to bind, or by calling bind on a hierarchy
 * it already has. bind looks up all nine child views by ID and builds the object only when every
 * one is found; the root itself must be a ConstraintLayout.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.cydalin.camera.R;

public final class CameraTakeBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFlashlight;

  @NonNull
  public final AppCompatImageView ivTakeCamera;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatImageView toggleCamera;

  @NonNull
  public final AppCompatTextView tvDuration;

  /**
   * Stores the given views as they are; it does no lookup or checks, so bind is the path that
   * verifies each view exists.
   */
  public CameraTakeBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivFlashlight, @NonNull AppCompatImageView ivTakeCamera,
      @NonNull RecyclerView rv, @NonNull View statusBar, @NonNull AppCompatImageView toggleCamera,
      @NonNull AppCompatTextView tvDuration) {
    this.rootView = rootView;
    this.camera = camera;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivTakeCamera = ivTakeCamera;
    this.rv = rv;
    this.statusBar = statusBar;
    this.toggleCamera = toggleCamera;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraTakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params, and attaching happens
    // below; when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_camera_take, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTakeBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names the first view that was
    // missing; later IDs are never tried.
    int id;
    missingId: {
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      AppCompatImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_take_camera;
      AppCompatImageView ivTakeCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeCamera == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toggleCamera;
      AppCompatImageView toggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (toggleCamera == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CameraTakeBinding((ConstraintLayout) rootView, camera, clTitle, ivBack, ivFlashlight, ivTakeCamera, rv, statusBar, toggleCamera, tvDuration);
    }
    // Reached only through a break: for example, if iv_back is absent, id still equals
    // R.id.iv_back and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
