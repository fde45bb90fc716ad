package sdk;

import android.content.Context;

import com.cydalin.common.util.analytics.AdjustTracker;

/** Starts the outside SDKs the app reports to (attribution), off the main thread. */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private boolean started;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (started) {
            return;
        }
        started = true;
        AdjustTracker.init(context);
    }
}
