/*
 * Chat entry record with a package name, an id and an unread count, exposed through
 * NotifyMessageBean and IRemoteTaskService. Its own isEquals checks the unread count together with
 * the message fields. initTest fills every field with random values.
 */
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

    public AppsNotifyChatBean(String pkgName, int id, int unread, String chatName, String user, long time, String content,
                              String file, boolean delete, boolean isGroup, String appName) {
        super(pkgName, chatName, user, time, content, file, delete, isGroup, appName);
        this.id = id;
        this.unread = unread;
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
     * Overwrites every field, including id, with values from RandomUtils, giving a fully populated
     * instance without real data.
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
     * Unlike the inherited versions, this compares unread and pkgName but not id or appName;
     * equals is called on this object's strings, so null fields here throw.
     */
    public boolean isEquals(AppsNotifyChatBean bean) {
        if (bean == null) {
            return false;
        }
        // Example: two beans equal except for unread 3 against 4 give false, while ids 1 and 2
        // with everything else equal give true.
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
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String toString() {
        // Leaves out pkgName, id, file and isGroup.
        return "NotifyBean{" + this.chatName + "," + this.user + "," + this.content + "," + this.time + "," + this.delete + "," + this.unread + "}";
    }
}
