package com.cydalin.common.apidrfone;

import com.cydalin.common.util.Logger;

/**
 * Registers this install's push token with the app's push server. That server is an outside
 * service this build has no connection to (and the push stand-in never yields a token), so the
 * request only notes that it would have been sent.
 */
public class AppInitRequest {
    public void start() {
        Logger.info("AppInitRequest", "no push registration server in this build");
    }
}
