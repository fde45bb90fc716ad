package com.cydalin.billing.api.wsid.beans;

/**
 * Payload of the client token reply.
 */
public final class RspTokenBean {

    public String access_token;
    public long expires_in;
}
