/*
 * Holds typed references to the views of the activity_history layout so callers skip findViewById
 * and casts. Either inflate overload builds the layout and passes its root to bind. bind resolves
 * seven required children by id and builds the holder, and it also works on a root inflated
 * elsewhere. All view references are final and set once, and getRoot returns the outer
 * LinearLayoutCompat.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.pre2recoveryimpl.R;

public final class ActivityHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivEmpty;

    @NonNull
    public final AppCompatImageView ivFilter;

    @NonNull
    public final LinearLayoutCompat llEmpty;

    @NonNull
    public final LinearLayoutCompat llTitleBar;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final AppCompatTextView tvEmptyTip;

    public ActivityHistoryBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivEmpty,
            @NonNull AppCompatImageView ivFilter, @NonNull LinearLayoutCompat llEmpty,
            @NonNull LinearLayoutCompat llTitleBar, @NonNull RecyclerView rvHistory,
            @NonNull AppCompatTextView tvEmptyTip) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivEmpty = ivEmpty;
        this.ivFilter = ivFilter;
        this.llEmpty = llEmpty;
        this.llTitleBar = llTitleBar;
        this.rvHistory = rvHistory;
        this.tvEmptyTip = tvEmptyTip;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root gets no layout params from a parent and is not
        // added to any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root rather than
        // the parent. The parent only supplies layout params, and adding by hand below keeps the
        // returned root the same object either way.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break leaves this labeled block and skips the constructor call, reaching the throw
        // with id still set to the failed lookup. For example, a missing tv_empty_tip comes after
        // six good lookups and leaves id at R.id.tv_empty_tip.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.iv_filter;
            AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.ll_title_bar;
            LinearLayoutCompat llTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (llTitleBar == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.tv_empty_tip;
            AppCompatTextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTip == null) {
                break missingId;
            }

            // The cast expects a LinearLayoutCompat root, so a root of another type throws
            // ClassCastException, but only after every child lookup has succeeded.
            return new ActivityHistoryBinding((LinearLayoutCompat) rootView, ivBack, ivEmpty,
                    ivFilter, llEmpty, llTitleBar, rvHistory, tvEmptyTip);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
