/*
 * Plain data holder for a message record: chat name, user, time, content, file, deleted and group
 * flags, and app name. String fields start empty rather than null, and isEquals calls equals on
 * them.
 */
package com.cydalin.whatsdeleted.room.dbbean;

public class AbstractBaseBean {
    public String chatName = "";
    public String content = "";
    public boolean delete = false;
    public String file = "";
    public boolean isGroup = false;
    public String appName = "";
    /**
     * Left at 0 by the no-argument constructor.
     */
    public long time;
    public String user = "";

    public AbstractBaseBean() {
    }

    /**
     * The argument order differs from the field order: user comes before time, and appName comes
     * last.
     */
    public AbstractBaseBean(String chatName, String user, long time, String content, String file, boolean delete, boolean isGroup, String appName) {
        this.chatName = chatName;
        this.user = user;
        this.time = time;
        this.content = content;
        this.file = file;
        this.delete = delete;
        this.isGroup = isGroup;
        this.appName = appName;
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
     * Compares every field except appName, so records that differ only in appName count as equal;
     * a null argument gives false.
     */
    public boolean isEquals(AbstractBaseBean bean) {
        if (bean == null) {
            return false;
        }
        // equals is called on this object's strings, so a null field here throws
        // NullPointerException, while a null field only in bean just gives false.
        if (!this.chatName.equals(bean.chatName) || !this.user.equals(bean.user) || this.time != bean.time || !this.content.equals(bean.content) || !this.file.equals(bean.file) || this.delete != bean.delete || this.isGroup != bean.isGroup) {
            return false;
        }
        return true;
    }

    public boolean isGroup() {
        return this.isGroup;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String toString() {
        // Leaves out file and appName.
        return "AbstractBaseBean{" + this.chatName + "," + this.user + "," + this.content + "," + this.time + "," + this.delete + "," + this.isGroup + "}";
    }
}
