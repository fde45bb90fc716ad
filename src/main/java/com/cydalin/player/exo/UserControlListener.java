package com.cydalin.player.exo;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * What a preview screen hears from the player controls: the player's own events, the drags of the
 * time bar, and the moment the controls are hidden.
 */
public interface UserControlListener extends Player.Listener, TimeBar.OnScrubListener {
    void onDismiss();
}
