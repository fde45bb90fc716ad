/*
 * Binds the activity_preview_audio layout to sixteen typed child views under a ConstraintLayout
 * root. The inflate overloads build the layout and pass its root to bind. bind fetches each child
 * by id in a fixed sequence and stops at the first absent one, naming it in a
 * NullPointerException. The holder keeps every reference final, so it always points at the views
 * of one inflated layout.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cydalin.player.exo.audio.AudioPlayerView;
import com.cydalin.pre2recoveryimpl.R;

public final class ActivityPreviewAudioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final ConstraintLayout consLayoutAudio;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final LinearLayoutCompat llTitle;

    @NonNull
    public final LottieAnimationView lovPlay;

    @NonNull
    public final LottieAnimationView lovPlay2;

    @NonNull
    public final FrameLayout panelHistory;

    @NonNull
    public final FrameLayout panelRecover;

    /**
     * Typed as AudioPlayerView, so bind needs a view of that class under player_view, not just any
     * view with the id.
     */
    @NonNull
    public final AudioPlayerView playerView;

    /**
     * All three seek bars must be present in the layout, because bind treats each one as required.
     */
    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final AppCompatSeekBar seekBar2;

    @NonNull
    public final AppCompatSeekBar seekBar70Percent;

    @NonNull
    public final AppCompatTextView tvDuration;

    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Takes the views as given and does no lookup or null check, leaving id validation to bind.
     */
    public ActivityPreviewAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adViewContainer, @NonNull ConstraintLayout consLayoutAudio,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPlay,
            @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llTitle,
            @NonNull LottieAnimationView lovPlay, @NonNull LottieAnimationView lovPlay2,
            @NonNull FrameLayout panelHistory, @NonNull FrameLayout panelRecover,
            @NonNull AudioPlayerView playerView, @NonNull AppCompatSeekBar seekBar,
            @NonNull AppCompatSeekBar seekBar2, @NonNull AppCompatSeekBar seekBar70Percent,
            @NonNull AppCompatTextView tvDuration, @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.consLayoutAudio = consLayoutAudio;
        this.ivClose = ivClose;
        this.ivPlay = ivPlay;
        this.ivShare = ivShare;
        this.llTitle = llTitle;
        this.lovPlay = lovPlay;
        this.lovPlay2 = lovPlay2;
        this.panelHistory = panelHistory;
        this.panelRecover = panelRecover;
        this.playerView = playerView;
        this.seekBar = seekBar;
        this.seekBar2 = seekBar2;
        this.seekBar70Percent = seekBar70Percent;
        this.tvDuration = tvDuration;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is returned detached with no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, because attachToRoot is false and the returned
        // view stays the layout root.
        View root = inflater.inflate(R.layout.activity_preview_audio, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this addView call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewAudioBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Each step sets id before its lookup, so a break always reaches the throw with the id
        // that failed. For example, if seek_bar2 is missing, id is R.id.seek_bar2 after eleven
        // successful lookups.
        missingId: {
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.cons_layout_audio;
            ConstraintLayout consLayoutAudio = ViewBindings.findChildViewById(rootView, id);
            if (consLayoutAudio == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_play;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.lov_play;
            LottieAnimationView lovPlay = ViewBindings.findChildViewById(rootView, id);
            if (lovPlay == null) {
                break missingId;
            }

            id = R.id.lov_play2;
            LottieAnimationView lovPlay2 = ViewBindings.findChildViewById(rootView, id);
            if (lovPlay2 == null) {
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

            id = R.id.player_view;
            // The generic result is cast on assignment, so a view of another class under
            // player_view throws ClassCastException instead of the missing-view error.
            AudioPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.seek_bar2;
            AppCompatSeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
            if (seekBar2 == null) {
                break missingId;
            }

            id = R.id.seek_bar_70_percent;
            // The lookup order fixes which id is reported when several views are absent, because
            // only the first failure reaches the throw.
            AppCompatSeekBar seekBar70Percent = ViewBindings.findChildViewById(rootView, id);
            if (seekBar70Percent == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.view_flipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            // Reached only when all sixteen children were found. The root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityPreviewAudioBinding((ConstraintLayout) rootView, adViewContainer,
                    consLayoutAudio, ivClose, ivPlay, ivShare, llTitle, lovPlay, lovPlay2,
                    panelHistory, panelRecover, playerView, seekBar, seekBar2, seekBar70Percent,
                    tvDuration, viewFlipper);
        }
        // getResourceName gives the package:type/entry form of the id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
