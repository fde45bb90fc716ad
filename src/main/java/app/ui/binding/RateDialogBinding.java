/*
 * Binds a rating dialog layout with a close button, a header image and five star images under a
 * FrameLayout root. Unlike its sibling bindings it offers only bind, so the caller must already
 * have the view tree. bind looks up all seven children in order and builds the binding only if
 * each one is found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.common.R;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatImageView ivDialogTop;

  /**
   * The star fields are numbered one to five and bound from ids with the same names, so renaming
   * an id in the layout means changing both the lookup and the field.
   */
  @NonNull
  public final ImageView ivDrfoneRateStar1;

  @NonNull
  public final ImageView ivDrfoneRateStar2;

  @NonNull
  public final ImageView ivDrfoneRateStar3;

  @NonNull
  public final ImageView ivDrfoneRateStar4;

  @NonNull
  public final ImageView ivDrfoneRateStar5;

  public RateDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull AppCompatImageView ivDialogTop, @NonNull ImageView ivDrfoneRateStar1,
      @NonNull ImageView ivDrfoneRateStar2, @NonNull ImageView ivDrfoneRateStar3,
      @NonNull ImageView ivDrfoneRateStar4, @NonNull ImageView ivDrfoneRateStar5) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivDialogTop = ivDialogTop;
    this.ivDrfoneRateStar1 = ivDrfoneRateStar1;
    this.ivDrfoneRateStar2 = ivDrfoneRateStar2;
    this.ivDrfoneRateStar3 = ivDrfoneRateStar3;
    this.ivDrfoneRateStar4 = ivDrfoneRateStar4;
    this.ivDrfoneRateStar5 = ivDrfoneRateStar5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run close button, top image, then stars one through five. If star 3 and star 5 are
    // both absent, the block exits at star 3, so ivDrfoneRateStar3 is the name reported and stars
    // 4 and 5 are never checked.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivDialogTop;
      AppCompatImageView ivDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTop == null) {
        break missingId;
      }

      id = R.id.ivDrfoneRateStar1;
      ImageView ivDrfoneRateStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDrfoneRateStar1 == null) {
        break missingId;
      }

      id = R.id.ivDrfoneRateStar2;
      ImageView ivDrfoneRateStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDrfoneRateStar2 == null) {
        break missingId;
      }

      id = R.id.ivDrfoneRateStar3;
      ImageView ivDrfoneRateStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDrfoneRateStar3 == null) {
        break missingId;
      }

      id = R.id.ivDrfoneRateStar4;
      ImageView ivDrfoneRateStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDrfoneRateStar4 == null) {
        break missingId;
      }

      id = R.id.ivDrfoneRateStar5;
      ImageView ivDrfoneRateStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDrfoneRateStar5 == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout; any other root type throws ClassCastException, even
      // after all seven children were found.
      return new RateDialogBinding((FrameLayout) rootView, btnClose, ivDialogTop, ivDrfoneRateStar1,
          ivDrfoneRateStar2, ivDrfoneRateStar3, ivDrfoneRateStar4, ivDrfoneRateStar5);
    }
    // The resource name is looked up only on this failure path, so a successful bind never builds
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
