/*
 * Holds typed references to the views of the activity_msg_keyword_edit layout, whose root is a
 * LinearLayoutCompat. inflate builds the tree and passes its root to bind, which finds eight
 * required views by id and stores them in final fields through the constructor. If a view is
 * missing, bind throws instead of returning, naming the first missing id in its lookup order. The
 * list view here is a WrapRecyclerView rather than a plain RecyclerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.common.view.WrapRecyclerView;
import com.cydalin.whatsdeleted.R;

/**
 * 关键词编辑页
 */
public final class MsgKeywordEditBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot with its LinearLayoutCompat type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivSelect;

    /**
     * Despite the ll prefix, this is a CardView; bind fails with ClassCastException if
     * ll_select_bar is not one.
     */
    @NonNull
    public final CardView llSelectBar;

    @NonNull
    public final View navigationBar;

    /**
     * Holds the WrapRecyclerView found under rv_keys.
     */
    @NonNull
    public final WrapRecyclerView rvKeys;

    @NonNull
    public final View statusBar;

    @NonNull
    public final AppCompatTextView tvNum;

    @NonNull
    public final AppCompatTextView tvRemove;

    /**
     * Copies the eight arguments and the root into final fields and validates nothing. Only bind
     * ensures each is non-null.
     */
    public MsgKeywordEditBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSelect,
            @NonNull CardView llSelectBar, @NonNull View navigationBar,
            @NonNull WrapRecyclerView rvKeys, @NonNull View statusBar,
            @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvRemove) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSelect = ivSelect;
        this.llSelectBar = llSelectBar;
        this.navigationBar = navigationBar;
        this.rvKeys = rvKeys;
        this.statusBar = statusBar;
        this.tvNum = tvNum;
        this.tvRemove = tvRemove;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static MsgKeywordEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgKeywordEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than the parent because attachToRoot is false. addView
        // below does the attaching only when attachToParent is set.
        View root = inflater.inflate(R.layout.activity_msg_keyword_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgKeywordEditBinding bind(@NonNull View rootView) {
        // Records the id under search, so the error branch can name it after a break.
        int id;
        missingId: {
            // Checked in field-name order, iv_back first and tv_remove last; the reported id is
            // always the earliest missing one in this order.
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.ll_select_bar;
            CardView llSelectBar = ViewBindings.findChildViewById(rootView, id);
            if (llSelectBar == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.rv_keys;
            // The assignment expects the found view to be a WrapRecyclerView; a different list
            // class under rv_keys throws ClassCastException rather than taking the missing-id
            // path.
            WrapRecyclerView rvKeys = ViewBindings.findChildViewById(rootView, id);
            if (rvKeys == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_num;
            AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_remove;
            AppCompatTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            // Built only when all eight lookups succeed, with the root cast to LinearLayoutCompat.
            return new MsgKeywordEditBinding((LinearLayoutCompat) rootView, ivBack, ivSelect,
                    llSelectBar, navigationBar, rvKeys, statusBar, tvNum, tvRemove);
        }
        // Turns the integer id into its resource name. A missing tv_remove gives a message ending
        // in "id/tv_remove".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
