package com.cydalin.player.exo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Plays the video just taken by the secret camera: an ExoPlayer drawn on a SurfaceView, under a
 * controller layer that holds a back button.
 */
public class CameraVideoPlayerView extends FrameLayout {
    private final SurfaceView mSurfaceView;
    private final Controller mController;
    @Nullable
    private ExoPlayer mPlayer;

    public CameraVideoPlayerView(Context context) {
        this(context, null);
    }

    public CameraVideoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mController = new Controller(context);
        addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(@Nullable ExoPlayer player) {
        if (mPlayer == player) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.clearVideoSurfaceView(mSurfaceView);
        }
        mPlayer = player;
        if (player != null) {
            player.setVideoSurfaceView(mSurfaceView);
        }
    }

    @Nullable
    public Controller getController() {
        return mController;
    }

    /** Layer over the video; its back button closes the screen that shows it. */
    public static class Controller extends FrameLayout {
        private final ImageView mImgBack;

        public Controller(Context context) {
            super(context);
            mImgBack = new ImageView(context);
            mImgBack.setImageResource(android.R.drawable.ic_media_previous);
            addView(mImgBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }

        public void setImgBackVisibility(int visibility) {
            mImgBack.setVisibility(visibility);
        }
    }
}
