/*
 * Chat entry record with an id and an unread count for one fixed package: getPkgName returns
 * "com.whatsapp" and setPkgName discards its argument. Equality is inherited from
 * AbstractBaseBean, so it ignores id and unread.
 */
package com.cydalin.whatsdeleted.room.dbbean;

import model.IRemoteTaskService;
import model.NotifyMessageBean;

public class NotifyChatBean extends AbstractBaseBean
        implements NotifyMessageBean, IRemoteTaskService {
    public int id;
    public int unread;

    public NotifyChatBean() {
    }

    /**
     * The arguments after unread follow the base constructor's order.
     */
    public NotifyChatBean(int id, int unread, String chatName, String user, long time, String content, String file,
                          boolean delete, boolean isGroup, String appName) {
        super(chatName, user, time, content, file, delete, isGroup, appName);
        this.id = id;
        this.unread = unread;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final String getPkgName() {
        return "com.whatsapp";
    }

    @Override
    public final int getUnread() {
        return this.unread;
    }

    @Override
    public final void setId(int id) {
        this.id = id;
    }

    /**
     * Does nothing: the package is fixed, so any value passed here is dropped.
     */
    @Override
    public final void setPkgName(String pkgName) {
    }

    @Override
    public final void setUnread(int unread) {
        this.unread = unread;
    }

    public String toString() {
        // Leaves out id, file and isGroup.
        return "NotifyBean{" + this.chatName + "," + this.user + "," + this.content + "," + this.time + "," + this.delete + "," + this.unread + "}";
    }
}
