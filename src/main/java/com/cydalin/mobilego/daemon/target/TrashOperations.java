package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:清空回收站</dd>
 * </dl>
 */
public interface TrashOperations {
    /**
     * Each media type has its own empty call.
     */
    public void emptyImgTrash(ProgressListener notify);

    public void emptyAudioTrash(ProgressListener notify);

    public void emptyVideoTrash(ProgressListener notify);

    public void emptyFileTrash(ProgressListener notify);

    public ITarget.DiskEntry[] getAudioTrashInfo();

    public ITarget.DiskEntry[] getVideoTrashInfo();

    public ITarget.DiskEntry[] getImgTrashInfo();

    public ITarget.DiskEntry[] getFileTrashInfo();

    /**
     * Per-category counts. The info getters return entries for one type each.
     */
    public ITarget.DiskUsageSummary[] getTrashCount();
}
