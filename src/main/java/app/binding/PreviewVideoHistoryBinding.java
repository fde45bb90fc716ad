/*
 * Binds the activity_preview_video_history layout, which has the same LinearLayoutCompat root type
 * and the same three child ids as the plain video preview binding. Callers use inflate to create
 * and bind in one step, or bind to wrap a view they already hold; either path checks all three
 * children and throws if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.player.exo.video.PreviewVideoPlayerView;
import com.cydalin.pre2recoveryimpl.R;

public final class PreviewVideoHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final PreviewVideoPlayerView playerView;

    @NonNull
    public final ViewFlipper viewFlipper;

    public PreviewVideoHistoryBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FrameLayout adViewContainer, @NonNull PreviewVideoPlayerView playerView,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.playerView = playerView;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the layout resource differs from the plain video binding; the inflate-then-addView
        // steps are the same.
        View root = inflater.inflate(R.layout.activity_preview_video_history, parent, false);
        // Callers that pass true must also supply a non-null parent, because the root is added to
        // it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewVideoHistoryBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Each lookup sets id before searching, so after a break id names exactly the view that
        // was absent.
        missingId: {
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.player_view;
            PreviewVideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.view_flipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            // All three children were found; the root must still be a LinearLayoutCompat for this
            // cast to pass.
            return new PreviewVideoHistoryBinding((LinearLayoutCompat) rootView, adViewContainer,
                    playerView, viewFlipper);
        }
        // If player_view is absent, the text ends with that entry's name in package:id/player_view
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
