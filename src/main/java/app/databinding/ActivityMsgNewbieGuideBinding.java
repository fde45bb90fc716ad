/*
 * Keeps typed, final references to the views of the activity_msg_newbie_guide layout, so callers
 * can reach them without repeated lookups. Both inflate overloads end in bind, and bind can also
 * be called directly on a root inflated elsewhere. bind searches for seven children by id in
 * alphabetical field order and stops at the first one that is absent. If all seven are found, it
 * passes them with the ConstraintLayout root to the constructor, and the binding holds no other
 * state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.cydalin.whatsdeleted.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMsgNewbieGuideBinding implements ViewBinding {
  /**
   * Root of the layout. Unlike the public child fields, it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final FrameLayout flNavigation;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FragmentContainerView navGraph;

  @NonNull
  public final View navigationBar;

  @NonNull
  public final View statusBar;

  /**
   * Stores the references without checking them; only bind verifies that each view exists before
   * calling this.
   */
  public ActivityMsgNewbieGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull FrameLayout flNavigation,
      @NonNull FrameLayout flTitleBar, @NonNull AppCompatImageView ivBack,
      @NonNull FragmentContainerView navGraph, @NonNull View navigationBar,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flNavigation = flNavigation;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.navGraph = navGraph;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root stays detached and gets no layout params from any
   * parent.
   */
  @NonNull
  public static ActivityMsgNewbieGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root's layout params are built for it. Attach
   * is always false there, because inflating with attach true would return the parent instead of
   * the layout root, and bind needs the root. When attachToParent is true, addView attaches the
   * root afterward, so parent must then be non-null.
   */
  @NonNull
  public static ActivityMsgNewbieGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_msg_newbie_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks out of the labeled block with id still set to the id that was not
   * found, which skips the constructor and reaches the exception code below.
   */
  @NonNull
  public static ActivityMsgNewbieGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fl_navigation;
      FrameLayout flNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flNavigation == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nav_graph;
      FragmentContainerView navGraph = ViewBindings.findChildViewById(rootView, id);
      if (navGraph == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException instead if the root is not a ConstraintLayout.
      return new ActivityMsgNewbieGuideBinding((ConstraintLayout) rootView, btnNext, flNavigation,
          flTitleBar, ivBack, navGraph, navigationBar, statusBar);
    }
    // For example, when btn_next exists but fl_navigation does not, the block exits with id equal
    // to R.id.fl_navigation, and getResourceName turns it into that view's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
