/*
 * Binds the root fragment layout, a ConstraintLayout holding a SwipeRefreshLayout, a RecyclerView
 * and a manage text view. inflate creates the view tree, attaches it only on request and delegates
 * to bind. bind resolves the three children by id and hands them with the root to the constructor.
 */
package app.telberel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.telberel.R;

public final class TelbeRelRootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final AppCompatTextView tvManage;

    public TelbeRelRootBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull AppCompatTextView tvManage) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvManage = tvManage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelbeRelRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params while attachToRoot stays false, so bind always
        // receives the inflated root; attaching afterwards requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_secret_space_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelbeRelRootBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // Unlike the album base layout, the SwipeRefreshLayout here is a child found by id,
            // not the root, so its absence is reported like any other missing view.
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_manage;
            AppCompatTextView tvManage = ViewBindings.findChildViewById(rootView, id);
            if (tvManage == null) {
                break missingId;
            }

            // The root is cast only at this point, after all three lookups passed. A root of
            // another type fails with ClassCastException instead of the NullPointerException used
            // for missing ids.
            return new TelbeRelRootBinding((ConstraintLayout) rootView, recycler,
                    swipeRefreshLayout, tvManage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
