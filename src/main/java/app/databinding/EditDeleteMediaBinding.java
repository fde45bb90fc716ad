/*
 * Holds typed references to the views of the activity_edit_delete_media layout, whose root is a
 * ConstraintLayout. An instance comes from inflate, which inflates the layout and passes its root
 * to bind, or from calling bind directly on a root that is already inflated. bind looks up each
 * required child by id and either builds the binding or throws with the name of the first id it
 * could not find. Every field is final and set once in the constructor, so an instance is a fixed
 * set of references into one view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import android.widget.FrameLayout;
import com.cydalin.whatsdeleted.R;

/**
 * 媒体文件编辑删除页
 */
public final class EditDeleteMediaBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnDeleteApps;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final FrameLayout sl;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvSelect;

    /**
     * Stores the views exactly as given with no checks; bind is the path that verifies each one
     * was found, so a direct caller must pass non-null views from a single tree.
     */
    public EditDeleteMediaBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnDeleteApps, @NonNull ImageView ivClose,
            @NonNull RecyclerView rvList, @NonNull FrameLayout sl, @NonNull TextView tvNum,
            @NonNull TextView tvSelect) {
        this.rootView = rootView;
        this.btnDeleteApps = btnDeleteApps;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.sl = sl;
        this.tvNum = tvNum;
        this.tvSelect = tvSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static EditDeleteMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditDeleteMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With parent and false, the inflater can use the parent to build the root's layout params
        // but does not attach. The call therefore returns the layout's own root, not the parent,
        // and bind searches the right tree. Attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_edit_delete_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditDeleteMediaBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here before searching. When a search returns null and control
        // breaks out of the labeled block, this variable still holds the id that was missing.
        int id;
        missingId: {
            id = R.id.btn_delete_apps;
            // A null result means no view under the root carries this id. The lookups run in
            // field-name order, so btn_delete_apps is checked first.
            MaterialButton btnDeleteApps = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteApps == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.sl;
            FrameLayout sl = ViewBindings.findChildViewById(rootView, id);
            if (sl == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_select;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout, for example
            // when bind is handed the root of a different layout.
            return new EditDeleteMediaBinding((ConstraintLayout) rootView, btnDeleteApps, ivClose,
                    rvList, sl, tvNum, tvSelect);
        }
        // Reached only through a break. The numeric id is turned into its resource name, so a
        // missing rv_list yields a message ending in "id/rv_list" rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
