/*
 * Declares operations on a root of media entries: load with progress, list, update, delete one or
 * all, and a storage count.
 */
package com.cydalin.mobilego.daemon.target;

public interface RootContainer {
    public int deleteAll();

    public int update(ITarget.MediaFileInfo item);

    public int delete(ITarget.MediaFileInfo item);

    public void loadRoot(ProgressListener notify);

    public ITarget.MediaFileInfo[] getRootEntries();

    /**
     * Directory names held as constants.
     */
    public String DIRECTORY_DCIM = "DCIM";

    public String DIRECTORY_CAMERA = "Camera";

    /**
     * Gives a StorageUsage rather than an int, and the audio, photo and video roots re-declare it.
     */
    public ITarget.StorageUsage getCount();

    public int Folder_Camera = 3;
}
