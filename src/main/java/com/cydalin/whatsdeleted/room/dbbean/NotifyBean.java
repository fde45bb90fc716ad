/*
 * Message record for one fixed package: getPkgName always returns "com.whatsapp" and setPkgName
 * ignores its argument. It adds an id, a date-time string and a preview flag for NotifyMessageBean
 * and NotifyMessage. Equality is the inherited isEquals, so these added fields are not compared.
 */
package com.cydalin.whatsdeleted.room.dbbean;

import notify.NotifyMessage;
import model.NotifyMessageBean;

public class NotifyBean extends AbstractBaseBean
        implements NotifyMessageBean, NotifyMessage {
    public String dateTime;
    public int id;
    public boolean isPreview = false;

    @Override
    public String getDateTime() {
        return this.dateTime;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getPkgName() {
        return "com.whatsapp";
    }

    @Override
    public boolean isPreview() {
        return this.isPreview;
    }

    @Override
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Does nothing: the package is fixed, so any value passed here is dropped.
     */
    @Override
    public void setPkgName(String pkgName) {
    }

    @Override
    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public String toString() {
        // Leaves out file, isGroup and appName.
        return "NotifyBean{chatName=" + this.chatName + ", user=" + this.user + ", content=" + this.content + ", time=" + this.time + ", delete=" + this.delete + ", isPreview=" + this.isPreview + ", dateTime=" + this.dateTime + "}";
    }
}
