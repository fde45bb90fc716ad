/*
 * Binds the contact screen layout R.layout.activity_contact: inflate creates the tree and bind
 * fetches fourteen child views by id, keeping them with the LinearLayoutCompat root as final
 * fields. The views cover a recover button, a swipe-refresh container and contact list, a data
 * frame, empty-state panels for access and contacts, and count, title, select-all and
 * request-access texts, along with plain status and navigation bar views. Every id is checked when
 * binding, and the first one absent raises a NullPointerException with its resource name, so each
 * field of a binding returned by bind is non-null.
 */
package app.ui.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.common.view.WrapRecyclerView;
import com.cydalin.contact.R;

public final class ActivityContactBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Plain android.widget.Button, so the view under R.id.btn_recover may be any Button subclass;
   * the lookup casts to this type.
   */
  public final Button btnRecover;

  public final LinearLayoutCompat emptyAccess;

  public final AppCompatTextView emptyContacts;

  public final FrameLayout flData;

  public final AppCompatImageView ivBack;

  public final LinearLayoutCompat llPanel;

  /**
   * Plain View: the lookup accepts whatever view type has this id, and callers get only View
   * methods without casting.
   */
  public final View navigationBar;

  public final SwipeRefreshLayout refreshLayout;

  public final WrapRecyclerView rvContacts;

  public final View statusBar;

  public final AppCompatTextView tvCount;

  public final AppCompatTextView tvRequestAccess;

  public final AppCompatTextView tvSelectAll;

  public final AppCompatTextView tvTitle;

  public ActivityContactBinding(LinearLayoutCompat rootView, Button btnRecover,
      LinearLayoutCompat emptyAccess, AppCompatTextView emptyContacts, FrameLayout flData,
      AppCompatImageView ivBack, LinearLayoutCompat llPanel, View navigationBar,
      SwipeRefreshLayout refreshLayout, WrapRecyclerView rvContacts, View statusBar,
      AppCompatTextView tvCount, AppCompatTextView tvRequestAccess, AppCompatTextView tvSelectAll,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnRecover = btnRecover;
    this.emptyAccess = emptyAccess;
    this.emptyContacts = emptyContacts;
    this.flData = flData;
    this.ivBack = ivBack;
    this.llPanel = llPanel;
    this.navigationBar = navigationBar;
    this.refreshLayout = refreshLayout;
    this.rvContacts = rvContacts;
    this.statusBar = statusBar;
    this.tvCount = tvCount;
    this.tvRequestAccess = tvRequestAccess;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityContactBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes go unapplied, since no
    // container exists to make layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the return value equal to the layout root for bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContactBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Checks run in alphabetical id order; for example if empty_contacts and rv_contacts are both
    // absent, id ends as R.id.empty_contacts, the third check, and later ids are not searched.
    missingId: {
      id = R.id.btn_recover;
      // findChildViewById looks only among the root's descendants, so an id set on the root itself
      // would not be found and would be reported as missing.
      Button btnRecover = ViewBindings.findChildViewById(rootView, id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.empty_access;
      LinearLayoutCompat emptyAccess = ViewBindings.findChildViewById(rootView, id);
      if (emptyAccess == null) {
        break missingId;
      }

      id = R.id.empty_contacts;
      AppCompatTextView emptyContacts = ViewBindings.findChildViewById(rootView, id);
      if (emptyContacts == null) {
        break missingId;
      }

      id = R.id.fl_data;
      FrameLayout flData = ViewBindings.findChildViewById(rootView, id);
      if (flData == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      LinearLayoutCompat llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      WrapRecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_request_access;
      AppCompatTextView tvRequestAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAccess == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast then requires the
      // layout root to be a LinearLayoutCompat.
      return new ActivityContactBinding((LinearLayoutCompat) rootView, btnRecover, emptyAccess,
          emptyContacts, flData, ivBack, llPanel, navigationBar, refreshLayout, rvContacts,
          statusBar, tvCount, tvRequestAccess, tvSelectAll, tvTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
