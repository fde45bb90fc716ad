/*
 * Keeps a per-package cache of notification chat rows read from AppsNotifyDatabase and pushes the
 * rows of the bound package into a ChatListAdapter on the UI thread. Screens register the activity
 * with setActivity and the adapter and package with bindChatAdapter; setApplication or loadChats
 * then fill the cache for every app in AppsSelectHelper's map, and refreshChat reloads only the
 * bound package. Notification rows are queried by category and optionally deduplicated, with the
 * duplicates deleted from the database. release drops the activity, adapter and application
 * references.
 */
package app.state;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cydalin.common.util.ThreadUtils;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.whatsdeleted.base.ScreenInfo;
import com.cydalin.whatsdeleted.room.dbbean.AppsEntityBean;
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean;
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyChatBean;
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase;
import com.cydalin.whatsdeleted.ui.AppsSelectHelper;

import app.dao.AppsNotifyChatDao;
import app.notify.ChatListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NotifyChatManager {

    //缓存聊天内容
    private final HashMap<String, List<AppsNotifyChatBean>> mChatMap = new HashMap<>();
    /**
     * Package whose chats are shown; when empty, notification queries are not narrowed by package.
     */
    private String mPkgName;

    private Application mApplication;
    private Activity mActivity;

    private ChatListAdapter mChatAdapter;
    public final static NotifyChatManager INSTANCE = new NotifyChatManager();

    public void release() {
        mActivity = null;
        mChatAdapter = null;
        mApplication = null;
    }

    /**
     * Falls back to ScreenInfo.application when no application has been set or after release.
     */
    public final Application getApplication() {
        Application application = mApplication;
        return application == null ? ScreenInfo.application : application;
    }

    public List<AppsNotifyBean> queryNotifyBeans(String category,boolean isRemoveDuplicates) {
        List<AppsNotifyBean> list = null;
        final AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(mActivity);
        if (null == db) {
            return new ArrayList();
        }

        // With no bound package, category is the only filter passed to the DAO; otherwise rows
        // must match both package and category.
        if (TextUtils.isEmpty(mPkgName)) {
            list = db.getAppsNotifyDao().getByPkgName(category);
        }else {
            list = db.getAppsNotifyDao().getByPkgAndSourcePath(mPkgName,category);
        }

        // Callers get an empty list rather than null when the database or the query yields
        // nothing.
        if (list == null) {
            return new ArrayList();
        }

        if (isRemoveDuplicates) {
            removeDuplicates(list); //删除重复数据
        }
        return list;
    }

    /**
     * Returns null for a package whose chats have not been loaded yet.
     */
    public List<AppsNotifyChatBean> getChatList(String pkgName) {
        synchronized (mChatMap) {
            return mChatMap.get(pkgName);
        }
    }

    public void setApplication(Application application) {
        synchronized(this){
            mApplication = application;
            loadChats(application);
        }
    }

    public String getPkgName() {
        return mPkgName;
    }

    public synchronized void loadChats(Context context) {
        // A null context falls back to getApplication(); if that is also null nothing is loaded.
        if (context == null && (context = this.getApplication())== null) {
            return;
        }
        final AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(context);
        if (null == db) {
            return;
        }

        final AppsNotifyChatDao notifyChatDao = db.getAppsNotifyChatDao();

        HashMap<String, AppsEntityBean> appsBeanMap = new HashMap<>(AppsSelectHelper.INSTANCE.getAppsBeanMap());
        Iterator<AppsEntityBean> iterator = appsBeanMap.values().iterator();
        while (iterator.hasNext()) {
            AppsEntityBean entityBean = iterator.next();
            List<AppsNotifyChatBean> list = notifyChatDao.getByPkgName(entityBean.pkgName);
            synchronized (mChatMap) {
                mChatMap.put(entityBean.pkgName, list);
            }
            Activity activity = mActivity;
            // Only a non-empty result for the bound package, with an adapter and activity still
            // set, is pushed to the adapter.
            if (list != null && list.size() != 0 && mChatAdapter!=null && activity!=null) {
                if (!TextUtils.isEmpty(mPkgName) && mPkgName.equalsIgnoreCase(entityBean.pkgName)) {
                    activity.runOnUiThread(() -> updateChatAdapter(list));
                }
            }
        }
    }

    public final void updateChatAdapter(List list) {
        try {
            ChatListAdapter adapter = mChatAdapter;
            if (adapter!=null) {
                adapter.setData(list);
            }
        } catch (Throwable e) {
            ThrowableUtils.throwIfDebug(e);
        }
    }

    public final void deleteNotifyBeans(List list) {
        try {
            final AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(mActivity);
            if (null == db) {
                return;
            }
            db.getAppsNotifyDao().delete(list);
        } catch (Throwable e) {
            ThrowableUtils.throwIfDebug(e);
        }
    }

    public synchronized void refreshChat(String packageName) {
        // Reloads only when the package matches the bound one, ignoring case; the cache is updated
        // but the adapter is not refreshed here.
        if (TextUtils.isEmpty(packageName) || mActivity == null) {
            return;
        }
        if (!packageName.equalsIgnoreCase(mPkgName)) {
            return;
        }
        final AppsNotifyDatabase db = AppsNotifyDatabase.getInstance(mActivity);
        if (null == db) {
            return;
        }
        final AppsNotifyChatDao notifyChatDao = db.getAppsNotifyChatDao();
        List<AppsNotifyChatBean> list = notifyChatDao.getByPkgName(packageName);

        synchronized (mChatMap) {
            mChatMap.put(packageName, list);
        }
    }

    public final void removeDuplicates(List list) {
        // Lists shorter than two, or whose first row belongs to any package other than one
        // hard-coded name, are left untouched.
        if (list == null || list.size() < 2) {
            return;
        }
        AppsNotifyBean first = (AppsNotifyBean)list.get(0);
        if (!first.pkgName.equals("jp.naver.line.android")){
            return;
        }

        // Collects each dropped row so the same rows can afterwards be deleted from the database.
        List<AppsNotifyBean> repeatList = new ArrayList();
        for (int x = 0; x < list.size()-1; x++) {
            AppsNotifyBean current  = (AppsNotifyBean)list.get(x);
            for (int y = x + 1; y < list.size(); y++) {
                AppsNotifyBean next = (AppsNotifyBean)list.get(y);
                if (current.isEquals(next)) {
                    repeatList.add(current);
                    list.remove(current);
                    // Removing current shifts later rows left, so x is stepped back to test the
                    // row that moved into its slot. For [A, B, A2] with A equal to A2, A is queued
                    // and removed, leaving [B, A2], and the scan restarts at B.
                    x--;
                    break;
                }
            }
        }

        //删除重复数据
        ThreadUtils.execute(() -> deleteNotifyBeans(repeatList));
    }

    public synchronized void bindChatAdapter(ChatListAdapter adapter,String pkgName) {
        this.mChatAdapter = adapter;
        this.mPkgName = pkgName;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public synchronized void setPackageName(String name) {
        this.mPkgName = name;
    }
}
