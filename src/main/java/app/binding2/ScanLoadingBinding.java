/*
 * Gives typed access to five views found under a root the caller supplies; there is no inflate
 * method, so the tree must already exist. bind looks the views up in field order and either
 * returns a complete binding or throws a NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obterio.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class ScanLoadingBinding implements ViewBinding {
  /**
   * Held as a plain View and never cast, so bind accepts a root of any type and only the child
   * lookups can fail.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final FrameLayout loadingPanel;

  @NonNull
  public final AppCompatTextView tvScanTotal;

  @NonNull
  public final AppCompatTextView tvScanning;

  public ScanLoadingBinding(@NonNull View rootView, @NonNull AppCompatImageView ivStatus,
      @NonNull GifImageView loading, @NonNull FrameLayout loadingPanel,
      @NonNull AppCompatTextView tvScanTotal, @NonNull AppCompatTextView tvScanning) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.loading = loading;
    this.loadingPanel = loadingPanel;
    this.tvScanTotal = tvScanTotal;
    this.tvScanning = tvScanning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break reports the lookup that failed. For example, if
    // iv_status is present and loading is missing, the message names loading and the last three
    // ids are never searched.
    missingId: {
      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      FrameLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.tv_scan_total;
      AppCompatTextView tvScanTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTotal == null) {
        break missingId;
      }

      id = R.id.tv_scanning;
      AppCompatTextView tvScanning = ViewBindings.findChildViewById(rootView, id);
      if (tvScanning == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views, so every field of the result is
      // set.
      return new ScanLoadingBinding(rootView, ivStatus, loading, loadingPanel, tvScanTotal,
          tvScanning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
