/*
 * Wraps the activity_recovery layout, a ConstraintLayout root with a title bar, two image views, a
 * TabLayout and a ViewPager, in typed fields. inflate creates the view, attaches it if asked, and
 * calls bind. bind looks up the five children by id and returns a complete binding or throws. The
 * tabs and pager are stored separately, and nothing here links them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obterio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecoveryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final LinearLayout llTitleBar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager vpPager;

    public RecoveryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivHistory, @NonNull LinearLayout llTitleBar,
            @NonNull TabLayout tabs, @NonNull ViewPager vpPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivHistory = ivHistory;
        this.llTitleBar = llTitleBar;
        this.tabs = tabs;
        this.vpPager = vpPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecoveryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root element's layout_ attributes
        // are dropped and placement is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecoveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater. A given parent is used only for layout params, and
        // attaching happens once, through addView below.
        View root = inflater.inflate(R.layout.activity_recovery, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws while the root is already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static RecoveryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_history;
            ImageView ivHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }
            id = R.id.ll_title_bar;
            LinearLayout llTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitleBar == null) {
                break missingId;
            }
            id = R.id.tabs;
            // This lookup expects the id tabs. Another view class with that id fails the cast with
            // ClassCastException, not the missing-view message.
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.vp_pager;
            ViewPager vpPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpPager == null) {
                break missingId;
            }
            // Reached only when all five children resolved. The root cast here throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new RecoveryBinding((ConstraintLayout) rootView, ivBack, ivHistory, llTitleBar,
                    tabs, vpPager);
        }
        // id holds the first id that came back null. With only vp_pager missing, the four earlier
        // lookups pass and the message ends in ":id/vp_pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
