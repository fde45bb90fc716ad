/*
 * Holds typed, final references to the views of the dialog_add_keywords layout, whose root is a
 * LinearLayoutCompat. The inflate overloads end in bind, which looks up six children by id in
 * alphabetical field order and takes the root by cast. The binding is built only if all six are
 * found. The root is held twice: as the private rootView behind getRoot and as the public
 * llActivityBg field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.cydalin.whatsdeleted.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAddKeywordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogBtnCancel;

  @NonNull
  public final AppCompatTextView dialogBtnOk;

  @NonNull
  public final AppCompatTextView dialogTvTitle;

  @NonNull
  public final AppCompatEditText etKeyword;

  @NonNull
  public final FrameLayout frEtShadow;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by an id search.
   */
  @NonNull
  public final LinearLayoutCompat llActivityBg;

  @NonNull
  public final AppCompatTextView tvErrorTip;

  /**
   * Stores the references unchecked; bind is the path that verifies each one first.
   */
  public DialogAddKeywordsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogBtnCancel, @NonNull AppCompatTextView dialogBtnOk,
      @NonNull AppCompatTextView dialogTvTitle, @NonNull AppCompatEditText etKeyword,
      @NonNull FrameLayout frEtShadow, @NonNull LinearLayoutCompat llActivityBg,
      @NonNull AppCompatTextView tvErrorTip) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogTvTitle = dialogTvTitle;
    this.etKeyword = etKeyword;
    this.frEtShadow = frEtShadow;
    this.llActivityBg = llActivityBg;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params, and with attach false, so the returned view is
   * the layout root that bind expects. addView then attaches it when requested, which needs parent
   * to be non-null.
   */
  @NonNull
  public static DialogAddKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup breaks out of the labeled block with id still naming the view that was not
   * found.
   */
  @NonNull
  public static DialogAddKeywordsBinding bind(@NonNull View rootView) {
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

      id = R.id.dialog_tv_title;
      AppCompatTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      AppCompatEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.fr_et_shadow;
      FrameLayout frEtShadow = ViewBindings.findChildViewById(rootView, id);
      if (frEtShadow == null) {
        break missingId;
      }

      // The root lies outside the search done by findChildViewById, hence the cast. A root of
      // another type throws ClassCastException here, and id is not updated.
      LinearLayoutCompat llActivityBg = (LinearLayoutCompat) rootView;

      id = R.id.tv_error_tip;
      AppCompatTextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      return new DialogAddKeywordsBinding((LinearLayoutCompat) rootView, dialogBtnCancel,
          dialogBtnOk, dialogTvTitle, etKeyword, frEtShadow, llActivityBg, tvErrorTip);
    }
    // Example: with et_keyword absent, the three lookups before it succeed and the message carries
    // the resource name of R.id.et_keyword. The views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
