/*
 * Binds the dialog_recovery_activity_destroy layout: inflate builds the view tree and passes its
 * root to bind, which finds the cancel, ok and title text views and returns them in a binding
 * whose root is a LinearLayoutCompat. If any lookup fails, bind throws a NullPointerException
 * naming the first missing id, so it never returns a partly filled binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obterio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRecoveryActivityDestroyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogBtnCancel;

  @NonNull
  public final AppCompatTextView dialogBtnOk;

  @NonNull
  public final AppCompatTextView dialogTvTitle;

  public DialogRecoveryActivityDestroyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogBtnCancel, @NonNull AppCompatTextView dialogBtnOk,
      @NonNull AppCompatTextView dialogTvTitle) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogTvTitle = dialogTvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecoveryActivityDestroyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecoveryActivityDestroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent; the attaching below
    // happens explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recovery_activity_destroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecoveryActivityDestroyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Checks run cancel, ok, then title; if several views are missing, only the first absent one
    // in that order is reported.
    missingId: {
      id = R.id.dialog_btn_cancel;
      AppCompatTextView dialogBtnCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      AppCompatTextView dialogBtnOk = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      AppCompatTextView dialogTvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new DialogRecoveryActivityDestroyBinding((LinearLayoutCompat) rootView,
          dialogBtnCancel, dialogBtnOk, dialogTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
