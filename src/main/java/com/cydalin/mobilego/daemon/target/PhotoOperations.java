/*
 * Declares photo operations on a ParentItemGroup: loading thumbnails with progress, insert and
 * delete.
 */
package com.cydalin.mobilego.daemon.target;

public interface PhotoOperations {
    public boolean loadThumbnail(ITarget.ParentItemGroup target, ProgressListener notify);

    public ITarget.ParentItemGroup insertPhoto(ITarget.ParentItemGroup photoTarget);

    public int deletePhoto(ITarget.ParentItemGroup photoTarget);
}
