/*
 * Payload of the visitor creation reply, carrying only the numeric user id.
 */
package com.cydalin.billing.api.wsid.beans;

public final class VisitorInfoBean {

    private long uid;

    public final long getUid() {
        return uid;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }
}
