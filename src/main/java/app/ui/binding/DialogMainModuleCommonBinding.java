/*
 * Binds the dialog_main_module_common layout, which adds a title image and an info text to the
 * usual dialog views. inflate builds the tree from the layout resource and hands it to bind. bind
 * looks up five children by id in a fixed order and constructs the binding only when every one is
 * present. The root must be a LinearLayoutCompat and also serves as dialogLayout.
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

public final class DialogMainModuleCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogBtnCancel;

  @NonNull
  public final AppCompatTextView dialogBtnOk;

  @NonNull
  public final AppCompatImageView dialogIvTitle;

  @NonNull
  public final LinearLayoutCompat dialogLayout;

  @NonNull
  public final AppCompatTextView dialogTvInfo;

  @NonNull
  public final AppCompatTextView dialogTvTitle;

  public DialogMainModuleCommonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogBtnCancel, @NonNull AppCompatTextView dialogBtnOk,
      @NonNull AppCompatImageView dialogIvTitle, @NonNull LinearLayoutCompat dialogLayout,
      @NonNull AppCompatTextView dialogTvInfo, @NonNull AppCompatTextView dialogTvTitle) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogIvTitle = dialogIvTitle;
    this.dialogLayout = dialogLayout;
    this.dialogTvInfo = dialogTvInfo;
    this.dialogTvTitle = dialogTvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainModuleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut inflates detached and with no parent, so the root's layout attributes from the
    // XML are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainModuleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_main_module_common, parent, false);
    // The view is added here rather than by the inflater, so a null parent combined with
    // attachToParent true throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainModuleCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup writes its id into id before the null check, so after a break id names exactly
    // the first missing view. For example, with the cancel button, ok button and title image
    // present but dialog_tv_info absent, the block exits at the fourth check and dialog_tv_title
    // is never looked up.
    missingId: {
      id = R.id.dialog_btn_cancel;
      AppCompatTextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      AppCompatTextView dialogBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_iv_title;
      AppCompatImageView dialogIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      LinearLayoutCompat dialogLayout = (LinearLayoutCompat) rootView;

      id = R.id.dialog_tv_info;
      AppCompatTextView dialogTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvInfo == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      AppCompatTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      return new DialogMainModuleCommonBinding((LinearLayoutCompat) rootView, dialogBtnCancel,
          dialogBtnOk, dialogIvTitle, dialogLayout, dialogTvInfo, dialogTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
