/*
 * Binds the layout_progress_view layout, exposing a close icon, a loading icon, a percent text and
 * a tip text. There is only the three-argument inflate, which builds the tree, optionally adds it
 * to the parent and passes it to bind. bind requires all four children and a ConstraintLayout
 * root.
 */
package app.ui.binding;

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

import com.cydalin.common.R;

public final class EnhanceProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseEnhance;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvTipEnhancing;

  public EnhanceProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCloseEnhance, @NonNull AppCompatImageView ivLoading,
      @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvTipEnhancing) {
    this.rootView = rootView;
    this.ivCloseEnhance = ivCloseEnhance;
    this.ivLoading = ivLoading;
    this.tvPercent = tvPercent;
    this.tvTipEnhancing = tvTipEnhancing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnhanceProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false, so the parent only supplies layout params;
    // the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnhanceProgressViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Children are checked in the order close, loading, percent, tip, so if both tvPercent and
    // tvTipEnhancing were absent, only tv_percent would be reported.
    missingId: {
      id = R.id.iv_close_enhance;
      AppCompatImageView ivCloseEnhance = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseEnhance == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_tip_enhancing;
      AppCompatTextView tvTipEnhancing = ViewBindings.findChildViewById(rootView, id);
      if (tvTipEnhancing == null) {
        break missingId;
      }

      // The root is cast without a check, and it is the same view that getRoot later returns.
      return new EnhanceProgressViewBinding((ConstraintLayout) rootView, ivCloseEnhance, ivLoading,
          tvPercent, tvTipEnhancing);
    }
    // The thrown NullPointerException carries the resource name of the first missing id, and it
    // reaches the caller of inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
