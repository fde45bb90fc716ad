/*
 * Declares the storage-info source and short constants for no SD card, external and internal.
 */
package com.cydalin.mobilego.daemon.target;

public interface StorageInfoProvider {
    public ITarget.StorageInfo getStorageInfo();

    short SDCard_NONE = 0;

    short SDCard_EXTERNAL = 1;

    short SDCard_Internal = 2;
}
