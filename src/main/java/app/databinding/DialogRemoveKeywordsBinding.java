/*
 * Holds typed, final references to two text views of the dialog_remove_keywords layout and to its
 * LinearLayoutCompat root. bind looks up the two children by id, takes the root by cast, and
 * builds the binding only if both are found. The inflate overloads inflate the layout and then
 * call bind. The root is stored twice, behind getRoot and as llActivityBg.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.cydalin.whatsdeleted.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRemoveKeywordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogBtnCancel;

  @NonNull
  public final AppCompatTextView dialogBtnOk;

  /**
   * Same object as rootView, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayoutCompat llActivityBg;

  public DialogRemoveKeywordsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogBtnCancel, @NonNull AppCompatTextView dialogBtnOk,
      @NonNull LinearLayoutCompat llActivityBg) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOk = dialogBtnOk;
    this.llActivityBg = llActivityBg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is false in the inflater call, so bind gets the layout root rather than parent. addView
   * attaches the root afterward, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogRemoveKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remove_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveKeywordsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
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

      // This step cannot break the block; a root of another type throws ClassCastException
      // instead.
      LinearLayoutCompat llActivityBg = (LinearLayoutCompat) rootView;

      return new DialogRemoveKeywordsBinding((LinearLayoutCompat) rootView, dialogBtnCancel,
          dialogBtnOk, llActivityBg);
    }
    // If dialog_btn_cancel is absent, dialog_btn_ok is never searched, and the message names only
    // R.id.dialog_btn_cancel through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
