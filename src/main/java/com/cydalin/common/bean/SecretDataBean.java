/*
 * Describes one file by path, name, size and modification time, with selection and video flags,
 * and sorts by name.
 */
package com.cydalin.common.bean;

import java.io.File;

public class SecretDataBean implements Comparable<SecretDataBean> {
    public String path;
    public String name;
    public long size;
    public long date;
    public boolean isSelect;
    public boolean isVideo;

    /**
     * Takes the file's absolute path, name, length and lastModified once at construction, so later
     * changes to the file are not reflected.
     */
    public SecretDataBean(File file, boolean isVideo) {
        this(file.getAbsolutePath(), file.getName(), file.length(), file.lastModified(), isVideo);
    }

    public SecretDataBean(String path, String name, long size, long date, boolean isVideo) {
        this.path = path;
        this.size = size;
        this.date = date;
        this.name = name;
        isSelect = false;
        this.isVideo = isVideo;
    }

    @Override
    public int compareTo(SecretDataBean secrectDateBean) {
        return secrectDateBean.name.compareToIgnoreCase(this.name);
    }

}
