/*
 * Binds the activity_newbie_guide_view_flipper layout to its LinearLayoutCompat root and two
 * required children. inflate builds the layout and calls bind, which finds the views in order.
 * bind throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cydalin.pre2recoveryimpl.R;

public final class ActivityNewbieGuideViewFlipperBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView btnGotIt;

    @NonNull
    public final LottieAnimationView lavLoading;

    public ActivityNewbieGuideViewFlipperBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView btnGotIt, @NonNull LottieAnimationView lavLoading) {
        this.rootView = rootView;
        this.btnGotIt = btnGotIt;
        this.lavLoading = lavLoading;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewbieGuideViewFlipperBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root has no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewbieGuideViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned, and the root is added by hand only
        // when asked.
        View root = inflater.inflate(R.layout.activity_newbie_guide_view_flipper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewbieGuideViewFlipperBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break carries the id just assigned to the throw below. For example, a missing
        // lav_loading follows a successful btn_got_it lookup.
        missingId: {
            id = R.id.btn_got_it;
            AppCompatTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }

            id = R.id.lav_loading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
            return new ActivityNewbieGuideViewFlipperBinding((LinearLayoutCompat) rootView, btnGotIt,
                    lavLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
