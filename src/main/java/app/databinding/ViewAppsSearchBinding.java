/*
 * Binds the view_apps_search layout: an edit text, a search icon and the LinearLayoutCompat root,
 * which is exposed twice, as getRoot() and as llSearch. inflate creates the tree, optionally
 * attaches it, and calls bind, which looks up the two children by ID and throws, naming the first
 * one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.whatsdeleted.R;

public final class ViewAppsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etInputLang;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayoutCompat llSearch;

  public ViewAppsSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etInputLang, @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayoutCompat llSearch) {
    this.rootView = rootView;
    this.etInputLang = etInputLang;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and attaching happens in the next step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_apps_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppsSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.et_input_lang;
      AppCompatEditText etInputLang = ViewBindings.findChildViewById(rootView, id);
      if (etInputLang == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // llSearch is the root cast to its type, not a lookup, so it can never be missing; it is the
      // same object getRoot returns.
      LinearLayoutCompat llSearch = (LinearLayoutCompat) rootView;

      return new ViewAppsSearchBinding((LinearLayoutCompat) rootView, etInputLang, ivSearch,
          llSearch);
    }
    // Reached only through a break, so id holds et_input_lang or iv_search, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
