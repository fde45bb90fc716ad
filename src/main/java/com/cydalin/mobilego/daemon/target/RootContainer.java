package com.cydalin.mobilego.daemon.target;

public interface RootContainer {
    public int deleteAll();

    public int deleteTrash(ITarget.MediaFileInfo root);

    public int getTrashCountOf(ITarget.MediaFileInfo root);

    public void loadRoot(ProgressListener notify);

    public ITarget.MediaFileInfo[] getRootEntries();

    /**
     * Folder names "DCIM" and "Camera". Folder_Camera = 3 is a separate numeric code.
     */
    public String DIRECTORY_DCIM = "DCIM";

    public String DIRECTORY_CAMERA = "Camera";

    public ITarget.StorageUsage getCount();

    public int Folder_Camera = 3;
}
