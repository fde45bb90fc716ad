/*
 * Holds typed references to eleven child views of an inflated layout: image, text, list and layout
 * children plus two plain views. inflate, with or without a parent, produces the root and defers
 * to bind. bind looks up each child by ID in field order and constructs the binding only when all
 * of them are present. A missing child aborts the lookup with a NullPointerException naming its
 * resource ID.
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

import com.cydalin.whatsdeleted.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the {@code activity_chat_detail} layout, whose root is a
 * {@link ConstraintLayout}.
 */
public final class ChatDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flBack;

  @NonNull
  public final ImageView ivChatIcon;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final View navigation;

  @NonNull
  public final RecyclerView rvChatDetail;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout wsDelStatusBarBackground;

  /**
   * Takes the views in the same order bind finds them. It stores them unchecked, so constructing a
   * binding directly skips the presence checks.
   */
  public ChatDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flBack,
      @NonNull ImageView ivChatIcon, @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmpty,
      @NonNull View navigation, @NonNull RecyclerView rvChatDetail, @NonNull View statusBar,
      @NonNull TextView tvEmptyTip, @NonNull TextView tvSelect, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout wsDelStatusBarBackground) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.ivChatIcon = ivChatIcon;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.navigation = navigation;
    this.rvChatDetail = rvChatDetail;
    this.statusBar = statusBar;
    this.tvEmptyTip = tvEmptyTip;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
    this.wsDelStatusBarBackground = wsDelStatusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root itself. The parent, if any,
    // contributes only layout parameters.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    // A true flag dereferences parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDetailBinding bind(@NonNull View rootView) {
    int id;
    // Searches run in field order, and the first null breaks out with id naming that view, so
    // later views are not searched. For instance, if every view is present except tv_select and
    // tvTitle, the exception names tv_select.
    missingId: {
      id = R.id.fl_back;
      ImageView flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.iv_chat_icon;
      ImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatIcon == null) {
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

      id = R.id.navigation;
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rv_chat_detail;
      RecyclerView rvChatDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvChatDetail == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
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

      id = R.id.ws_del_status_bar_background;
      // findChildViewById is generic, so the declared variable type drives an unchecked cast. A
      // view with this ID but of another type surfaces as ClassCastException, not as the
      // missing-view error.
      ConstraintLayout wsDelStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (wsDelStatusBarBackground == null) {
        break missingId;
      }

      // The root is cast last, only after all eleven lookups have succeeded.
      return new ChatDetailBinding((ConstraintLayout) rootView, flBack, ivChatIcon, ivEmpty, llEmpty,
          navigation, rvChatDetail, statusBar, tvEmptyTip, tvSelect, tvTitle,
          wsDelStatusBarBackground);
    }
    // getResourceName yields the package:type/entry form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
