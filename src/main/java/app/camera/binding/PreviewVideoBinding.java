/*
 * Binds the views of the video-preview layout, including a CameraVideoPlayerView, to final fields
 * under a ConstraintLayout root. inflate creates R.layout.activity_camera_preview_video, adds it
 * to the parent only if asked, and hands it to bind; bind can also be called on a hierarchy that
 * already exists. bind checks six child IDs in order and throws a NullPointerException naming the
 * first absent one instead of building a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.camera.R;
import com.cydalin.player.exo.video.CameraVideoPlayerView;

public final class PreviewVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivAnchor;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvImport;

  /**
   * Found by ID in bind like the other views, so the layout must contain a view with the id video
   * of this type.
   */
  @NonNull
  public final CameraVideoPlayerView video;

  public PreviewVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivAnchor, @NonNull AppCompatImageView ivBack,
      @NonNull View statusBar, @NonNull AppCompatTextView tvImport,
      @NonNull CameraVideoPlayerView video) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivAnchor = ivAnchor;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.tvImport = tvImport;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; a true attachToParent needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_camera_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      AppCompatImageView ivAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_import;
      AppCompatTextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      // Checked last, so a missing player view is reported only when all five earlier views exist.
      id = R.id.video;
      CameraVideoPlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Casting here means a root of any type other than ConstraintLayout ends in
      // ClassCastException rather than the missing-view error.
      return new PreviewVideoBinding((ConstraintLayout) rootView, clTitle, ivAnchor, ivBack,
          statusBar, tvImport, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
