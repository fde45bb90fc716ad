package cleaner;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Memory use of the phone and the cleaning of background processes, through ActivityManager
 * (in place of the native cleaner library, which can't be had).
 */
public class ProcessCleaner {
    private static ProcessCleaner sInstance;

    private final Context context;
    private final ActivityManager am;

    private ProcessCleaner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static synchronized ProcessCleaner getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ProcessCleaner(context);
        }
        return sInstance;
    }

    private int usedPercent() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        if (mi.totalMem <= 0) {
            return 0;
        }
        return (int) ((mi.totalMem - mi.availMem) * 100 / mi.totalMem);
    }

    /**
     * The share of memory in use, in percent.
     */
    public String getProcessPropo() {
        return String.valueOf(usedPercent());
    }

    /**
     * Stops the other apps' background processes and gives the memory share that freed, in
     * percent.
     */
    public String getClearPercent() {
        int before = usedPercent();
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs != null) {
            for (ActivityManager.RunningAppProcessInfo proc : procs) {
                if (proc.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                        || proc.pkgList == null) {
                    continue;
                }
                for (String pkg : proc.pkgList) {
                    if (!pkg.equals(context.getPackageName())) {
                        am.killBackgroundProcesses(pkg);
                    }
                }
            }
        }
        return String.valueOf(Math.max(0, before - usedPercent()));
    }
}
