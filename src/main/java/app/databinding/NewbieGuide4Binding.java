/*
 * Inflates the fragment_newbie_guide4 layout, or wraps an already inflated tree, and exposes its
 * scroll-view root and one linear layout as typed fields. inflate hands the new tree to bind,
 * which looks the child up by ID and throws, naming that ID, if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.whatsdeleted.R;

public final class NewbieGuide4Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat lnLayGuidePagePer;

  public NewbieGuide4Binding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat lnLayGuidePagePer) {
    this.rootView = rootView;
    this.lnLayGuidePagePer = lnLayGuidePagePer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewbieGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching is left to the flag
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_newbie_guide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewbieGuide4Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.ln_lay_guide_page_per;
      LinearLayoutCompat lnLayGuidePagePer = ViewBindings.findChildViewById(rootView, id);
      if (lnLayGuidePagePer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a view that is not a NestedScrollView throws
      // ClassCastException here.
      return new NewbieGuide4Binding((NestedScrollView) rootView, lnLayGuidePagePer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
