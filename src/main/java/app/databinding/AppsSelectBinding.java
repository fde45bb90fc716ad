/*
 * Holds typed references to the views of an inflated layout, including custom search, tab and
 * refresh views. The single inflate overload inflates against an optional parent and hands the
 * root to bind. bind resolves four children by ID in order and throws a NullPointerException
 * naming the first one that is absent. The root itself is stored twice, as rootView and as llView,
 * so both refer to one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.cydalin.whatsdeleted.R;
import com.cydalin.whatsdeleted.view.AppsSearchView;
import com.cydalin.whatsdeleted.view.AppsTabLayout;
import com.cydalin.whatsdeleted.view.VerticalSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the {@code view_apps_select} layout, whose root is a
 * {@link LinearLayoutCompat}.
 */
public final class AppsSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppsSearchView llSearch;

  /**
   * Same object as the root. bind fills it by casting the root view, not by an ID lookup.
   */
  @NonNull
  public final LinearLayoutCompat llView;

  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppsTabLayout tabLayout;

  @NonNull
  public final ViewPager vpPager;

  public AppsSelectBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppsSearchView llSearch,
      @NonNull LinearLayoutCompat llView, @NonNull VerticalSwipeRefreshLayout refreshLayout,
      @NonNull AppsTabLayout tabLayout, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.llSearch = llSearch;
    this.llView = llView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers pass parent and attachToParent
   * explicitly, with a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static AppsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; the parent, if any, only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.view_apps_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_search, refresh_layout, tab_layout, vp_pager, and the first null
    // breaks out with id set to that view's ID.
    missingId: {
      id = R.id.ll_search;
      AppsSearchView llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // Because the root serves as llView, this step needs no lookup and can never be reported as
      // missing. A root that is not a LinearLayoutCompat throws ClassCastException here, before
      // refresh_layout is searched.
      LinearLayoutCompat llView = (LinearLayoutCompat) rootView;

      id = R.id.refresh_layout;
      VerticalSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      AppsTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      return new AppsSelectBinding((LinearLayoutCompat) rootView, llSearch, llView, refreshLayout,
          tabLayout, vpPager);
    }
    // id holds whichever lookup broke out. For example, it is tab_layout if ll_search and
    // refresh_layout were found but tab_layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
