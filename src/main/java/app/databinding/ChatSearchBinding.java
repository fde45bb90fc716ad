/*
 * Holds typed references to six children of an inflated layout: a custom text input, two images, a
 * container with a text view, and a list. Both inflate overloads end in bind. bind resolves the
 * children by ID in a fixed order and returns a binding only when every one is found. Otherwise it
 * throws a NullPointerException that names the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cydalin.whatsdeleted.R;
import com.cydalin.whatsdeleted.view.TextEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the {@code activity_chat_search} layout, whose root is a
 * {@link LinearLayout}.
 */
public final class ChatSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom TextEditText, so the view under et_search_name must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextEditText etSearchName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvChatSearch;

  @NonNull
  public final TextView tvEmptyTip;

  public ChatSearchBinding(@NonNull LinearLayout rootView, @NonNull TextEditText etSearchName,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvChatSearch, @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.etSearchName = etSearchName;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.rvChatSearch = rvChatSearch;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters, and false means the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the inflated root, so
    // bind receives the right view.
    View root = inflater.inflate(R.layout.activity_chat_search, parent, false);
    // parent is dereferenced when the flag is true, so a null parent must come with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSearchBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id still set to it. For example, if
    // rv_chat_search is missing, tv_empty_tip is never searched and the message names
    // rv_chat_search.
    missingId: {
      id = R.id.et_search_name;
      TextEditText etSearchName = ViewBindings.findChildViewById(rootView, id);
      if (etSearchName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.rv_chat_search;
      RecyclerView rvChatSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvChatSearch == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found, so a non-LinearLayout root fails
      // here with ClassCastException.
      return new ChatSearchBinding((LinearLayout) rootView, etSearchName, ivBack, ivEmpty, llEmpty,
          rvChatSearch, tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
