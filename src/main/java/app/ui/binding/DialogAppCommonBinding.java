/*
 * Binds the dialog_app_common layout. inflate creates the view tree, and bind looks up each
 * required child by id and fails fast if one is absent; the resulting object exposes the views as
 * final fields. The root must be a LinearLayoutCompat, and the dialogLayout field is that same
 * root rather than a separate child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.common.R;

public final class DialogAppCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView dialogBtnCancel;

  @NonNull
  public final AppCompatTextView dialogBtnOk;

  @NonNull
  public final LinearLayoutCompat dialogLayout;

  @NonNull
  public final AppCompatTextView dialogTvTitle;

  @NonNull
  public final LinearLayoutCompat lnLayDialog;

  public DialogAppCommonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView dialogBtnCancel, @NonNull AppCompatTextView dialogBtnOk,
      @NonNull LinearLayoutCompat dialogLayout, @NonNull AppCompatTextView dialogTvTitle,
      @NonNull LinearLayoutCompat lnLayDialog) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogLayout = dialogLayout;
    this.dialogTvTitle = dialogTvTitle;
    this.lnLayDialog = lnLayDialog;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static DialogAppCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attaching is done by hand
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_btn_cancel;
      AppCompatImageView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      AppCompatTextView dialogBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      // There is no lookup here: the root view itself serves as dialogLayout, so both fields refer
      // to one object and no id can ever be reported missing for it.
      LinearLayoutCompat dialogLayout = (LinearLayoutCompat) rootView;

      id = R.id.dialog_tv_title;
      AppCompatTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.ln_lay_dialog;
      LinearLayoutCompat lnLayDialog = ViewBindings.findChildViewById(rootView, id);
      if (lnLayDialog == null) {
        break missingId;
      }

      return new DialogAppCommonBinding((LinearLayoutCompat) rootView, dialogBtnCancel, dialogBtnOk,
          dialogLayout, dialogTvTitle, lnLayDialog);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, if the cancel button is found but the ok button is not, id still holds
    // dialog_btn_ok and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
