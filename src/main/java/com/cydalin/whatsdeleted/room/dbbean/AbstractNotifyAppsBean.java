/*
 * Adds the source app's package name to the base message record and includes it in equality and in
 * the text form.
 */
package com.cydalin.whatsdeleted.room.dbbean;

public class AbstractNotifyAppsBean extends AbstractBaseBean {
    public String pkgName = "";

    public AbstractNotifyAppsBean() {
    }

    public AbstractNotifyAppsBean(String pkgName, String chatName, String user, long time, String content, String file, boolean delete, boolean isGroup, String appName) {
        super(chatName, user, time, content, file, delete, isGroup, appName);
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    /**
     * Overloads rather than overrides the base isEquals, so which version runs depends on the
     * declared type of the argument; a null argument throws here before the base null check.
     */
    public boolean isEquals(AbstractNotifyAppsBean notifyBean) {
        return this.pkgName.equals(notifyBean.pkgName) && super.isEquals(notifyBean);
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String toString() {
        // pkgName appears right after chatName.
        return "AbstractBaseBean{" + this.chatName + "," + this.pkgName + "," + this.user + "," + this.content + "," + this.time + "," + this.delete + "," + this.isGroup + "}";
    }
}
