/*
 * Serializable user profile holding names, avatar, subscription state and a nested LinksBean of
 * used and available amounts. getDisplayName prefers nickname over username. isPro combines the
 * subscriber count with the expiry time, checked against the current UTC clock.
 */
package com.cydalin.common.bean;

import android.text.TextUtils;

import com.cydalin.common.util.MiscUtil;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 5673452264533794603L;
    private String username;
    private LinksBean links;
    private String avatar;
    private String nickname;
    private int subscriber;
    private long sub_expires;//订阅到期时间(UTC, in seconds)
    /**
     * Boxed, so it is null when never set, and callers that unbox it must check first.
     */
    private Boolean has_tried;//是否试用过
    private int sub_version;//订阅版本

    public String getAvatar() {
        return avatar;
    }

    /**
     * Falls back to username when nickname is null or empty, so the result is null only when that
     * fallback username is null.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    public Boolean getHas_tried() {
        return has_tried;
    }

    public LinksBean getLinks() {
        return links;
    }

    public String getNickname() {
        return nickname;
    }

    public long getSub_expires() {
        return sub_expires;
    }

    public int getSub_version() {
        return sub_version;
    }

    public int getSubscriber() {
        return subscriber;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHas_tried(Boolean has_tried) {
        this.has_tried = has_tried;
    }

    public void setLinks(LinksBean links) {
        this.links = links;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSub_expires(long sub_expires) {
        this.sub_expires = sub_expires;
    }

    public void setSub_version(int sub_version) {
        this.sub_version = sub_version;
    }

    public void setSubscriber(int subscriber) {
        this.subscriber = subscriber;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isPro() {
        // sub_expires is multiplied by 1000.0 in double arithmetic before the comparison with
        // MiscUtil.getUTCTime, so a value of 1500 becomes 1500000.0. Pro requires subscriber above
        // zero and that product strictly greater than the clock, so equality counts as expired.
        return subscriber > 0 && (sub_expires * 1000.0) > MiscUtil.getUTCTime();
    }

    /**
     * Plain serializable pair of long amounts, used and available, with no checks between them.
     */
    public static class LinksBean implements Serializable {

        private long used;
        private long available;

        public long getAvailable() {
            return available;
        }

        public long getUsed() {
            return used;
        }

        public void setAvailable(long available) {
            this.available = available;
        }

        public void setUsed(long used) {
            this.used = used;
        }

    }
}
