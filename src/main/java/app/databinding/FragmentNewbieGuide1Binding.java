/*
 * Exposes the single required child of the fragment_newbie_guide1 layout, lnLayGuidePagePer, along
 * with its NestedScrollView root. inflate creates the tree first. bind then looks the child up by
 * ID and either builds the holder or throws a NullPointerException naming that ID.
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

public final class FragmentNewbieGuide1Binding implements ViewBinding {

  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat lnLayGuidePagePer;

  public FragmentNewbieGuide1Binding(@NonNull NestedScrollView rootView,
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
  public static FragmentNewbieGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. It is then added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_newbie_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewbieGuide1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ln_lay_guide_page_per;
      LinearLayoutCompat lnLayGuidePagePer = ViewBindings.findChildViewById(rootView, id);
      if (lnLayGuidePagePer == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails this cast after the lookup has already
      // succeeded.
      return new FragmentNewbieGuide1Binding((NestedScrollView) rootView, lnLayGuidePagePer);
    }
    // With a single lookup, this is reached only when ln_lay_guide_page_per is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
