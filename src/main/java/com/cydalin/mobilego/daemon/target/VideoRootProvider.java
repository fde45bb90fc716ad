/*
 * Declares the video root: a video entry looked up by a Uri, plus the root-container operations.
 */
package com.cydalin.mobilego.daemon.target;

import android.net.Uri;

/**
 * 
 * <dl>
 * <dd>Description:视频数据集合</dd>
 * </dl>
 */
public interface VideoRootProvider extends RootContainer {
    public ITarget.VideoInfo getVideoInfo(Uri uri);

    /**
     * Re-declares the inherited getCount with the same StorageUsage result.
     */
    @Override
    public ITarget.StorageUsage getCount();
}
