/*
 * Groups album beans under one day string and tracks selection flags for the group. Headers sort
 * newest day first and count as equal when their day strings match.
 */
package com.cydalin.common.bean;

import com.cydalin.common.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlbumDataHeader implements Comparable<AlbumDataHeader> {

    public boolean isSelected = false;
    public boolean hasSelected = false;
    public List<AlbumDataBean> subAlbum = new ArrayList<>();
    public String day;

    public AlbumDataHeader(String day) {
        this.day = day;
    }

    public AlbumDataHeader add(AlbumDataBean bean) {
        subAlbum.add(bean);
        return this;
    }

    /**
     * Leaves day null, and equals and hashCode both dereference day, so day must be set before
     * such a header is compared or put in a hashed collection.
     */
    public AlbumDataHeader(List<AlbumDataBean> list) {
        subAlbum.addAll(list);
    }

    public AlbumDataHeader addAll(List<AlbumDataBean> list) {
        subAlbum.addAll(list);
        return this;
    }

    @Override
    public int compareTo(AlbumDataHeader bean) {
        Date date = DateFormatUtil.parseDate(day);
        Date date2 = DateFormatUtil.parseDate(bean.day);
        return date2.compareTo(date);
    }

    @Override
    public boolean equals(Object data) {
        if (data instanceof AlbumDataHeader) {
            return ((AlbumDataHeader) data).day.equals(this.day);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return day.hashCode();
    }
}
