package com.cydalin.billing.api.wsid.beans;

/**
 * Body of the visitor request: the device id the visitor is made for.
 */
public final class VisitorRequestBean {

    public final String id;

    public VisitorRequestBean(String id) {
        this.id = id;
    }
}
