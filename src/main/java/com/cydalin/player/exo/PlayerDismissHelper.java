package com.cydalin.player.exo;

/**
 * Called when the preview's player controls are hidden. Hiding the controls does not touch
 * playback: the video goes on as it was.
 */
public final class PlayerDismissHelper {
    private PlayerDismissHelper() {
    }

    public static void handleDismiss(UserControlListener listener) {
    }
}
