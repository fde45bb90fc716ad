package com.cydalin.mobilego.daemon.target.android;

import android.app.ActivityManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.cydalin.common.util.FileUriUtils;
import com.cydalin.mobilego.daemon.cmd.CommandManager;
import com.cydalin.mobilego.daemon.target.AppManager;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.ProgressListener;
import com.cydalin.mobilego.daemon.util.DirTransfer.RootShellExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Installed apps over the package manager. Installs, removals and moves need the user: they open
 * the system screen for it and answer the "confirm on phone" codes.
 */
public class InstalledAppManager implements AppManager {
    private final Context context;
    private final CommandManager cmdSender;
    private final PackageManager pm;

    public InstalledAppManager(Context context, CommandManager cmdSender) {
        this.context = context;
        this.cmdSender = cmdSender;
        this.pm = context.getPackageManager();
    }

    private static boolean isSystem(ApplicationInfo ai) {
        return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private List<PackageInfo> packages(boolean userOnly) {
        List<PackageInfo> list = new ArrayList<PackageInfo>();
        for (PackageInfo pi : pm.getInstalledPackages(0)) {
            if (pi.applicationInfo == null || (userOnly && isSystem(pi.applicationInfo))) {
                continue;
            }
            list.add(pi);
        }
        return list;
    }

    private ITarget.TInstalledAppInfo toTarget(PackageInfo pi, boolean withIcon) {
        ApplicationInfo ai = pi.applicationInfo;
        ITarget.TInstalledAppInfo app = new ITarget.TInstalledAppInfo();
        app.packageName = pi.packageName;
        app.appName = String.valueOf(ai.loadLabel(pm));
        app.versionName = pi.versionName;
        app.versionCode = String.valueOf(pi.versionCode);
        app.sourceDir = ai.sourceDir;
        app.uid = ai.uid;
        app.isSystem = isSystem(ai) ? 1 : 0;
        app.isExtStorage = (ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0 ? 1 : 0;
        app.location = String.valueOf(app.isExtStorage == 1 ? 2 : 1);
        app.installDate = pi.firstInstallTime;
        if (ai.sourceDir != null) {
            app.size = new File(ai.sourceDir).length();
        }
        app.type = ITarget.TInstalledAppInfo.Type.single;
        if (withIcon) {
            app.icon = iconBytes(ai.loadIcon(pm));
        }
        return app;
    }

    private static byte[] iconBytes(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private int openScreen(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return 0;
        } catch (Exception e) {
            return UNKNOW_FAILED;
        }
    }

    @Override
    public ITarget.TInstalledAppInfo getRunningApp() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs != null) {
            for (ActivityManager.RunningAppProcessInfo proc : procs) {
                if (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && proc.pkgList != null && proc.pkgList.length > 0) {
                    ITarget.TInstalledAppInfo app = queryByName(proc.pkgList[0], false);
                    if (app != null) {
                        app.isRunning = "1";
                        app.type = ITarget.TInstalledAppInfo.Type.runningapp;
                        return app;
                    }
                }
            }
        }
        return null;
    }

