/*
 * Holds one album media entry (path, name, size, date, selection and video flags) that can be
 * copied with clone and ordered by path.
 */
package com.cydalin.common.bean;

import com.cydalin.common.util.ThrowableUtils;

public class AlbumDataBean implements Comparable<AlbumDataBean>, Cloneable {

    public String path = "";
    public String name = "";
    public long size = 0;
    public long date = 0;
    public boolean isSelect = false;
    public boolean isVideo = false;

    public AlbumDataBean() {
    }

    public AlbumDataBean(String path, String name, long size, long date, boolean isVideo) {
        this.path = path;
        this.size = size;
        this.date = date;
        this.name = name;
        isSelect = false;
        this.isVideo = isVideo;
    }

    @Override
    public AlbumDataBean clone() {
        try {
            final AlbumDataBean result = (AlbumDataBean) super.clone();
            return result;
        } catch (final Throwable th) {
            ThrowableUtils.throwIfDebug(th);
            return new AlbumDataBean();
        }
    }

    @Override
    public int compareTo(AlbumDataBean albumDataBean) {
        return albumDataBean.path.compareToIgnoreCase(path);
    }
}
