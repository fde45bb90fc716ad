/*
 * Binds the popup_recovery_history layout, whose ShapeLinearLayout root also serves as popLayout
 * and contains a RecyclerView list. inflate creates the tree and hands it to bind, which casts the
 * root and looks up the list, throwing if it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.cydalin.pre2recoveryimpl.R;

public final class RecoveryHistoryPopupBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    /**
     * Same object as rootView; bind stores the cast root in both fields.
     */
    @NonNull
    public final ShapeLinearLayout popLayout;

    @NonNull
    public final RecyclerView rvHistory;

    public RecoveryHistoryPopupBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeLinearLayout popLayout, @NonNull RecyclerView rvHistory) {
        this.rootView = rootView;
        this.popLayout = popLayout;
        this.rvHistory = rvHistory;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecoveryHistoryPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecoveryHistoryPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching, if asked for, is done by addView
        // afterwards.
        View root = inflater.inflate(R.layout.popup_recovery_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecoveryHistoryPopupBinding bind(@NonNull View rootView) {
        // The root itself is the popup layout; only the list must be looked up.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of another type throws
            // ClassCastException without reaching the list check.
            ShapeLinearLayout popLayout = (ShapeLinearLayout) rootView;

            id = R.id.rv_history;
            // findChildViewById searches beneath the root's children, so the list may sit at any
            // depth below the root.
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            return new RecoveryHistoryPopupBinding((ShapeLinearLayout) rootView, popLayout,
                    rvHistory);
        }
        // When rv_history is absent, id already holds R.id.rv_history, so the message names the
        // list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
