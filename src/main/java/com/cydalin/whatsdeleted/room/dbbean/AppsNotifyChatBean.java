package com.cydalin.whatsdeleted.room.dbbean;

import com.cydalin.common.util.RandomUtils;

import model.IRemoteTaskService;
import model.NotifyMessageBean;

public class AppsNotifyChatBean extends AbstractNotifyAppsBean
        implements NotifyMessageBean, IRemoteTaskService {
    public int id;
    public int unread;

    public AppsNotifyChatBean() {
    }

    /**
     * Argument order: pkgName, id, unread, then chat name, user, time, content, file, delete,
     * isGroup, appName.
     */
    public AppsNotifyChatBean(String str, int i, int i2, String str2, String str3, long j, String str4,
                              String str5, boolean z, boolean z2, String appName) {
        super(str, str2, str3, j, str4, str5, z, z2, appName);
        this.id = i;
        this.unread = i2;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getPkgName() {
        return this.pkgName;
    }

    @Override
    public int getUnread() {
        return this.unread;
    }

    /**
     * Fills every field, id and appName included, with random values.
     */
    public void initTest() {
        this.id = RandomUtils.getRandomInt();
        this.unread = RandomUtils.getRandomInt();
        this.pkgName = RandomUtils.getRandomWord();
        this.chatName = RandomUtils.getRandomWord();
        this.user = RandomUtils.getRandomWord();
        this.time = RandomUtils.getRandomTime();
        this.content = RandomUtils.getRandomWord();
        this.file = RandomUtils.getRandomWord();
        this.delete = RandomUtils.getRandomBool();
        this.isGroup = RandomUtils.getRandomBool();
        this.appName = RandomUtils.getRandomWord();
    }

    /**
     * Compares every field except id and appName, starting with unread. It does not call the
     * parent isEquals, so changes made there do not reach this method.
     */
    public boolean isEquals(AppsNotifyChatBean bean) {
        if (bean == null) {
            return false;
        }
        if (this.unread != bean.unread || !this.pkgName.equals(bean.pkgName) ||
                !this.chatName.equals(bean.chatName) || !this.user.equals(bean.user) ||
                this.time != bean.time || !this.content.equals(bean.content) ||
                !this.file.equals(bean.file) ||
                this.delete != bean.delete || this.isGroup != bean.isGroup) {
            return false;
        }
        return true;
    }

    @Override
    public void setId(int i) {
        this.id = i;
    }

    @Override
    public void setUnread(int i) {
        this.unread = i;
    }

    public String toString() {
        // pkgName and appName are not printed.
        return "NotifyBean{" + this.chatName + "," + this.user + "," + this.content + "," + this.time + "," + this.delete + "," + this.unread + "}";
    }
}
