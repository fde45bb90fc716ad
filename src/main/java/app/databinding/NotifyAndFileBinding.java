/*
 * Turns the fragment_notify_and_file layout into typed references: the linear-layout root, a tab
 * strip and a pager. inflate builds the tree without attaching it, adds it to the parent only on
 * request, then passes it to bind, which resolves each child by ID in order and stops at the first
 * one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydalin.whatsdeleted.R;
import com.cydalin.whatsdeleted.view.AppsTabLayout;

public final class NotifyAndFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChatList;

  @NonNull
  public final AppsTabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  public NotifyAndFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChatList,
      @NonNull AppsTabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llChatList = llChatList;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyAndFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notify_and_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyAndFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // llChatList is the root view itself, taken by cast rather than by ID lookup, so it and
      // rootView are one object; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llChatList = (LinearLayout) rootView;

      // id is set before each lookup so the code after the block can name the exact missing view;
      // a layout without view_pager fails with that ID's full resource name.
      id = R.id.tabs;
      AppsTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new NotifyAndFileBinding((LinearLayout) rootView, llChatList, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
