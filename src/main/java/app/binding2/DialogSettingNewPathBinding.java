/*
 * Binds the dialog_setting_new_path layout, whose ConstraintLayout root holds an ok button, a
 * cancel text view, an edit text and a title image. inflate creates the view tree and passes its
 * root to bind. bind looks up the child views, reuses the root as dialogConsLayout and builds the
 * binding; a missing child makes bind throw a NullPointerException naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obterio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSettingNewPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton dialogBtnOk;

  @NonNull
  public final AppCompatTextView dialogCancel;

  /**
   * The same object getRoot returns, since bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout dialogConsLayout;

  @NonNull
  public final AppCompatEditText dialogEditText;

  @NonNull
  public final AppCompatImageView dialogIvTitle;

  public DialogSettingNewPathBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton dialogBtnOk, @NonNull AppCompatTextView dialogCancel,
      @NonNull ConstraintLayout dialogConsLayout, @NonNull AppCompatEditText dialogEditText,
      @NonNull AppCompatImageView dialogIvTitle) {
    this.rootView = rootView;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogCancel = dialogCancel;
    this.dialogConsLayout = dialogConsLayout;
    this.dialogEditText = dialogEditText;
    this.dialogIvTitle = dialogIvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingNewPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingNewPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_setting_new_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only below the root, so the root cannot be found by
   * its own id. That is why dialogConsLayout is taken straight from rootView with no null check;
   * its cast throws ClassCastException if the root is some other type.
   */
  @NonNull
  public static DialogSettingNewPathBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.dialog_btn_ok;
      // Cast to AppCompatButton while the cancel control is a text view; each cast must match the
      // class the layout declares for that id.
      AppCompatButton dialogBtnOk = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      AppCompatTextView dialogCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      // The root view itself is the dialog's constraint layout.
      ConstraintLayout dialogConsLayout = (ConstraintLayout) rootView;

      // id still holds R.id.dialog_cancel after the root step, but it is overwritten here before
      // the next null check, so the error message names the view that is actually missing.
      id = R.id.dialog_edit_text;
      AppCompatEditText dialogEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.dialog_iv_title;
      AppCompatImageView dialogIvTitle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogIvTitle == null) {
        break missingId;
      }

      return new DialogSettingNewPathBinding((ConstraintLayout) rootView, dialogBtnOk,
          dialogCancel, dialogConsLayout, dialogEditText, dialogIvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
