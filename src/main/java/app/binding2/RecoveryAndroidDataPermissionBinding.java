/*
 * Binds the ConstraintLayout root of the activity_recovery_android_data_permission layout and its
 * seven required children to typed fields. inflate builds the view, attaches it on request, and
 * passes it to bind. bind resolves each child by id in a fixed order. It returns an instance with
 * every field set, or throws naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obterio.app.R;
import com.cydalin.common.view.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecoveryAndroidDataPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnToNext;

    @NonNull
    public final Button btnToSkip;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llTitleBar;

    @NonNull
    public final View statusBar;

    /**
     * Holds a ScaleImageView, so a view with the toolImage id that is a plain ImageView fails the
     * cast in bind.
     */
    @NonNull
    public final ScaleImageView toolImage;

    @NonNull
    public final LinearLayout toolMainView;

    public RecoveryAndroidDataPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnToNext, @NonNull Button btnToSkip, @NonNull ImageView ivBack,
            @NonNull LinearLayout llTitleBar, @NonNull View statusBar,
            @NonNull ScaleImageView toolImage, @NonNull LinearLayout toolMainView) {
        this.rootView = rootView;
        this.btnToNext = btnToNext;
        this.btnToSkip = btnToSkip;
        this.ivBack = ivBack;
        this.llTitleBar = llTitleBar;
        this.statusBar = statusBar;
        this.toolImage = toolImage;
        this.toolMainView = toolMainView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecoveryAndroidDataPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form leaves the root unattached and without parent-derived layout params.
        // The caller must add getRoot to a container or set it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecoveryAndroidDataPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here. When attachToParent is true the view is added exactly once,
        // by addView below.
        View root = inflater.inflate(R.layout.activity_recovery_android_data_permission, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true. Otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecoveryAndroidDataPermissionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one is reported by its id.
        int id;
        missingId: {
            // The layout mixes camelCase ids such as btnToNext with snake_case ones such as
            // ll_title_bar. Each constant must match the id in the layout exactly, or the lookup
            // returns null.
            id = R.id.btnToNext;
            Button btnToNext = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnToNext == null) {
                break missingId;
            }
            id = R.id.btnToSkip;
            Button btnToSkip = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnToSkip == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ll_title_bar;
            LinearLayout llTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitleBar == null) {
                break missingId;
            }
            id = R.id.statusBar;
            // Looked up as plain View without a cast, so any view class with the statusBar id
            // satisfies it.
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }
            id = R.id.toolImage;
            ScaleImageView toolImage = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolImage == null) {
                break missingId;
            }
            id = R.id.toolMainView;
            LinearLayout toolMainView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolMainView == null) {
                break missingId;
            }
            // The root is cast only once every child lookup has succeeded, so a missing child is
            // reported before a wrong root type.
            return new RecoveryAndroidDataPermissionBinding((ConstraintLayout) rootView, btnToNext,
                    btnToSkip, ivBack, llTitleBar, statusBar, toolImage, toolMainView);
        }
        // id is the first id whose lookup returned null. If btnToSkip and toolMainView are both
        // missing, the message names btnToSkip, because it is checked earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
