/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), which Maven Central
 * does not serve. Attribution is an outside service: this keeps the events and subscriptions the
 * app reports in memory and sends nothing. It has no adid to give until the SDK is started, and
 * then none either (no attribution server): the listener gets null. Only the members the app calls.
 */
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static AdjustConfig sConfig;
    private static final List<Object> REPORTED = new ArrayList<>();
    private static boolean sResumed;

    private Adjust() {
    }

    public static synchronized void initSdk(AdjustConfig config) {
        sConfig = config;
    }

    public static void getAdid(OnAdidReadListener listener) {
        listener.onAdidRead(null);
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        REPORTED.add(event);
    }

    public static synchronized void trackPlayStoreSubscription(AdjustPlayStoreSubscription subscription) {
        REPORTED.add(subscription);
    }

    public static synchronized void onResume() {
        sResumed = true;
    }

    public static synchronized void onPause() {
        sResumed = false;
    }
}
