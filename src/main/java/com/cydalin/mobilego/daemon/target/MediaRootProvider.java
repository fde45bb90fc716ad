/*
 * Declares the photo root: a photo entry looked up by a base Uri, plus the root-container
 * operations.
 */
package com.cydalin.mobilego.daemon.target;

import android.net.Uri;

/**
 * 
 * <dl>
 * <dd>Description:图片操作类</dd>
 * </dl>
 */
public interface MediaRootProvider extends RootContainer {
    public ITarget.PhotoInfo getMediaRoot(Uri baseDir);

    /**
     * Re-declares the inherited getCount with the same StorageUsage result.
     */
    @Override
    public ITarget.StorageUsage getCount();
}
