/*
 * Binds the six named child views of the picture-preview layout, among them the image view, plus
 * its ConstraintLayout root. Callers get an instance from inflate, which inflates
 * R.layout.activity_camera_preview_picture and then calls bind, or by calling bind on an existing
 * hierarchy. bind finds the child views by ID in a fixed order and throws on the first one absent,
 * so a binding is never built with a missing view.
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

public final class PreviewPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivAnchor;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvImport;

  /**
   * Keeps the references as given; callers that skip bind get no check that the views exist.
   */
  public PreviewPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView ivAnchor, @NonNull AppCompatImageView ivBack,
      @NonNull View statusBar, @NonNull AppCompatTextView tvImport) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.image = image;
    this.ivAnchor = ivAnchor;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.tvImport = tvImport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container; use the
    // three-argument form to supply one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater is always told not to attach; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_camera_preview_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPictureBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID that was not found; for example a missing tv_import
    // leaves R.id.tv_import here, after the five earlier views were found.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      return new PreviewPictureBinding((ConstraintLayout) rootView, clTitle, image, ivAnchor, ivBack, statusBar, tvImport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
