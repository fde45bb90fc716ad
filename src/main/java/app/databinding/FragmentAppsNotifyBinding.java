/*
 * Ties the views of the fragment_apps_notify layout to typed fields so callers can reach them
 * without doing their own lookups. inflate builds the view tree and hands its root to bind. bind
 * looks up each required child by ID and, once all are found, passes every reference to the
 * constructor. The resulting object holds references to the same views the layout root contains,
 * and getRoot gives that root back to the caller.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.whatsdeleted.R;

public final class FragmentAppsNotifyBinding implements ViewBinding {

  /**
   * The LinearLayout that bind received; the same object is stored a second time in
   * llChatListApps.
   */
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivManage;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llAppsTitleBar;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout llChatListApps;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvEmptyTitle;

  public FragmentAppsNotifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivManage, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llAppsTitleBar, @NonNull LinearLayout llChatListApps,
      @NonNull LinearLayout llEmpty, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvChat, @NonNull TextView tvEmptyTip, @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.ivManage = ivManage;
    this.ivSearch = ivSearch;
    this.llAppsTitleBar = llAppsTitleBar;
    this.llChatListApps = llChatListApps;
    this.llEmpty = llEmpty;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
    this.tvEmptyTip = tvEmptyTip;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the root with parent's layout
    // params. It also keeps the return value as the layout root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_apps_notify, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsNotifyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the message below names the
    // exact view that was absent.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_manage;
      ImageView ivManage = ViewBindings.findChildViewById(rootView, id);
      if (ivManage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_apps_title_bar;
      LinearLayout llAppsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llAppsTitleBar == null) {
        break missingId;
      }

      // Cast rather than searched: a root that is not a LinearLayout throws ClassCastException
      // here, before any later lookup runs.
      LinearLayout llChatListApps = (LinearLayout) rootView;

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new FragmentAppsNotifyBinding((LinearLayout) rootView, ivEmpty, ivManage, ivSearch,
          llAppsTitleBar, llChatListApps, llEmpty, refreshLayout, rvChat, tvEmptyTip, tvEmptyTitle);
    }
    // Reached only by a break. Lookups run in field order, so if both iv_manage and rv_chat are
    // absent, id still holds iv_manage and the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
