/*
 * Wraps three required child views of an already inflated layout so callers reach them as typed
 * final fields. Besides the constructor, bind is the only way in: it looks each view up under the
 * given root and returns a filled binding, or throws as soon as one id has no match. Unlike the
 * other bindings here it has no inflate step.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obterio.app.R;

public final class NoFileBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatImageView noFileImage;

  public final LinearLayoutCompat noFilePanel;

  public final AppCompatTextView tvEmptyTip;

  public NoFileBinding(View rootView, AppCompatImageView noFileImage,
      LinearLayoutCompat noFilePanel, AppCompatTextView tvEmptyTip) {
    this.rootView = rootView;
    this.noFileImage = noFileImage;
    this.noFilePanel = noFilePanel;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NoFileBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding that view's resource id,
    // so the throw below can name it; reaching the return means all three were found.
    missingId: {
      id = R.id.no_file_image;
      AppCompatImageView noFileImage = ViewBindings.findChildViewById(rootView, id);
      if (noFileImage == null) {
        break missingId;
      }

      id = R.id.no_file_panel;
      LinearLayoutCompat noFilePanel = ViewBindings.findChildViewById(rootView, id);
      if (noFilePanel == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      AppCompatTextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // No cast here: the root is kept as any View, so this binding accepts whatever root type the
      // layout uses.
      return new NoFileBinding(rootView, noFileImage, noFilePanel, tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
