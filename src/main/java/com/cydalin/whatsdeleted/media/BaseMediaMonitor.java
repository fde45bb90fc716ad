/*
 * Base for media monitors: subclasses supply the folders to watch and handle a changed file, and
 * formatDuration gives them an audio file's length as mm:ss.
 */
package com.cydalin.whatsdeleted.media;

import android.content.Context;
import android.media.MediaPlayer;

import com.cydalin.common.util.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseMediaMonitor {
    /**
     * Reads the length with MediaPlayer: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so
     * "02:05". Minutes above 99 print in full, as "120:00". An IOException while opening or
     * preparing gives an empty string.
     */
    public String formatDuration(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            long duration = player.getDuration();
            player.release();
            long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) -
                    TimeUnit.MINUTES.toSeconds(minutes);
            return String.format("%02d:%02d", minutes, seconds);
        } catch (IOException e) {
            player.release();
            Logger.error("WhatsappFileMonitor","exception is "+e.getLocalizedMessage());
        }
        return "";
    }
    public abstract boolean onFileChange(Context context, String originalPath, String fileName);
    public abstract List<String> getPathList();
}
