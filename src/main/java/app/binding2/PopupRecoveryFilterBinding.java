/*
 * Binds the filter popup's layout: inflate creates the view tree from
 * R.layout.popup_recovery_filter and hands it to bind, which fetches nine child views by id and
 * wraps them with the root. Three parallel groups (image, text and row container for all, photos
 * and videos) come out as final fields, and popLayout2 is the root itself under a second name. Any
 * missing id aborts with a NullPointerException naming it, so a layout edit that drops or renames
 * an id fails at bind time rather than on first field use.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obterio.app.R;

public final class PopupRecoveryFilterBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView ivItemAll;

  public final AppCompatImageView ivItemPhotos;

  public final AppCompatImageView ivItemVideos;

  public final LinearLayoutCompat llItemAll;

  public final LinearLayoutCompat llItemPhotos;

  public final LinearLayoutCompat llItemVideos;

  /**
   * Same object as rootView; bind fills it from the cast root, not from a lookup.
   */
  public final LinearLayoutCompat popLayout2;

  public final AppCompatTextView tvItemAll;

  public final AppCompatTextView tvItemPhotos;

  public final AppCompatTextView tvItemVideos;

  public PopupRecoveryFilterBinding(LinearLayoutCompat rootView, AppCompatImageView ivItemAll,
      AppCompatImageView ivItemPhotos, AppCompatImageView ivItemVideos,
      LinearLayoutCompat llItemAll, LinearLayoutCompat llItemPhotos,
      LinearLayoutCompat llItemVideos, LinearLayoutCompat popLayout2,
      AppCompatTextView tvItemAll, AppCompatTextView tvItemPhotos,
      AppCompatTextView tvItemVideos) {
    this.rootView = rootView;
    this.ivItemAll = ivItemAll;
    this.ivItemPhotos = ivItemPhotos;
    this.ivItemVideos = ivItemVideos;
    this.llItemAll = llItemAll;
    this.llItemPhotos = llItemPhotos;
    this.llItemVideos = llItemVideos;
    this.popLayout2 = popLayout2;
    this.tvItemAll = tvItemAll;
    this.tvItemPhotos = tvItemPhotos;
    this.tvItemVideos = tvItemVideos;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static PopupRecoveryFilterBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes in XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static PopupRecoveryFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the view manually so the call always returns the
    // layout's own root, which bind needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_recovery_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupRecoveryFilterBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_item_all;
      // findChildViewById searches below rootView, not rootView itself, which is why popLayout2 is
      // taken from the cast root further down instead of by lookup.
      AppCompatImageView ivItemAll = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAll == null) {
        break missingId;
      }

      id = R.id.iv_item_photos;
      AppCompatImageView ivItemPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPhotos == null) {
        break missingId;
      }

      id = R.id.iv_item_videos;
      AppCompatImageView ivItemVideos = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideos == null) {
        break missingId;
      }

      id = R.id.ll_item_all;
      LinearLayoutCompat llItemAll = ViewBindings.findChildViewById(rootView, id);
      if (llItemAll == null) {
        break missingId;
      }

      id = R.id.ll_item_photos;
      LinearLayoutCompat llItemPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llItemPhotos == null) {
        break missingId;
      }

      id = R.id.ll_item_videos;
      LinearLayoutCompat llItemVideos = ViewBindings.findChildViewById(rootView, id);
      if (llItemVideos == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      LinearLayoutCompat popLayout2 = (LinearLayoutCompat) rootView;

      id = R.id.tv_item_all;
      AppCompatTextView tvItemAll = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAll == null) {
        break missingId;
      }

      id = R.id.tv_item_photos;
      AppCompatTextView tvItemPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPhotos == null) {
        break missingId;
      }

      id = R.id.tv_item_videos;
      AppCompatTextView tvItemVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideos == null) {
        break missingId;
      }

      return new PopupRecoveryFilterBinding((LinearLayoutCompat) rootView, ivItemAll, ivItemPhotos,
          ivItemVideos, llItemAll, llItemPhotos, llItemVideos, popLayout2, tvItemAll, tvItemPhotos,
          tvItemVideos);
    }
    // Runs only after a break; for example if ll_item_photos is absent, the three iv lookups
    // succeeded, id holds R.id.ll_item_photos and the message ends with its package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
