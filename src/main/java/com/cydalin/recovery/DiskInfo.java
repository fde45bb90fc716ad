package com.cydalin.recovery;

/**
 * One file or storage root as the recovery library reports it. The native code fills the fields
 * by name: type 0 image, 1 video, 2 audio, 3 other; ext keeps its dot; mtime is in seconds.
 */
public class DiskInfo {
    public String path;
    public int type;
    public String ext;
    public String name;
    public String fullpath;
    public long size;
    public long mtime;
}
