package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.cydalin.common.module.app.AppModuleApplication;

/** Facts about this install: the build kind, the first install time, the screen size. */
public final class AppInfo {
    private static int sScreenWidth;
    private static int sScreenHeight;

    private AppInfo() {
    }

    public static void initScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }

    /** A debuggable build (the manifest's android:debuggable). */
    public static boolean isDebugBuild() {
        Context app = AppModuleApplication.sApplication;
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isReleaseBuild() {
        return !isDebugBuild();
    }

    /** A build for testers: its version name carries "test". */
    public static boolean isTestBuild() {
        Context app = AppModuleApplication.sApplication;
        if (app == null) return false;
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name != null && name.toLowerCase().contains("test");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** When the app was first installed, in milliseconds; 0 when it can't be told. */
    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
