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
     * Argument order: id, unread, then chat name, user, time, content, file, delete, isGroup,
     * appName.
     */
    public NotifyChatBean(int i, int i2, String str, String str2, long j, String str3, String str4,
                          boolean z, boolean z2, String appName) {
        super(str, str2, j, str3, str4, z, z2, appName);
        this.id = i;
        this.unread = i2;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    /**
     * Always "com.whatsapp". The setter does nothing and both are final, so a subclass cannot
     * change this.
     */
    @Override
    public final String getPkgName() {
        return "com.whatsapp";
    }

    @Override
    public final int getUnread() {
        return this.unread;
    }

    @Override
    public final void setId(int i) {
        this.id = i;
    }

    @Override
    public final void setPkgName(String str) {
    }

    @Override
    public final void setUnread(int i) {
        this.unread = i;
    }

    /**
     * isEquals comes from the base class, so id and unread are not compared.
     */
    public String toString() {
        return "NotifyBean{" + this.chatName + "," + this.user + "," + this.content + "," + this.time + "," + this.delete + "," + this.unread + "}";
    }
}
