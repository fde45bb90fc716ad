/*
 * Wraps the fragment_apps_root layout, whose root is itself the FragmentContainerView that
 * navAppHostFragment exposes, so no child lookups are needed. inflate builds the tree, and bind
 * casts the root into both fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cydalin.whatsdeleted.R;

public final class FragmentAppsRootBinding implements ViewBinding {

  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navAppHostFragment;

  public FragmentAppsRootBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navAppHostFragment) {
    this.rootView = rootView;
    this.navAppHostFragment = navAppHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts; attaching on
    // request needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_apps_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsRootBinding bind(@NonNull View rootView) {
    // This explicit null test is the only check, since no ID lookup can fail. A non-null root of
    // another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView navAppHostFragment = (FragmentContainerView) rootView;

    return new FragmentAppsRootBinding((FragmentContainerView) rootView, navAppHostFragment);
  }
}
