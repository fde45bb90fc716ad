package com.cydalin.billing.api.wsid.client;

/**
 * Where the account service ("wsid": token, visitor, order report) is. It is a setting: the
 * system property "obterio.wsid.url", else this machine.
 */
public final class ApiConfig {

    public static final String API_SERVICE_URL =
            System.getProperty("obterio.wsid.url", "http://127.0.0.1:8080/");

    private ApiConfig() {
    }
}
