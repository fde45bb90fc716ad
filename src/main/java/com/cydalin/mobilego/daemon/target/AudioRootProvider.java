/*
 * Declares the audio root: an audio entry looked up by a base Uri, plus the root-container
 * operations.
 */
package com.cydalin.mobilego.daemon.target;

import android.net.Uri;

/**
 * 
 * <dl>
 * <dd>Description:音频数据集合</dd>
 * </dl>
 */
public interface AudioRootProvider extends RootContainer {
    public ITarget.AudioInfo getAudioInfo(Uri baseDir);

    /**
     * Re-declares the inherited getCount with the same StorageUsage result.
     */
    @Override
    public ITarget.StorageUsage getCount();
}
