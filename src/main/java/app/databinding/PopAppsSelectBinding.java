/*
 * Binds the pop_apps_select layout: a LinearLayoutCompat root holding a done button, a line image,
 * a frame, a custom app-selection view and two text views. Either inflate overload builds the tree
 * and hands it to bind, which finds all six children by ID and throws at the first missing one.
 * None of the six fields is the root itself, so every one needs a successful lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.whatsdeleted.R;
import com.cydalin.whatsdeleted.view.AppsSelectView;

public final class PopAppsSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatImageView ivLine;

  @NonNull
  public final FrameLayout popApps;

  @NonNull
  public final AppsSelectView selectView;

  @NonNull
  public final AppCompatTextView tvAppsNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  public PopAppsSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnDone, @NonNull AppCompatImageView ivLine,
      @NonNull FrameLayout popApps, @NonNull AppsSelectView selectView,
      @NonNull AppCompatTextView tvAppsNum, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivLine = ivLine;
    this.popApps = popApps;
    this.selectView = selectView;
    this.tvAppsNum = tvAppsNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAppsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAppsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.pop_apps_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAppsSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_line;
      AppCompatImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.pop_apps;
      FrameLayout popApps = ViewBindings.findChildViewById(rootView, id);
      if (popApps == null) {
        break missingId;
      }

      id = R.id.select_view;
      // The view under select_view must be an AppsSelectView or a subclass; any other class throws
      // ClassCastException here rather than the missing-view error.
      AppsSelectView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.tv_apps_num;
      AppCompatTextView tvAppsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only at the end, so a root that is not a LinearLayoutCompat fails with
      // ClassCastException only after every child has been found.
      return new PopAppsSelectBinding((LinearLayoutCompat) rootView, btnDone, ivLine, popApps,
          selectView, tvAppsNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
