/*
 * Records an app package and whether it is monitored and since when; natural order puts the newest
 * monitorTime first.
 */
package com.cydalin.whatsdeleted.room.dbbean;

public class AppsEntityBean implements Comparable<AppsEntityBean> {
    public int id;
    public boolean isMonitor;
    public long monitorTime;
    public String pkgName;

    public AppsEntityBean(int id, String pkgName, boolean isMonitor, long monitorTime) {
        this.id = id;
        this.pkgName = pkgName;
        this.isMonitor = isMonitor;
        this.monitorTime = monitorTime;
    }

    /**
     * The shorter constructors set id to 0 and monitoring on, with monitorTime 0 unless one is
     * given.
     */
    public AppsEntityBean(String pkgName) {
        this(pkgName, 0L);
    }

    public AppsEntityBean(String pkgName, long monitorTime) {
        this(0, pkgName, true, monitorTime);
    }

    public int compareTo(AppsEntityBean appsEntityBean) {
        // The arguments are swapped, so sorting is descending: times 5 and 9 sort as 9, then 5.
        return Long.compare(appsEntityBean.monitorTime, this.monitorTime);
    }

    public String toString() {
        return "AppsEntityBean{pkgName='" + pkgName + "isMonitor='" + isMonitor + "}";
    }
}
