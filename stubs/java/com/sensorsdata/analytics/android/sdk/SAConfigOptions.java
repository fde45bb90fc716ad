/* Stand-in for the Sensors Analytics SDK's start options (see SensorsDataAPI). */
package com.sensorsdata.analytics.android.sdk;

public final class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    int flushBulkSize;
    int flushInterval;
    boolean visualizedAutoTrack;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableVisualizedAutoTrack(boolean enable) {
        visualizedAutoTrack = enable;
        return this;
    }

    public SAConfigOptions setAutoTrackEventType(int types) {
        autoTrackEventType = types;
        return this;
    }

    public SAConfigOptions setFlushBulkSize(int size) {
        flushBulkSize = size;
        return this;
    }

    public SAConfigOptions setFlushInterval(int millis) {
        flushInterval = millis;
        return this;
    }
}
