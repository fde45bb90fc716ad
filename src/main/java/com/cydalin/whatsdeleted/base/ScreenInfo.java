/*
 * Static holder for the Application and for values read from it at start: display size in pixels,
 * density, version code and name, and a debug flag. init must run before any other member is used.
 * getContext returns null until then, while getPackageName, the resource getters and the dp
 * conversions call through getContext directly.
 */
package com.cydalin.whatsdeleted.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public abstract class ScreenInfo {

    public static int screenWidth;

    public static int screenHeight;

    public static int densityDpi;

    /**
     * screenMin and screenMax are the shorter and longer sides at init time, whatever the
     * orientation.
     */
    public static int screenMin;

    public static int screenMax;

    public static int navbarheight;

    public static int statusbarheight;

    public static Application application;

    public static int versionCode;

    public static String versionName;

    private static boolean isDebug;

    private static boolean isPurchased;

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (0.5F + dp * getResource().getDisplayMetrics().density);
    }

    public static int dpToPxFloat(float dp) {
        return (int) (0.5F + dp * getContext().getResources().getDisplayMetrics().density);
    }

    public static void init(Application application, int versionCode, String versionName, boolean debug) {
        ScreenInfo.application = application;
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        densityDpi = displayMetrics.densityDpi;
        // Example: 1080x2340 in portrait and 2340x1080 in landscape both give screenMin 1080 and
        // screenMax 2340.
        if (screenWidth > screenHeight) {
            screenMin = screenHeight;
            screenMax = screenWidth;
        } else {
            screenMin = screenWidth;
            screenMax = screenHeight;
        }

        ScreenInfo.versionCode = versionCode;
        ScreenInfo.versionName = versionName;
        ScreenInfo.isDebug = debug;
    }

    public static Context getContext() {
        if (application == null) {
            return null;
        } else {
            // Returns the application context, never an activity, so it outlives every screen.
            return application.getApplicationContext();
        }
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static void setDebug(boolean isDebug) {
        ScreenInfo.isDebug = isDebug;
    }

    public static void setIsPurchased(boolean isPurchased) {
        ScreenInfo.isPurchased = isPurchased;
    }
}
