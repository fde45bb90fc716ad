/*
 * Starts loading the album and secret-space sources for RecentlyUtil, at most once every five
 * seconds. Each loader's completion sets its own flag in the shared two-element array and asks
 * RecentlyUtil to reclassify, which only proceeds once both flags are true.
 */
package com.obterio.app.utils;

import com.cydalin.camera.SecretUtil;
import com.cydalin.common.util.AlbumUtil;

public class InitAlbumSecretTask implements Runnable{
    private final RecentlyUtil outer;

    public InitAlbumSecretTask(RecentlyUtil outer){
        this.outer = outer;
    }

    @Override
    public void run() {


        // Skips the run when the previous start was under 5000 ms ago. The first run passes
        // because the stored time starts at 0.
        if ((System.currentTimeMillis() - RecentlyUtil.getInitTimeMills(this.outer)) < 5000){
            return;
        }

        AlbumUtil.INSTANCE.initSrcByCall(b -> onAlbumSrcReady((Boolean) b));
        SecretUtil.INSTANCE.initSetSourceByCall(this::onSecretSourceReady);
        // The time is recorded once both loads have been started, not when they finish.
        RecentlyUtil.setInitTimeMills(this.outer,System.currentTimeMillis());
    }

    public final void onSecretSourceReady(Boolean isFinished){
        if (isFinished){
            RecentlyUtil.getAlbumFinishedFlags(this.outer)[1] = true;
            RecentlyUtil.triggerDataClassification(this.outer);
        }
    }
    public final void onAlbumSrcReady(Boolean isFinished){
        if (isFinished){
            RecentlyUtil.getAlbumFinishedFlags(this.outer)[0] = true;
            RecentlyUtil.triggerDataClassification(this.outer);
        }
    }

}
