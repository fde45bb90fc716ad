package com.cydalin.common.network;

/**
 * Where the app's API server is: the system property "obterio.api.url", else this machine. No
 * outside host is called unless a setting names it.
 */
public final class ApiConstants {
    private ApiConstants() {
    }

    public static String getAppHost() {
        return System.getProperty("obterio.api.url", "http://127.0.0.1:8080/");
    }
}
