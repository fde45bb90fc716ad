/*
 * Holds typed references to the views of the activity_msg_guide layout, whose root is a
 * ConstraintLayout. inflate inflates the layout without attaching it, adds it to the parent only
 * when asked, and then hands the root to bind. bind checks twelve ids one after another and stops
 * at the first missing view by throwing with that view's resource name. Only when all twelve are
 * found does it cast the root and pass everything to the constructor. The resulting object does
 * nothing beyond holding these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.whatsdeleted.R;

/**
 * 教程
 */
public final class MsgGuideBinding implements ViewBinding {
    /**
     * Exposed through getRoot with its concrete ConstraintLayout type, so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flNavigation;

    @NonNull
    public final FrameLayout flTitleBar;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LinearLayoutCompat ll1;

    @NonNull
    public final LinearLayoutCompat ll2;

    @NonNull
    public final LinearLayoutCompat ll3;

    @NonNull
    public final LinearLayoutCompat ll4;

    @NonNull
    public final LinearLayoutCompat ll5;

    @NonNull
    public final LinearLayoutCompat lnLayGuidePageHelp;

    /**
     * Declared as plain View, so bind accepts whatever view type carries navigation_bar, and
     * callers get only View methods on it.
     */
    @NonNull
    public final View navigationBar;

    @NonNull
    public final NestedScrollView nsvLayout;

    /**
     * Like navigationBar, typed as plain View, so the lookup places no constraint on the widget
     * class.
     */
    @NonNull
    public final View statusBar;

    /**
     * Takes all twelve views plus the root and stores them as given. Nothing here checks them, so
     * the non-null guarantee holds only for instances built by bind.
     */
    public MsgGuideBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flNavigation,
            @NonNull FrameLayout flTitleBar, @NonNull AppCompatImageView ivBack,
            @NonNull LinearLayoutCompat ll1, @NonNull LinearLayoutCompat ll2,
            @NonNull LinearLayoutCompat ll3, @NonNull LinearLayoutCompat ll4,
            @NonNull LinearLayoutCompat ll5, @NonNull LinearLayoutCompat lnLayGuidePageHelp,
            @NonNull View navigationBar, @NonNull NestedScrollView nsvLayout,
            @NonNull View statusBar) {
        this.rootView = rootView;
        this.flNavigation = flNavigation;
        this.flTitleBar = flTitleBar;
        this.ivBack = ivBack;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.ll4 = ll4;
        this.ll5 = ll5;
        this.lnLayGuidePageHelp = lnLayGuidePageHelp;
        this.navigationBar = navigationBar;
        this.nsvLayout = nsvLayout;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the returned root
     * has no container layout params.
     */
    @NonNull
    public static MsgGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, which bind needs. If
        // it were true, the inflater would return the parent, and bind would search the wrong tree
        // and cast the parent.
        View root = inflater.inflate(R.layout.activity_msg_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgGuideBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched for. After a break it names the view that was
        // absent.
        int id;
        missingId: {
            // The order of lookups decides which id the exception reports. If both fl_navigation
            // and status_bar are absent, the message names fl_navigation, because it is checked
            // first.
            id = R.id.fl_navigation;
            FrameLayout flNavigation = ViewBindings.findChildViewById(rootView, id);
            if (flNavigation == null) {
                break missingId;
            }

            id = R.id.fl_title_bar;
            FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (flTitleBar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // ll_1 to ll_5 are each looked up separately. A layout lacking only ll_3 fails at that
            // step, after ll_1 and ll_2 have already been found.
            id = R.id.ll_1;
            LinearLayoutCompat ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll_2;
            LinearLayoutCompat ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.ll_3;
            LinearLayoutCompat ll3 = ViewBindings.findChildViewById(rootView, id);
            if (ll3 == null) {
                break missingId;
            }

            id = R.id.ll_4;
            LinearLayoutCompat ll4 = ViewBindings.findChildViewById(rootView, id);
            if (ll4 == null) {
                break missingId;
            }

            id = R.id.ll_5;
            LinearLayoutCompat ll5 = ViewBindings.findChildViewById(rootView, id);
            if (ll5 == null) {
                break missingId;
            }

            id = R.id.ln_lay_guide_page_help;
            LinearLayoutCompat lnLayGuidePageHelp = ViewBindings.findChildViewById(rootView, id);
            if (lnLayGuidePageHelp == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            // The scroll container is found like any other child. Views inside it are still
            // reached, because the lookup searches below the root and not just its direct level.
            id = R.id.nsv_layout;
            NestedScrollView nsvLayout = ViewBindings.findChildViewById(rootView, id);
            if (nsvLayout == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here, even after every child was found.
            return new MsgGuideBinding((ConstraintLayout) rootView, flNavigation, flTitleBar, ivBack,
                    ll1, ll2, ll3, ll4, ll5, lnLayGuidePageHelp, navigationBar, nsvLayout,
                    statusBar);
        }
        // getResourceName converts the saved id into a readable name. The thrown
        // NullPointerException then carries, for example, "id/iv_back" when the back icon is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
