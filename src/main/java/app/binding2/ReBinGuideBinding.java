/*
 * Maps the activity_re_bin_guide layout, a FrameLayout root with four required children, to typed
 * fields. inflate creates and optionally attaches the view, then calls bind. bind finds each child
 * by id and returns a complete binding or throws a NullPointerException naming the first missing
 * id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.obterio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReBinGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final FrameLayout flNavigation;

    /**
     * Kept as plain View, so bind needs no cast and accepts whatever view class carries this id.
     */
    @NonNull
    public final View navigationBar;

    @NonNull
    public final NestedScrollView nsvLayout;

    public ReBinGuideBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnBack,
            @NonNull FrameLayout flNavigation, @NonNull View navigationBar,
            @NonNull NestedScrollView nsvLayout) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.flNavigation = flNavigation;
        this.navigationBar = navigationBar;
        this.nsvLayout = nsvLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReBinGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into layout
        // params at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReBinGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. Attaching happens once, through the
        // addView call below.
        View root = inflater.inflate(R.layout.activity_re_bin_guide, parent, false);
        if (attachToParent) {
            // A true flag with a null parent makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReBinGuideBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.btn_back;
            // A null here means the id is absent under the root. A view of another class fails the
            // cast first with ClassCastException.
            AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.fl_navigation;
            FrameLayout flNavigation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flNavigation == null) {
                break missingId;
            }
            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            id = R.id.nsv_layout;
            NestedScrollView nsvLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nsvLayout == null) {
                break missingId;
            }
            // The root is cast only after all four children resolve. A non-FrameLayout root with
            // every child present fails here with ClassCastException.
            return new ReBinGuideBinding((FrameLayout) rootView, btnBack, flNavigation,
                    navigationBar, nsvLayout);
        }
        // id still holds the first absent id. If nsv_layout alone is missing, the three earlier
        // lookups pass and the message names nsv_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
