package com.cydalin.common.module.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.cydalin.common.bean.ExitAppEvent;
import com.cydalin.common.util.EventBus;

/**
 * The application base: keeps the running instance for code that holds no Context, and starts
 * the main process's setup (initMainProcess) only in the main process, not in the scan
 * services' own processes.
 */
public class AppModuleApplication extends Application {
    public static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        if (getPackageName().equals(getProcessName(this))) {
            initMainProcess();
        }
    }

    /** Setup that only the main process needs; subclasses add theirs. */
    public void initMainProcess() {
    }

    /** The name of the process this code runs in, or the package's when it can't be told. */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /** Closes every open activity of the app (each listens for ExitAppEvent). */
    public void postExitEvent() {
        EventBus.getInstance().post(new ExitAppEvent());
    }
}
