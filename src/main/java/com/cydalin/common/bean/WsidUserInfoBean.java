/*
 * Plain holder for a vip flag, an expire value, a cancellation time and an array of client beans.
 * The values are reachable both as public fields and through the getters and setters.
 */
package com.cydalin.common.bean;

public class WsidUserInfoBean {

    public boolean vip;
    public long expire;
    public long cancellation_date_ms;
    public WsidUserInfoClientBean[] clients;

    /**
     * Leaves vip false, both longs 0 and clients null.
     */
    public WsidUserInfoBean() {
    }

    public WsidUserInfoBean(boolean vip, long expire, long cancellation_date_ms, WsidUserInfoClientBean[] clients) {
        this.vip = vip;
        this.expire = expire;
        this.cancellation_date_ms = cancellation_date_ms;
        // Stores the caller's array itself, so later edits to that array show through getClients,
        // and setClients behaves the same way.
        this.clients = clients;
    }

    public long getCancellation_date_ms() {
        return cancellation_date_ms;
    }

    public WsidUserInfoClientBean[] getClients() {
        return clients;
    }

    public long getExpire() {
        return expire;
    }

    public boolean isVip() {
        return vip;
    }

    public void setCancellation_date_ms(long cancellation_date_ms) {
        this.cancellation_date_ms = cancellation_date_ms;
    }

    public void setClients(WsidUserInfoClientBean[] clients) {
        this.clients = clients;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

}
