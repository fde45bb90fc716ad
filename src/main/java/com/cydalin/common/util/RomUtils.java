package com.cydalin.common.util;

import android.os.Build;

import java.util.Locale;

/**
 * Which maker's system the device runs, for the navigation-bar settings that only some makers
 * keep: a bar that can be minimised ("navigationbar_is_min", Huawei and Honor) and a gesture
 * switch ("navigation_gesture_on", vivo and OPPO).
 */
public final class RomUtils {
    private RomUtils() {
    }

    public static boolean isNavigationMinRom() {
        return isMaker("huawei", "honor");
    }

    public static boolean isGestureNavigationRom() {
        return isMaker("vivo", "oppo", "realme", "oneplus");
    }

    private static boolean isMaker(String... makers) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (String m : makers) {
            if (maker.contains(m)) return true;
        }
        return false;
    }
}
