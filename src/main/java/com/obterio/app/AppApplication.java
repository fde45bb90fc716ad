/*
 * Sets up the app process when it starts: onCreate runs a few setup calls on the calling thread,
 * then hands database and SDK startup to ThreadUtils background work. In the main process it also
 * starts network monitoring and sets logging. Every activity's resume and pause are reported to
 * Adjust through lifecycle callbacks. On low-memory and trim signals it releases Glide's in-memory
 * image cache.
 */
package com.obterio.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.bumptech.glide.Glide;
import app.info.AppInfo;
import com.obterio.app.recoverymodule.RecoveryBridge;
import com.obterio.app.utils.IpReporter;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.ThreadUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.pre2recoveryimpl.room.RecoverHistoryDatabase;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;
import com.cydalin.whatsdeleted.base.ScreenInfo;

import sdk.SdkManager;

import app.billing.PageNavigator;

import setup.AppSetup;

public class AppApplication extends AppModuleApplication {
    @Override
    public void initMainProcess() {
        // The base setup runs first, so sApplication is ready before PageNavigator gets it.
        super.initMainProcess();
        PageNavigator.init(sApplication);
    }

    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Logger.debug("=========", activity + "  onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume and pause are paired for every activity, so Adjust is told about each
                // switch between screens.
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger.debug("=========", activity + "  onActivityDestroyed");
            }
        });
    }

    public final void postSdkInit() {
        // initSdk runs on the ThreadUtils executor, so onCreate does not wait for SDK startup.
        ThreadUtils.execute(this::initSdk);
    }

    public final void postDatabaseInit() {
        ThreadUtils.execute(AppApplication::initDatabases);
    }

    public final void initSdk() {
        // Any exception from SDK startup is dropped on this background thread, so the app keeps
        // running without the SDK.
        try {
            SdkManager.getInstance().init(getApplicationContext());
        } catch (Exception ignored) {
        }
    }

    public static void initDatabases() {
        // This is static and reads the shared sApplication; when that is null, neither database is
        // set up.
        Application application = sApplication;
        if (application != null) {
            RecoverPathDatabase.initInstance(application);
            RecoverHistoryDatabase.init(sApplication);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInfo.initScreenSize(this);
        AppSetup.init(this);
        RecoveryBridge.init();
        // Both calls only queue work, so the databases and SDK may not be ready when onCreate
        // returns.
        postDatabaseInit();
        postSdkInit();

        ScreenInfo.init(this, 64, "null", false);

        // A process whose name equals the package name is the main one; any other process skips
        // the block below.
        String CurProcessName = getProcessName(this);
        // only in the main process
        if (getPackageName().equals(CurProcessName)) {
            IpReporter.startNetworkMonitor(this);
            // handle Logger
            Logger.setDebug(AppInfo.isDebugBuild());
        }

        // Callbacks are registered last, after all setup in onCreate has run or been queued.
        registerActivityCallbacks();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // When the UI is hidden, the whole memory cache is dropped, not just trimmed.
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                Glide.get(getApplicationContext()).clearMemory();
            }
            // Trimming runs for every level, including after a clear; Glide errors here are
            // swallowed.
            Glide.get(getApplicationContext()).trimMemory(level);
        } catch (Exception ignored) {
        }
    }
}
