package com.cydalin.player.exo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * The video of a preview, drawn on a surface, with its controls laid over the bottom.
 */
public class PreviewVideoPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private final PreviewVideoPlayerControlView controller;
    private Player player;

    public PreviewVideoPlayerView(Context context) {
        this(context, null);
    }

    public PreviewVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new PreviewVideoPlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Moves the surface from the old player, if any, to the new one, and hands the player to the
     * controls.
     */
    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
        controller.setPlayer(player);
    }

    public PreviewVideoPlayerControlView getController() {
        return controller;
    }
}
