/*
 * Declares reading the wallpaper and setting it from a file path and MIME type.
 */
package com.cydalin.mobilego.daemon.target;

public interface PaperProvider {
    public ITarget.WallpaperInfo getPaper();

    public boolean setPaper(String mimeType, String path);
}
