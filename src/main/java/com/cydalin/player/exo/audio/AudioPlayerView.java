package com.cydalin.player.exo.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Holds the player of the audio preview. The preview screen draws its own play button, seek bars
 * and duration, so this view shows nothing of its own.
 */
public class AudioPlayerView extends FrameLayout {
    private Player player;

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
