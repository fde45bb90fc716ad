/*
 * Stand-in for the app's ad SDK wrapper (ads.AdUtils): no ad SDK is part of this build, so there
 * is nothing to start and no ad is ever shown.
 */
package ads;

import android.app.Application;

public final class AdUtils {
    public static final AdUtils INSTANCE = new AdUtils();
    private Application application;

    private AdUtils() {
    }

    public void init(Application application) {
        this.application = application;
    }
}
