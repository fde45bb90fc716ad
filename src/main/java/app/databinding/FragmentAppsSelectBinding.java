/*
 * Binds the six required children of the fragment_apps_select layout, under a ConstraintLayout
 * root, to typed fields. inflate creates the tree and delegates to bind. bind fetches each child
 * by ID in turn, throws on the first one not found, and only then casts the root and builds the
 * holder. The fields hold the same view objects the layout contains, so changes made through them
 * show on screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import com.cydalin.whatsdeleted.R;
import com.cydalin.whatsdeleted.view.AppsSelectView;

public final class FragmentAppsSelectBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatImageView btnGuide;

  @NonNull
  public final FrameLayout popApps;

  @NonNull
  public final AppsSelectView selectView;

  @NonNull
  public final AppCompatTextView tvAppsNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FragmentAppsSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull AppCompatImageView btnGuide,
      @NonNull FrameLayout popApps, @NonNull AppsSelectView selectView,
      @NonNull AppCompatTextView tvAppsNum, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnGuide = btnGuide;
    this.popApps = popApps;
    this.selectView = selectView;
    this.tvAppsNum = tvAppsNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is decided separately below, so the layout
    // root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_apps_select, parent, false);
    // With attachToParent true a null parent cannot work, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsSelectBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the ID just tried.
    missingId: {
      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      AppCompatImageView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.pop_apps;
      FrameLayout popApps = ViewBindings.findChildViewById(rootView, id);
      if (popApps == null) {
        break missingId;
      }

      id = R.id.select_view;
      // findChildViewById is generic, so the type comes from this assignment. A view with this ID
      // of another class throws ClassCastException instead of the missing-view exception.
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

      // The root is cast only after all six lookups succeed.
      return new FragmentAppsSelectBinding((ConstraintLayout) rootView, btnDone, btnGuide, popApps,
          selectView, tvAppsNum, tvTitle);
    }
    // Example: if tv_apps_num is the first absent view, id holds R.id.tv_apps_num and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
