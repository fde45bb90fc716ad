/*
 * Binds the manage screen layout R.layout.activity_secret_space_manage: inflate creates the tree
 * and bind collects eleven child views by id into final fields alongside the ConstraintLayout
 * root. The views include delete and download buttons, a RecyclerView list, a close icon, count,
 * select-all and toast texts, plus plain status and navigation bar views. Lookup stops at the
 * first absent id and throws a NullPointerException with that id's resource name, so a binding
 * returned by bind has all eleven fields non-null.
 */
package app.telberel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mosect.ashadow.ShadowLayout;
import com.cydalin.telberel.R;

public final class ActivityTelbeRelManageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton btnDelete;

  public final AppCompatButton btnDownload;

  public final FrameLayout flNavigation;

  public final AppCompatImageView ivClose;

  public final View navigationBar;

  /**
   * Generic lookup result; a view under R.id.rv_list that is not a RecyclerView would throw
   * ClassCastException at assignment rather than break out.
   */
  public final RecyclerView rvList;

  public final ShadowLayout sl;

  public final View statusBar;

  public final AppCompatTextView tvNum;

  public final AppCompatTextView tvSelectAll;

  public final AppCompatTextView tvToast;

  /**
   * Takes references as given; nothing here checks them, so null-freedom holds only for bindings
   * produced by bind.
   */
  public ActivityTelbeRelManageBinding(ConstraintLayout rootView, AppCompatButton btnDelete,
      AppCompatButton btnDownload, FrameLayout flNavigation, AppCompatImageView ivClose,
      View navigationBar, RecyclerView rvList, ShadowLayout sl, View statusBar,
      AppCompatTextView tvNum, AppCompatTextView tvSelectAll, AppCompatTextView tvToast) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.flNavigation = flNavigation;
    this.ivClose = ivClose;
    this.navigationBar = navigationBar;
    this.rvList = rvList;
    this.sl = sl;
    this.statusBar = statusBar;
    this.tvNum = tvNum;
    this.tvSelectAll = tvSelectAll;
    this.tvToast = tvToast;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTelbeRelManageBinding inflate(LayoutInflater inflater) {
    // Single-argument form: no parent, no attaching, and the root's layout_ attributes are ignored
    // for lack of a container.
    return inflate(inflater, null, false);
  }

  public static ActivityTelbeRelManageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached so bind receives the layout root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_secret_space_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTelbeRelManageBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The order of checks sets which id is reported: if rv_list and tv_num are both absent,
    // rv_list is found missing first and tv_num is never looked up.
    missingId: {
      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.fl_navigation;
      FrameLayout flNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flNavigation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sl;
      ShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      AppCompatTextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even though every lookup succeeded.
      return new ActivityTelbeRelManageBinding((ConstraintLayout) rootView, btnDelete,
          btnDownload, flNavigation, ivClose, navigationBar, rvList, sl, statusBar, tvNum,
          tvSelectAll, tvToast);
    }
    // Only reached through a break; id still holds the resource id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
