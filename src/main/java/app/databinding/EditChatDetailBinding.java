/*
 * Holds typed references to eight child views of an inflated layout: a Material button, two
 * images, a container, a list and three text views. The inflate overloads produce the root and
 * call bind. bind searches for each child by ID in field order and only then builds the binding
 * through the constructor. If any child is absent, bind stops at the first one and throws a
 * NullPointerException carrying that ID's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.cydalin.whatsdeleted.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the {@code activity_edit_chat_detail} layout, whose root is a
 * {@link ConstraintLayout}.
 */
public final class EditChatDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking delete_chat is reported as missing delete_chat
   * even if other views are also absent.
   */
  @NonNull
  public final MaterialButton deleteChat;

  @NonNull
  public final ImageView flBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvChatDetail;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches the lookup order in bind. Values are stored as given, with no null
   * check of their own.
   */
  public EditChatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteChat, @NonNull ImageView flBack, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvChatDetail,
      @NonNull TextView tvEmptyTip, @NonNull TextView tvSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.deleteChat = deleteChat;
    this.flBack = flBack;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.rvChatDetail = rvChatDetail;
    this.tvEmptyTip = tvEmptyTip;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent. Any
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_edit_chat_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditChatDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it identifies exactly the view that was
    // not found. With fl_back and tv_select both missing, only fl_back is reported.
    missingId: {
      id = R.id.delete_chat;
      MaterialButton deleteChat = ViewBindings.findChildViewById(rootView, id);
      if (deleteChat == null) {
        break missingId;
      }

      id = R.id.fl_back;
      ImageView flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_chat_detail;
      RecyclerView rvChatDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvChatDetail == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast after all eight lookups succeed. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new EditChatDetailBinding((ConstraintLayout) rootView, deleteChat, flBack, ivEmpty,
          llEmpty, rvChatDetail, tvEmptyTip, tvSelect, tvTitle);
    }
    // Reached only by breaking out of the block above, turning the numeric id into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
