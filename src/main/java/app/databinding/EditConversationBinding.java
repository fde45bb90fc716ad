/*
 * Holds typed references to six children of an inflated layout: a Material button, an image, a
 * list, a frame and two text views. Both inflate overloads hand the root to bind. bind finds the
 * children by ID in declaration order and constructs the binding only if all six exist. A missing
 * child stops the search and raises a NullPointerException naming its resource ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import android.widget.FrameLayout;
import com.cydalin.whatsdeleted.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the {@code activity_edit_conversation} layout, whose root is a
 * {@link ConstraintLayout}.
 */
public final class EditConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteApps;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FrameLayout sl;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSelect;

  public EditConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeleteApps, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvList, @NonNull FrameLayout sl, @NonNull TextView tvNum,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.btnDeleteApps = btnDeleteApps;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.sl = sl;
    this.tvNum = tvNum;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no container layout
   * parameters.
   */
  @NonNull
  public static EditConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because attachToRoot is false, while a given parent
    // still shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_edit_conversation, parent, false);
    // A true flag dereferences parent, so the caller must supply one in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id set to the view just sought. For instance, if rv_list
    // and tv_num are both missing, the message names rv_list and tv_num is never looked up.
    missingId: {
      id = R.id.btn_delete_apps;
      MaterialButton btnDeleteApps = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteApps == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sl;
      FrameLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new EditConversationBinding((ConstraintLayout) rootView, btnDeleteApps, ivClose,
          rvList, sl, tvNum, tvSelect);
    }
    // id is always assigned before any break, so the name lookup refers to the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
