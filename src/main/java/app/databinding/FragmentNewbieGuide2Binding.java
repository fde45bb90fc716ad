/*
 * Holds the NestedScrollView root of the fragment_newbie_guide2 layout and its one required child,
 * lnLayGuidePagePer. The two factory methods chain: inflate builds the views, then bind finds the
 * child by ID and returns a holder, or throws naming the ID it could not find.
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

public final class FragmentNewbieGuide2Binding implements ViewBinding {

  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat lnLayGuidePagePer;

  public FragmentNewbieGuide2Binding(@NonNull NestedScrollView rootView,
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
  public static FragmentNewbieGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root. The caller's flag controls a
    // separate addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_newbie_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewbieGuide2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same ID name as in the first guide layout; the lookup is scoped to this rootView's
      // descendants, so the two do not clash.
      id = R.id.ln_lay_guide_page_per;
      LinearLayoutCompat lnLayGuidePagePer = ViewBindings.findChildViewById(rootView, id);
      if (lnLayGuidePagePer == null) {
        break missingId;
      }

      return new FragmentNewbieGuide2Binding((NestedScrollView) rootView, lnLayGuidePagePer);
    }
    // Reachable only when the single lookup returns null, so the message always names
    // ln_lay_guide_page_per.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
