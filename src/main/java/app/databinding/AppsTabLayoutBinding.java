/*
 * Holds typed references to two text-view tabs and to the layout root, which is exposed both
 * through getRoot and as llView. bind casts the root first, then looks up tab_1 and tab_2 in that
 * order, throwing a NullPointerException that names the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.cydalin.whatsdeleted.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the {@code view_apps_tab_layout} layout, whose root is a
 * {@link LinearLayoutCompat}.
 */
public final class AppsTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llView;

  @NonNull
  public final AppCompatTextView tab1;

  @NonNull
  public final AppCompatTextView tab2;

  public AppsTabLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat llView,
      @NonNull AppCompatTextView tab1, @NonNull AppCompatTextView tab2) {
    this.rootView = rootView;
    this.llView = llView;
    this.tab1 = tab1;
    this.tab2 = tab2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Attaches through addView only after inflation, so the binding always wraps the inflated root.
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AppsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_apps_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even when both tabs exist. No break can precede the first assignment to id, so id is
      // always set when the error path runs.
      LinearLayoutCompat llView = (LinearLayoutCompat) rootView;

      id = R.id.tab_1;
      AppCompatTextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      AppCompatTextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      return new AppsTabLayoutBinding((LinearLayoutCompat) rootView, llView, tab1, tab2);
    }
    // If tab_1 is missing, tab_2 is never searched, so the message names tab_1 alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
