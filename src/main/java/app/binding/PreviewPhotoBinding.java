/*
 * Gives typed access to the ConstraintLayout root and thirteen child views of the
 * activity_preview_photo layout. inflate creates the view tree, optionally attaches it to a
 * parent, then hands it to bind. bind looks up every child in field order, casts the root, and
 * returns a binding only when all lookups succeed; otherwise it throws with the missing view's
 * resource name. Callers can either inflate a fresh tree or bind one they already have, and in
 * both cases every child field of the result is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.common.view.WatermarkView;
import com.cydalin.pre2recoveryimpl.R;

public final class PreviewPhotoBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so getRoot returns the layout's own root type without a cast at
     * call sites.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivEnhance;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final AppCompatImageView ivSrc;

    @NonNull
    public final LinearLayoutCompat llTitleBar;

    @NonNull
    public final FrameLayout nav;

    /**
     * Held as plain View, so only View methods are available through this field.
     */
    @NonNull
    public final View navigationBar;

    @NonNull
    public final FrameLayout panelHistory;

    @NonNull
    public final FrameLayout panelRecover;

    @NonNull
    public final View statusBar;

    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final WatermarkView watermark;

    public PreviewPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adViewContainer, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivEnhance, @NonNull AppCompatImageView ivShare,
            @NonNull AppCompatImageView ivSrc, @NonNull LinearLayoutCompat llTitleBar,
            @NonNull FrameLayout nav, @NonNull View navigationBar,
            @NonNull FrameLayout panelHistory, @NonNull FrameLayout panelRecover,
            @NonNull View statusBar, @NonNull ViewFlipper viewFlipper,
            @NonNull WatermarkView watermark) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.ivClose = ivClose;
        this.ivEnhance = ivEnhance;
        this.ivShare = ivShare;
        this.ivSrc = ivSrc;
        this.llTitleBar = llTitleBar;
        this.nav = nav;
        this.navigationBar = navigationBar;
        this.panelHistory = panelHistory;
        this.panelRecover = panelRecover;
        this.statusBar = statusBar;
        this.viewFlipper = viewFlipper;
        this.watermark = watermark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: with no parent the root is neither attached nor given a parent to
     * size its layout params against.
     */
    @NonNull
    public static PreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent is passed only so the root's layout params are
        // created for it, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so an exception from bind leaves the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static PreviewPhotoBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Thirteen lookups run in the order of the fields; id tracks the one being tried so the
        // code after the block can name it.
        missingId: {
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_enhance;
            AppCompatImageView ivEnhance = ViewBindings.findChildViewById(rootView, id);
            if (ivEnhance == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_src;
            AppCompatImageView ivSrc = ViewBindings.findChildViewById(rootView, id);
            if (ivSrc == null) {
                break missingId;
            }

            id = R.id.ll_title_bar;
            LinearLayoutCompat llTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (llTitleBar == null) {
                break missingId;
            }

            id = R.id.nav;
            FrameLayout nav = ViewBindings.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            // navigation_bar and status_bar are looked up as View, so a view of any type with
            // those ids passes the check.
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.panel_history;
            FrameLayout panelHistory = ViewBindings.findChildViewById(rootView, id);
            if (panelHistory == null) {
                break missingId;
            }

            id = R.id.panel_recover;
            FrameLayout panelRecover = ViewBindings.findChildViewById(rootView, id);
            if (panelRecover == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.view_flipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            id = R.id.watermark;
            // The watermark is required too; a layout without it fails here even after all twelve
            // earlier views were found.
            WatermarkView watermark = ViewBindings.findChildViewById(rootView, id);
            if (watermark == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; binding a view of another
            // type throws ClassCastException after every lookup has succeeded.
            return new PreviewPhotoBinding((ConstraintLayout) rootView, adViewContainer, ivClose,
                    ivEnhance, ivShare, ivSrc, llTitleBar, nav, navigationBar, panelHistory,
                    panelRecover, statusBar, viewFlipper, watermark);
        }
        // Example: if iv_close is missing, id was last set to R.id.iv_close and the message names
        // that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