    private ITarget.TInstalledAppInfo queryByName(String packageName, boolean withIcon) {
        try {
            return toTarget(pm.getPackageInfo(packageName, 0), withIcon);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ITarget.TInstalledAppInfo[] getAppInfos(boolean userOnly) {
        List<ITarget.TInstalledAppInfo> list = new ArrayList<ITarget.TInstalledAppInfo>();
        for (PackageInfo pi : packages(userOnly)) {
            list.add(toTarget(pi, false));
        }
        return list.toArray(new ITarget.TInstalledAppInfo[0]);
    }

    @Override
    public void loadAppInfos(boolean userOnly, ProgressListener listener) {
        ITarget.TInstalledAppInfo[] all = getAppInfos(userOnly);
        if (all.length == 0) {
            listener.onResult(0, 0, null);
            return;
        }
        int round = listener.onProgress(all.length);
        int onepage = Math.max(1, listener.getOneMax());
        for (int idx = 0; idx < round && idx * onepage < all.length; idx++) {
            int end = Math.min(all.length, (idx + 1) * onepage);
            listener.onResult(idx, round, Arrays.copyOfRange(all, idx * onepage, end));
        }
    }

    @Override
    public int getBrowserhistoryCount() {
        return 0;
    }

    @Override
    public int getAppCount() {
        return packages(true).size();
    }

    @Override
    public int getSystemAppCount() {
        return packages(false).size() - packages(true).size();
    }

    /**
     * true counts the user's apps only, false every app.
     */
    @Override
    public ITarget.StorageUsage getAppsByType(boolean userOnly) {
        ITarget.StorageUsage usage = new ITarget.StorageUsage();
        for (PackageInfo pi : packages(userOnly)) {
            usage.count++;
            if (pi.applicationInfo.sourceDir != null) {
                usage.totalSize += new File(pi.applicationInfo.sourceDir).length();
            }
        }
        return usage;
    }

    @Override
    public boolean isAppInstalled(String packageName) {
        return queryByName(packageName, false) != null;
    }

    @Override
    public ITarget.TInstalledAppInfo getDefaultSmsApp() {
        String name = Settings.Secure.getString(context.getContentResolver(), "sms_default_application");
        return name == null ? null : queryByName(name, false);
    }

    @Override
    public int uninstallApp(String packageName) {
        if (!isAppInstalled(packageName)) {
            return UNKNOW_FAILED;
        }
        int ret = openScreen(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
        return ret == 0 ? APP_UNINSTALL_CONFIRM_ON_PHONE : ret;
    }

    @Override
    public ITarget.TInstalledAppInfo[] getBootApp() {
        List<ITarget.TInstalledAppInfo> list = new ArrayList<ITarget.TInstalledAppInfo>();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        for (ResolveInfo ri : pm.queryBroadcastReceivers(boot, 0)) {
            ITarget.TInstalledAppInfo app = queryByName(ri.activityInfo.packageName, false);
            if (app != null) {
                list.add(app);
            }
        }
        return list.toArray(new ITarget.TInstalledAppInfo[0]);
    }

    @Override
    public ITarget.TInstalledAppInfo updateAppInfo(ITarget.TInstalledAppInfo app) {
        return queryAppInfo(app, true);
    }

    @Override
    public ITarget.TInstalledAppInfo queryAppInfo(ITarget.TInstalledAppInfo app, boolean withIcon) {
        ITarget.TInstalledAppInfo found = queryByName(app.packageName, withIcon);
        if (found != null && withIcon) {
            found.type = ITarget.TInstalledAppInfo.Type.pic;
        }
        return found;
    }

    @Override
    public ITarget.TInstalledAppInfo[] getBrowserInfo() {
        List<ITarget.TInstalledAppInfo> list = new ArrayList<ITarget.TInstalledAppInfo>();
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        for (ResolveInfo ri : pm.queryIntentActivities(browse, 0)) {
            ITarget.TInstalledAppInfo app = queryByName(ri.activityInfo.packageName, false);
            if (app != null) {
                list.add(app);
            }
        }
        return list.toArray(new ITarget.TInstalledAppInfo[0]);
    }

    @Override
    public int getAppState(String packageName) {
        return isAppInstalled(packageName) ? 1 : 0;
    }

    @Override
    public void startApp(String name) {
        Intent intent = pm.getLaunchIntentForPackage(name);
        if (intent != null) {
            openScreen(intent);
        }
    }

    @Override
    public int moveAppTo(String packageName, int location) {
        return jumpToApp(packageName) == 0 ? APP_MOVE_CONFIRM_ON_PHONE : UNKNOW_FAILED;
    }

    @Override
    public int stopApp(String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(packageName);
        return 0;
    }

    @Override
    public int installApp(String apkPath, int location) {
        if (apkPath == null || !new File(apkPath).exists()) {
            return INSTALL_FAILED_INVALID_APK;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUriUtils.getFileUri(context, new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        int ret = openScreen(intent);
        return ret == 0 ? APP_INSTALL_CONFIRM_ON_PHONE : ret;
    }

    @Override
    public boolean isAllowUnMarket(boolean prompt) {
        boolean allowed = Build.VERSION.SDK_INT >= 26 ? pm.canRequestPackageInstalls()
                : Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps", 0) == 1;
        if (!allowed && prompt && Build.VERSION.SDK_INT >= 26) {
            openScreen(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + context.getPackageName())));
        }
        return allowed;
    }

    @Override
    public String getErrorMsg(int op_code) {
        switch (op_code) {
            case APP_INSTALL_CONFIRM_ON_PHONE:
                return "confirm the install on the phone.";
            case APP_UNINSTALL_CONFIRM_ON_PHONE:
                return "confirm the uninstall on the phone.";
            case APP_MOVE_CONFIRM_ON_PHONE:
                return "confirm the move on the phone.";
            case INSTALL_FAILED_INVALID_APK:
                return "invalid apk path.";
            case INSTALL_FAILED_INSUFFICIENT_STORAGE:
                return "insufficient storage.";
            case UNINSTALL_SYSTEM_APP_NOROOT:
                return "system app needs root.";
            default:
                return "operation failed.";
        }
    }

    @Override
    public ITarget.TInstalledAppInfo[] getAllCacheInfoSync() {
        return getAppInfos(true);
    }

    @Override
    public int clearAppCache(String packageName) {
        return jumpToApp(packageName);
    }

    @Override
    public int uninstallSystemApp(String packageName) {
        return RootShellExecutor.isSuPermissionAcquired() ? uninstallApp(packageName) : UNINSTALL_SYSTEM_APP_NOROOT;
    }

    @Override
    public ITarget.TInstalledAppInfo moveApp(ITarget.TInstalledAppInfo app, boolean is2SdCard) {
        moveAppTo(app.packageName, is2SdCard ? 2 : 1);
        return queryByName(app.packageName, false);
    }

    @Override
    public boolean checkRoot(boolean startParent) {
        return RootShellExecutor.isSuPermissionAcquired();
    }

    @Override
    public int setDefaultSmsApp(String packageName) {
        if (Build.VERSION.SDK_INT >= 29) {
            RoleManager rm = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
            if (rm != null && packageName.equals(context.getPackageName())) {
                return openScreen(rm.createRequestRoleIntent(RoleManager.ROLE_SMS));
            }
            return openScreen(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
        }
        Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
        intent.putExtra("package", packageName);
        return openScreen(intent);
    }

    @Override
    public int jumpToApp(String packageName) {
        return openScreen(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName)));
    }

    @Override
    public int clearAppData(String packageName) {
        return jumpToApp(packageName);
    }

    @Override
    public int setBootApp(String packageName) {
        return jumpToApp(packageName);
    }

    @Override
    public int clearAllCache() {
        return openScreen(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }

    @Override
    public int clearBrowserHistory() {
        return 0;
    }
}
