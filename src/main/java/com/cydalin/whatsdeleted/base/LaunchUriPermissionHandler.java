package com.cydalin.whatsdeleted.base;

import android.content.Intent;

/**
 * Takes a launch intent plus a listener that later results are reported to.
 */
public interface LaunchUriPermissionHandler {
    void handleLaunchIntent(Intent intent);
    void setLaunchUriPermissionCallback(LaunchResultListener platformResultListener);
}
