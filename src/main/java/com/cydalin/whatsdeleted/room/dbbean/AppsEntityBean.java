package com.cydalin.whatsdeleted.room.dbbean;

public class AppsEntityBean implements Comparable<AppsEntityBean> {
    public int id;
    public boolean isMonitor;
    public long monitorTime;
    public String pkgName;

    /**
     * The shorter constructors give id 0 and monitoring on, and monitorTime 0 unless it is passed.
     */
    public AppsEntityBean(int i, String str, boolean z, long j) {
        this.id = i;
        this.pkgName = str;
        this.isMonitor = z;
        this.monitorTime = j;
    }

    public AppsEntityBean(String str) {
        this(str, 0L);
    }

    public AppsEntityBean(String str, long j) {
        this(0, str, true, j);
    }

    /**
     * The arguments are swapped, so sorting puts the latest first: monitorTime 300 comes before
     * 100.
     */
    public int compareTo(AppsEntityBean appsEntityBean) {
        return Long.compare(appsEntityBean.monitorTime, this.monitorTime);
    }

    public String toString() {
        return "AppsEntityBean{pkgName='" + pkgName + "isMonitor='" + isMonitor + "}";
    }
}
