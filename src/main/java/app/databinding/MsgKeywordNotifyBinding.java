/*
 * Holds typed references to the views of the activity_msg_keyword_notify layout, whose root is a
 * LinearLayoutCompat. inflate builds the tree, attaches it to a parent only when asked, and passes
 * its root to bind. bind finds six required views in a fixed order, then creates the binding. A
 * missing view ends the search with a NullPointerException that names its resource id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.whatsdeleted.R;

/**
 * 关键词通知页
 */
public final class MsgKeywordNotifyBinding implements ViewBinding {
    /**
     * Handed back by getRoot with its LinearLayoutCompat type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Despite the ll prefix, this is a TextView; the ll_empty lookup in bind assigns it as one.
     */
    @NonNull
    public final TextView llEmpty;

    @NonNull
    public final View navigationBar;

    @NonNull
    public final RecyclerView rvKeys;

    @NonNull
    public final View statusBar;

    /**
     * An AppCompatTextView found under tv_keyword.
     */
    @NonNull
    public final AppCompatTextView tvKeyword;

    /**
     * Keeps each argument in a final field as passed. Only instances from bind are guaranteed to
     * hold found views.
     */
    public MsgKeywordNotifyBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivBack, @NonNull TextView llEmpty,
            @NonNull View navigationBar, @NonNull RecyclerView rvKeys, @NonNull View statusBar,
            @NonNull AppCompatTextView tvKeyword) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llEmpty = llEmpty;
        this.navigationBar = navigationBar;
        this.rvKeys = rvKeys;
        this.statusBar = statusBar;
        this.tvKeyword = tvKeyword;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false, giving a detached root.
     */
    @NonNull
    public static MsgKeywordNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgKeywordNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself, so bind receives the tree it
        // expects even when a parent is given.
        View root = inflater.inflate(R.layout.activity_msg_keyword_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgKeywordNotifyBinding bind(@NonNull View rootView) {
        // Updated before every lookup. After a break it names the view that was absent.
        int id;
        missingId: {
            // Lookups run from iv_back to tv_keyword, and the first absent id stops the search;
            // later ones are not reported.
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            // If the view under ll_empty is not a TextView, this throws ClassCastException rather
            // than taking the missing-id path.
            TextView llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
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

            id = R.id.tv_keyword;
            AppCompatTextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyword == null) {
                break missingId;
            }

            // Reached only after all six views were found. The root must be a LinearLayoutCompat
            // for the cast to succeed.
            return new MsgKeywordNotifyBinding((LinearLayoutCompat) rootView, ivBack, llEmpty, navigationBar, rvKeys, statusBar, tvKeyword);
        }
        // The id becomes a resource name, so a missing rv_keys yields a message ending in
        // "id/rv_keys".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
