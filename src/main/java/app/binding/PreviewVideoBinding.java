/*
 * Gives typed access to the activity_preview_video layout: a LinearLayoutCompat root holding an ad
 * container, a PreviewVideoPlayerView and a ViewFlipper. inflate builds the tree, optionally
 * attaches it, and passes it straight to bind, which finds the three children in order and returns
 * a binding only if all exist, throwing otherwise. The fields are final and set once, so a binding
 * stays tied to the views it was built from.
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

public final class PreviewVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final PreviewVideoPlayerView playerView;

    @NonNull
    public final ViewFlipper viewFlipper;

    public PreviewVideoBinding(@NonNull LinearLayoutCompat rootView,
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
    public static PreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root that has no parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent only supplies layout params, and addView
        // does the attaching when requested.
        View root = inflater.inflate(R.layout.activity_preview_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewVideoBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Lookup order is ad_view_container, player_view, view_flipper; the first missing one ends
        // the block.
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

            // The root cast requires a LinearLayoutCompat; any other root type fails with
            // ClassCastException.
            return new PreviewVideoBinding((LinearLayoutCompat) rootView, adViewContainer,
                    playerView, viewFlipper);
        }
        // The message names the id from the last assignment before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
