package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description: trash and scan entries per media type</dd>
 * </dl>
 */
public interface TrashOperations {
    /**
     * Each media type has its own call that sends its entries in pages.
     */
    public void sendFileTrashInfo(ProgressListener notify);

    public void sendVideoTrashInfo(ProgressListener notify);

    public void sendAudioTrashInfo(ProgressListener notify);

    public void sendImgTrashInfo(ProgressListener notify);

    public ITarget.DiskEntry[] getAudioTrashInfo();

    public ITarget.DiskEntry[] getVideoTrashInfo();

    public ITarget.DiskEntry[] getImgTrashInfo();

    public ITarget.DiskEntry[] getFileTrashInfo();

    /**
     * Per-category counts. The info getters return entries for one type each.
     */
    public ITarget.DiskUsageSummary[] getTrashCount();
}
