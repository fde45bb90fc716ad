/*
 * Binds the album base fragment layout, whose root is a SwipeRefreshLayout containing a data
 * container, a RecyclerView and a select-all text view. inflate builds the view and hands it to
 * bind, which resolves the three children and wraps them. The root is stored twice, as rootView
 * and as swipeRefreshLayout. Only the three-argument inflate exists, so callers always state a
 * parent and whether to attach.
 */
package app.telberel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.telberel.R;

public final class TelbeRelAlbumBaseBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final LinearLayoutCompat llData;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final AppCompatTextView tvSelectAll;

    public TelbeRelAlbumBaseBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull LinearLayoutCompat llData, @NonNull RecyclerView rvData,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvSelectAll) {
        this.rootView = rootView;
        this.llData = llData;
        this.rvData = rvData;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelbeRelAlbumBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build the root's
        // layout params from the parent without adding it. The manual addView below then attaches
        // it only on request, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_secret_space_album_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelbeRelAlbumBaseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_data;
            LinearLayoutCompat llData = ViewBindings.findChildViewById(rootView, id);
            if (llData == null) {
                break missingId;
            }

            id = R.id.rv_data;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by lookup, between rv_data and
            // tv_select_all. It cannot be missing, so id is not updated for it, but a root that is
            // not a SwipeRefreshLayout throws ClassCastException here.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.tv_select_all;
            AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            return new TelbeRelAlbumBaseBinding((SwipeRefreshLayout) rootView, llData, rvData,
                    swipeRefreshLayout, tvSelectAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
