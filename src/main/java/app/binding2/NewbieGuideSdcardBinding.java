/*
 * Binds the FrameLayout root of the activity_newbie_guide_sdcard layout and its seven required
 * children to typed fields. inflate creates the view, attaches it if asked, and passes it to bind.
 * bind resolves each child by id and builds the instance only when all of them are found. The
 * TabLayout and ViewPager are stored side by side, but nothing here connects them to each other.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obterio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewbieGuideSdcardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView btnGotIt;

    @NonNull
    public final FrameLayout flNavigation;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final LinearLayoutCompat lnLayout;

    @NonNull
    public final View navigationBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager vpPager;

    public NewbieGuideSdcardBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView btnGotIt, @NonNull FrameLayout flNavigation,
            @NonNull AppCompatImageView ivIcon, @NonNull LinearLayoutCompat lnLayout,
            @NonNull View navigationBar, @NonNull TabLayout tabLayout,
            @NonNull ViewPager vpPager) {
        this.rootView = rootView;
        this.btnGotIt = btnGotIt;
        this.flNavigation = flNavigation;
        this.ivIcon = ivIcon;
        this.lnLayout = lnLayout;
        this.navigationBar = navigationBar;
        this.tabLayout = tabLayout;
        this.vpPager = vpPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewbieGuideSdcardBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and without attaching. The caller must add
        // getRoot to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewbieGuideSdcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false in this call. When attachToParent is set, the view is attached
        // below through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_newbie_guide_sdcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the root whether or not it was attached. A failed lookup leaves an
        // attached root in the parent with no binding returned.
        return bind(root);
    }

    @NonNull
    public static NewbieGuideSdcardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.btn_got_it;
            // If this view exists but is not an AppCompatTextView, the cast throws
            // ClassCastException, so the missing-view report below applies only to absent ids.
            AppCompatTextView btnGotIt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }
            id = R.id.fl_navigation;
            FrameLayout flNavigation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flNavigation == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.ln_layout;
            LinearLayoutCompat lnLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (lnLayout == null) {
                break missingId;
            }
            id = R.id.navigation_bar;
            // No cast here, so any view class with the navigation_bar id is accepted.
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.vp_pager;
            ViewPager vpPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpPager == null) {
                break missingId;
            }
            // The root is cast only at this point, after all seven children were found. If a child
            // is also missing, that report comes first, and a non-FrameLayout root fails here with
            // ClassCastException.
            return new NewbieGuideSdcardBinding((FrameLayout) rootView, btnGotIt, flNavigation,
                    ivIcon, lnLayout, navigationBar, tabLayout, vpPager);
        }
        // id holds the first absent id in lookup order. If both iv_icon and vp_pager are missing,
        // the message names iv_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
