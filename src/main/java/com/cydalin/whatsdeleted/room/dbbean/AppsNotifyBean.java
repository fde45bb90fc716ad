/*
 * Message record with a package name, fitted to the NotifyMessageBean and NotifyMessage interfaces
 * by adding an id, a date-time string and a preview flag.
 */
package com.cydalin.whatsdeleted.room.dbbean;

import notify.NotifyMessage;
import model.NotifyMessageBean;

public class AppsNotifyBean extends AbstractNotifyAppsBean implements NotifyMessageBean, NotifyMessage {
    /**
     * No default; null until set.
     */
    public String dateTime;
    public int id;
    public boolean isPreview = false;

    @Override
    public final String getDateTime() {
        return this.dateTime;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    public boolean isEquals(AppsNotifyBean appsNotifyBean) {
        // id is left out of the comparison; dateTime must be non-null on this side, and the
        // argument must not be null.
        return this.isPreview == appsNotifyBean.isPreview && this.dateTime.equals(appsNotifyBean.dateTime) && super.isEquals(appsNotifyBean);
    }

    @Override
    public final boolean isPreview() {
        return this.isPreview;
    }

    @Override
    public final void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public final void setId(int id) {
        this.id = id;
    }

    @Override
    public final void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public final String toString() {
        // Leaves out pkgName, file and isGroup.
        return "NotifyBean{chatName=" + this.chatName + ", user=" + this.user + ", content=" + this.content + ", time=" + this.time + ", delete=" + this.delete + ", isPreview=" + this.isPreview + ", dateTime=" + this.dateTime + "}";
    }
}
