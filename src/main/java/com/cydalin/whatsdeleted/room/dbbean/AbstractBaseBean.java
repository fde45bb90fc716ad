package com.cydalin.whatsdeleted.room.dbbean;

/**
 * The string fields default to "" so isEquals can call equals without null checks. A null passed
 * through a constructor or setter breaks that.
 */
public class AbstractBaseBean {
    public String chatName = "";
    public String content = "";
    public boolean delete = false;
    public String file = "";
    public boolean isGroup = false;
    public String appName = "";
    public long time;
    public String user = "";

    public AbstractBaseBean() {
    }

    /**
     * The arguments are in a different order from the field declarations: chat name, user, time,
     * content, file, delete, isGroup, appName.
     */
    public AbstractBaseBean(String str, String str2, long j, String str3, String str4, boolean z, boolean z2, String appNme) {
        this.chatName = str;
        this.user = str2;
        this.time = j;
        this.content = str3;
        this.file = str4;
        this.delete = z;
        this.isGroup = z2;
        this.appName = appNme;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getChatName() {
        return this.chatName;
    }

    public String getContent() {
        return this.content;
    }

    public String getFile() {
        return this.file;
    }

    public long getTime() {
        return this.time;
    }

    public String getUser() {
        return this.user;
    }

    public boolean isDelete() {
        return this.delete;
    }

    /**
     * appName is not compared, so beans that differ only in app name count as equal. A null string
     * field on this side throws NullPointerException.
     */
    public boolean isEquals(AbstractBaseBean bean) {
        if (bean == null) {
            return false;
        }
        if (!this.chatName.equals(bean.chatName) || !this.user.equals(bean.user) || this.time != bean.time || !this.content.equals(bean.content) || !this.file.equals(bean.file) || this.delete != bean.delete || this.isGroup != bean.isGroup) {
            return false;
        }
        return true;
    }

    public boolean isGroup() {
        return this.isGroup;
    }

    public void setAppName(String str) {
        this.appName = str;
    }

    public void setChatName(String str) {
        this.chatName = str;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public void setDelete(boolean z) {
        this.delete = z;
    }

    public void setFile(String str) {
        this.file = str;
    }

    public void setGroup(boolean z) {
        this.isGroup = z;
    }

    public void setTime(long j) {
        this.time = j;
    }

    public void setUser(String str) {
        this.user = str;
    }

    /**
     * file and appName are not printed.
     */
    public String toString() {
        return "AbstractBaseBean{" + this.chatName + "," + this.user + "," + this.content + "," + this.time + "," + this.delete + "," + this.isGroup + "}";
    }
}
