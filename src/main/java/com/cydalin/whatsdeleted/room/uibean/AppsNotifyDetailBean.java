/*
 * Turns a NotifyMessage into an app-notification row for display. It copies the message's fields,
 * including the package name, onto the inherited AppsNotifyBean fields, and adds a time-divider
 * flag that is false by default and set through TimeDividable.
 */
package com.cydalin.whatsdeleted.room.uibean;

import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean;

import notify.NotifyMessage;
import notify.TimeDividable;

public class AppsNotifyDetailBean  extends AppsNotifyBean implements TimeDividable {
    public boolean isTimeDivider = false;

    /**
     * Leaves every field unset and the divider false, so the caller fills the row itself.
     */
    public AppsNotifyDetailBean(){
        // no code.
    }

    public AppsNotifyDetailBean(NotifyMessage message){
        id=message.getId();
        pkgName=message.getPkgName();
        chatName=message.getChatName();
        user = message.getUser();
        content=message.getContent();
        time=message.getTime();
        file=message.getFile();
        isGroup= message.isGroup();
        delete = message.isDelete();
        isPreview = message.isPreview();
        dateTime=message.getDateTime();
    }

    public boolean isTimeDivider() {
        return isTimeDivider;
    }

    @Override
    public void setTimeDivider(boolean timeDivider) {
        isTimeDivider=timeDivider;
    }

}
