/*
 * Fixed body for the token request: three constant values exposed only through getters. A
 * getter-based JSON serializer turns these into the keys grant_type, scope and app_secret.
 */
package com.cydalin.billing.api.wsid.beans;

public final class ReqTokenBean {

    private final String grant_type = "client_credentials";
    private final String scope = "normal";
    private final String app_secret = "YOUR_APP_SECRET";

    public final String getApp_secret() {
        return app_secret;
    }

    public final String getGrant_type() {
        return grant_type;
    }

    public final String getScope() {
        return scope;
    }
}
