/*
 * Holds typed references to the views of the activity_msg_keyword layout, whose root is a
 * LinearLayoutCompat. Construction runs in one direction: inflate builds the view tree, optionally
 * adds it to a parent, then calls bind. bind resolves eleven ids in a fixed order and creates the
 * binding only if every one resolves. A missing id ends the search at once with a
 * NullPointerException that carries the id's resource name, so no partly filled binding is ever
 * returned from bind. The view set includes a swipe-refresh container, a list, and an empty-state
 * group.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.whatsdeleted.R;

/**
 * 关键词页
 */
public final class MsgKeywordBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayoutCompat, which is why the cast in bind must succeed.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Typed AppCompatButton, so bind's lookup of btn_add yields a value of that type.
     */
    @NonNull
    public final AppCompatButton btnAdd;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivEdit;

    @NonNull
    public final ImageView ivEmpty;

    /**
     * Typed LinearLayout, not LinearLayoutCompat, unlike the root; the type comes from the
     * ll_empty lookup in bind.
     */
    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final View navigationBar;

    /**
     * Holds the SwipeRefreshLayout found under refresh_layout, stored like the other views.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvKeys;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvEmptyTip;

    /**
     * Assigns every argument to its final field unchanged. Callers outside bind take on the duty
     * of passing views that belong to this layout.
     */
    public MsgKeywordBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton btnAdd, @NonNull AppCompatImageView ivAdd,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivEdit,
            @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmpty, @NonNull View navigationBar,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvKeys,
            @NonNull View statusBar, @NonNull TextView tvEmptyTip) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivEdit = ivEdit;
        this.ivEmpty = ivEmpty;
        this.llEmpty = llEmpty;
        this.navigationBar = navigationBar;
        this.refreshLayout = refreshLayout;
        this.rvKeys = rvKeys;
        this.statusBar = statusBar;
        this.tvEmptyTip = tvEmptyTip;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, giving a detached root.
     */
    @NonNull
    public static MsgKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgKeywordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root itself. The parent, when present, is
        // used only for layout params until addView below.
        View root = inflater.inflate(R.layout.activity_msg_keyword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgKeywordBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it identifies which of the eleven ids was
        // not found.
        int id;
        missingId: {
            // Lookups follow field-name order from btn_add to tv_empty_tip. The first absent one
            // stops the search, and any later absent ids go unreported.
            id = R.id.btn_add;
            AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.iv_add;
            AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            // Found as a plain ImageView under iv_empty, while the other icons here are
            // AppCompatImageView.
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            // Searched below the root like every other id. A view nested inside the refresh
            // layout, such as rv_keys, is still found by its own later lookup.
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_keys;
            RecyclerView rvKeys = ViewBindings.findChildViewById(rootView, id);
            if (rvKeys == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_empty_tip;
            TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTip == null) {
                break missingId;
            }

            // Reached only if all eleven lookups returned views. The root must be a
            // LinearLayoutCompat, or the cast throws ClassCastException.
            return new MsgKeywordBinding((LinearLayoutCompat) rootView, btnAdd, ivAdd, ivBack, ivEdit, ivEmpty, llEmpty, navigationBar, refreshLayout, rvKeys, statusBar, tvEmptyTip);
        }
        // The message joins the fixed prefix with the resource name. A missing tv_empty_tip, for
        // example, yields text ending in "id/tv_empty_tip".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
