/*
 * Holds the app-selection state for notification monitoring: which launcher apps are installed,
 * how they are grouped, and which ones the user has chosen. init() first loads the saved packages
 * from the database into appsBeanMap, then scans launcher apps into message, social and other
 * maps, checking each item whose package is monitored. The UI reads those maps, pushes edits back
 * with setAppInfoList, and appsSaveToLocalAndAnalyse rewrites the table from the checked items and
 * reloads chats. init(), the background reload and the save all lock the single INSTANCE, so they
 * run one at a time.
 */
package com.cydalin.whatsdeleted.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import apps.list.AppItem;

import com.cydalin.common.util.ThreadUtils;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.whatsdeleted.base.RxBus;
import com.cydalin.whatsdeleted.base.ScreenInfo;
import com.cydalin.whatsdeleted.room.dbbean.AppsEntityBean;
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase;

import app.dialog.ObjectCallback;

import app.state.NotifyChatManager;

import event.AppEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public enum AppsSelectHelper {
    /**
     * The only instance; its monitor is the lock used by every synchronized method and every
     * synchronized (INSTANCE) block here.
     */
    INSTANCE;

    /**
     * True when at least one monitored package from the database is still installed; it is
     * volatile because isSelectedApps reads it without the lock.
     */
    private volatile boolean selectedApps;
    /**
     * Set false at the start of init() and true once both loads finish; isSelectedAppsSyn uses it
     * to decide whether to answer at once.
     */
    private volatile boolean initSuccess;
    /**
     * Stays null until init(); until then getApplication falls back to ScreenInfo.application.
     */
    private Application mApplication;

    /**
     * Fixed package lists filled by the constructor; they decide which apps count as social or
     * message apps and which system apps get through the scan filter.
     */
    private final LinkedList<String> sSocialList = new LinkedList<>();
    private final LinkedList<String> sMessageList = new LinkedList<>();

    /**
     * Maps the package name to the display title for every launcher package scanned, including
     * system apps that are later filtered out of the lists.
     */
    private final HashMap<String,String> phoneAppInfoMap = new HashMap<>();
    /**
     * Scanned apps keyed by package; each kept app goes into one of these three maps, with the
     * message check done before the social check.
     */
    private final HashMap<String, AppItem> msgAppInfoList = new HashMap<>();
    private final HashMap<String,AppItem> socialMediaAppInfoList = new HashMap<>();
    private final HashMap<String,AppItem> otherAppInfoList = new HashMap<>();
    /**
     * Maps each package to its saved selection entry; it mirrors the table after a load or a save,
     * and getAppsBeanMap hands it out live.
     */
    private final HashMap<String, AppsEntityBean> appsBeanMap = new HashMap<>();
    /**
     * Shared by every loadLocalAppsTask(callback) call; a later call or
     * setLoadLocalAppsTaskCallback replaces it, and null makes a pending task skip both the reload
     * and the callback.
     */
    private ObjectCallback loadLocalAppsTaskCallback;

    AppsSelectHelper(){
        initSocialAppList();
        initMsgAppList();
    }

    /**
     * Sends the analytics event for a save using checked items from the social and other maps
     * only, joined with commas and tagged with the given source key; for example, keys a and b
     * build ",a,b" and substring(1) sends "a,b", and with nothing checked an empty string is sent.
     */
    private void collectMonitorApp(String key){
        final HashMap<String,String> mArrays = new HashMap<>();
        final StringBuilder builder = new StringBuilder();

        for (AppItem item : socialMediaAppInfoList.values()){
            if (item.isChecked()){
                mArrays.put(item.getKeyOfPackageName(),item.getTitleName());
            }
        }

        for (AppItem item : otherAppInfoList.values()){
            if (item.isChecked()){
                mArrays.put(item.getKeyOfPackageName(),item.getTitleName());
            }
        }

        for (Map.Entry<String, String> t : mArrays.entrySet()) {
            builder.append(",");
            builder.append(t.getKey());
        }

        try {
            JSONObject obj=new JSONObject();

            if (builder.length()>0){
                obj.put("appname",builder.substring(1));
            }else {
                obj.put("appname",builder.toString());
            }
            obj.put("source",key);
            AppAnalytics.trackEventObject("AddAppsDone",obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Application getApplication(){
        return mApplication==null ? ScreenInfo.application:mApplication;
    }

    private String getKeyOfPackageName(ApplicationInfo info) {
        return info.packageName;
    }

    /**
     * Rebuilds appsBeanMap from the stored rows, keyed by package; the map is cleared first, so a
     * null database leaves it empty, and a duplicate package keeps the last row.
     */
    private synchronized void initMonitorAppList(Context context) {
        INSTANCE.appsBeanMap.clear();
        final AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(context);
        if (db==null){
            return;
        }

        for (AppsEntityBean bean : db.getAppsEntityDao().getAll()) {
            appsBeanMap.put(bean.pkgName,bean);
        }
    }

    private void initMsgAppList() {
        sMessageList.add("com.android.mms");                 // 短信自带
        sMessageList.add("com.samsung.android.messaging");   // Samsung 短信
        sMessageList.add("com.google.android.apps.messaging");// 短信自带
        sMessageList.add("com.lge.livemessage");              // LG
    }

    private void initSocialAppList() {
        sSocialList.add("com.facebook.katana");            // facebook
        sSocialList.add("com.facebook.orca");              // facebook messenger
        sSocialList.add("com.whatsapp");                   // WhatsApp
        sSocialList.add("com.whatsapp.w4b");               // WhatsApp Business
        sSocialList.add("com.instagram.android");          // Instagram
        sSocialList.add("com.tencent.mm");                 // WeChat
        sSocialList.add("org.telegram.messenger");         // Telegram
        sSocialList.add("com.snapchat.android");           // Snapchat

        sSocialList.add("com.skype.raider");                // Skype
        sSocialList.add("jp.naver.line.android");          // LINE 日本
    }

    /**
     * Null or empty names return false without a lookup; a failed lookup is handed to throwIfDebug
     * and otherwise reported as not installed.
     */
    private boolean isInstall(Context context, String packageName) {
        if (packageName==null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Throwable ignored) {
            ThrowableUtils.throwIfDebug(ignored);
            return false;
        }
    }

    private boolean isMsgApps(ApplicationInfo packageInfo) {
        return sMessageList.contains(getKeyOfPackageName(packageInfo));
    }

    private boolean isSocialMediaApps(ApplicationInfo packageInfo) {
        return sSocialList.contains(getKeyOfPackageName(packageInfo));
    }


    private boolean isSystemApps(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Adds one entry per checked item, using its click time as the monitor time; an existing entry
     * for the same package is replaced, and unchecked items add nothing.
     */
    private void putInAppsBeanMap(HashMap<String,AppItem> mArrays) {
        for (AppItem item : mArrays.values()) {
            if (item.isChecked()) {
                final String pkgName=item.getKeyOfPackageName();
                appsBeanMap.put(pkgName,new AppsEntityBean(pkgName,item.getClickTime()));
            }
        }
    }

    /**
     * Copies the checked state and click time onto the first stored item equal to the edited one;
     * with no match nothing changes, and any exception is swallowed.
     */
    private void synAppsInfo(AppItem mAppItem, HashMap<String,AppItem> mArrays) {
        try {
            for (AppItem item : mArrays.values()) {
                if (item.equals(mAppItem)) {
                    item.setChecked(mAppItem.isChecked());
                    item.setClickTime(mAppItem.getClickTime());
                    break;
                }
            }
        }catch (Exception ignored){
            // no code.
        }
    }

    /**
     * Runs on a worker thread. The body also runs under the lock. The table is emptied
     * first, then the map is rebuilt from checked items in all three lists, then inserted, so the
     * table holds exactly the current selection. Chats reload only after the write.
     */
    public synchronized void appsSaveToLocalAndAnalyse(final String key) {
        // Without a context the save is dropped before any work is scheduled.
        final Context context = getApplication();
        if (context == null) {
            return ;
        }

        // The method's own lock covers only the scheduling; the real work waits for the same
        // INSTANCE lock on the worker, so it runs after any init() or scan that holds it.
        ThreadUtils.execute(() -> {
            synchronized (INSTANCE) {
            try {
                final AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(context);
                if (db == null) {
                    return;
                }


                // 重写 table
                db.getAppsEntityDao().deleteAll();

                // Rebuilt from scratch, so unchecked apps drop out of the map as well as the
                // table.
                appsBeanMap.clear();
                putInAppsBeanMap(msgAppInfoList);
                putInAppsBeanMap(socialMediaAppInfoList);
                putInAppsBeanMap(otherAppInfoList);

                db.getAppsEntityDao().insertAll(getAppsBeanList());

                NotifyChatManager.INSTANCE.loadChats(context);
                // Analytics goes out only when the save reaches this point; an exception above
                // skips it.
                collectMonitorApp(key);

            } catch (Throwable ignored) {
                ThrowableUtils.throwIfDebug(ignored);
            }
            }
        });
    }

    /**
     * Returns a new list ordered message, social, other, with HashMap iteration order inside each
     * group; the items are the stored instances, so editing them changes the held state.
     */
    public List<AppItem> getAllAppInfoList() {
        List<AppItem> list = new ArrayList<>(msgAppInfoList.values());
        list.addAll(socialMediaAppInfoList.values());
        list.addAll(otherAppInfoList.values());
        return list;
    }

    /**
     * Null for packages the last launcher scan did not see.
     */
    public String getAppName(String pkgName) {
        return phoneAppInfoMap.get(pkgName);
    }

    public List<AppsEntityBean> getAppsBeanList() {
        return new ArrayList<>(appsBeanMap.values());
    }

    /**
     * Returns the live map, not a copy, so callers see later reloads and writes.
     */
    public HashMap<String, AppsEntityBean> getAppsBeanMap() {
        return appsBeanMap;
    }

    public List<AppItem> getOtherAppInfoList() {
        return new ArrayList<>(otherAppInfoList.values());
    }

    /**
     * Holds message apps followed by social apps.
     */
    public List<AppItem> getSocialMediaAppInfoList() {
        List<AppItem> list = new ArrayList<>(msgAppInfoList.values());
        list.addAll(socialMediaAppInfoList.values());
        return list;
    }

    /**
     * Reloads the saved selection, then sets selectedApps true only if some entry flagged
     * isMonitor is still installed; it stops at the first such package, and an empty table gives
     * false.
     */
    public void hasMonitorApps(Context mContext) {
        initMonitorAppList(mContext);

        boolean selectedAppSync = false;
        for (AppsEntityBean bean : appsBeanMap.values()) {
            if (bean.isMonitor) {
                if (isInstall(mContext, bean.pkgName)) {
                    selectedAppSync = true;
                    break;
                }
            }
        }
        selectedApps = selectedAppSync;
    }

    /**
     * Order matters: hasMonitorApps fills appsBeanMap before loadLocalAppsTask reads it to
     * pre-check items. Everything runs on the caller's thread under the lock, and the AppEvent is
     * posted only after initSuccess becomes true.
     */
    public void init(Application application){
        synchronized (this){
            initSuccess = false;
            mApplication = application;
            hasMonitorApps(application);
            loadLocalAppsTask();
            initSuccess = true;
            RxBus.getInstance().post(new AppEvent());
        }
    }

    public synchronized boolean isInitSuccess(){
        return initSuccess;
    }

    /**
     * False for unknown packages and for entries stored with a null value.
     */
    public boolean isMonitor(String pkgName){
        if (appsBeanMap.containsKey(pkgName)){
            AppsEntityBean r = appsBeanMap.get(pkgName);
            return r!=null && r.isMonitor;
        }
        return false;
    }

    /**
     * Scans the message map's values linearly, using AppItem equality.
     */
    public boolean isMsgApp(AppItem item) {
        return msgAppInfoList.containsValue(item);
    }

    public boolean isSelectedApps(){
        return selectedApps;
    }

    /**
     * Answers at once when initialized; otherwise a worker waits for the INSTANCE lock, so an
     * init() already running finishes before the value is read.
     */
    public synchronized void isSelectedAppsSyn(ObjectCallback callback){
        if (initSuccess){
            callback.onValue(selectedApps);
        }else {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (AppsSelectHelper.INSTANCE){
                        callback.onValue(selectedApps);
                    }
                }
            });
        }
    }

    /**
     * The field is checked before and after the lock is taken and copied to a local before the
     * call, so a callback cleared in between is not invoked; the reload itself runs only while a
     * callback is set.
     */
    public void loadLocalAppsTask(ObjectCallback callback){
        loadLocalAppsTaskCallback = callback;
        ThreadUtils.execute(() ->{
            if (loadLocalAppsTaskCallback == null) {
                return;
            }
            synchronized (INSTANCE) {
                if (loadLocalAppsTaskCallback != null) {
                    loadLocalAppsTask();
                    ObjectCallback current = loadLocalAppsTaskCallback;
                    if (current!=null){
                        current.onValue(true);
                    }
                }
            }
        });
    }

    /**
     * Both callers hold the INSTANCE lock while this runs.
     */
    private void loadLocalAppsTask() {
        try {
            final Context context = getApplication();
            if (context ==null){
                return;
            }

            final PackageManager pm = context.getPackageManager();
            if (pm == null){
                return;
            }

            // reset
            socialMediaAppInfoList.clear();
            // The message map is not cleared; the put below replaces its entries per package key.
            otherAppInfoList.clear();

            // Lists only apps that have a launcher activity; the set keeps a package with several
            // such activities just once.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
            Set<String> packages = new HashSet<>();
            for (ResolveInfo resolveInfo : apps) {
                packages.add(resolveInfo.activityInfo.packageName);
            }
            Logger.d("VisibleApps", "Found " + packages.size() + " launcher apps");

            final List<ApplicationInfo> applicationInfos = new ArrayList<>();
            for (String packageName : packages) {
                // A failed lookup here leaves through the outer catch, ending the whole scan with
                // the maps partly filled.
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
                Logger.d("ApplicationInfo", applicationInfo);
                applicationInfos.add(applicationInfo);
            }

            for (ApplicationInfo info : applicationInfos) {

                final AppItem mItem = new AppItem(pm, info);
                // Recorded before the filters, so getAppName also knows the system apps that get
                // skipped.
                phoneAppInfoMap.put(info.packageName,mItem.getTitleName());

                // System apps stay only when they appear on the fixed social or message list.
                if (isSystemApps(info) && !isSocialMediaApps(info) && !isMsgApps(info)){
                    continue;
                }

                if (TextUtils.isEmpty(info.publicSourceDir)) {
                    continue;
                }

               mItem.setTitleName(mItem.labelFor(pm));
                final String key = mItem.getKeyOfPackageName();

                // Save in current
                AppsEntityBean r = appsBeanMap.get(key);
                if (r != null && r.isMonitor) {
                    mItem.setChecked(true);
                    mItem.setClickTime(r.monitorTime);
                }

                // Add to array
                if (isMsgApps(mItem.getAppInfo())) {
                    msgAppInfoList.put(key,mItem);
                } else if (isSocialMediaApps(mItem.getAppInfo())) {
                    socialMediaAppInfoList.put(key,mItem);
                } else {
                    otherAppInfoList.put(key,mItem);
                }
            }
        } catch (Throwable ex) {
            ThrowableUtils.throwIfDebug(ex);
        }
    }

    /**
     * Routes each edited item to its category map and copies its state onto the matching stored
     * item; items not found in the maps are ignored.
     */
    public void setAppInfoList(List<AppItem> itemList) {
        for (AppItem item : itemList) {
            if (isMsgApps(item.getAppInfo())) {
                synAppsInfo(item, msgAppInfoList);
            } else if (isSocialMediaApps(item.getAppInfo())) {
                synAppsInfo(item, socialMediaAppInfoList);
            } else {
                synAppsInfo(item, otherAppInfoList);
            }
        }
    }

    public void setLoadLocalAppsTaskCallback(ObjectCallback callback){
        loadLocalAppsTaskCallback = callback;
    }

    /**
     * Takes the INSTANCE lock, so it cannot run while init() or a save holds it.
     */
    public synchronized void setSelectedApps(boolean selectedApps) {
        this.selectedApps = selectedApps;
    }
}
