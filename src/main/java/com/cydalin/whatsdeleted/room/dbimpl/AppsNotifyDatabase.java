/*
 * Declares the Room database for the notification store and keeps one process-wide instance.
 * getInstance builds that instance lazily under the class lock. Callers take DAOs from the
 * abstract getters. takePendingByPkg reads a package's chat rows, then its notify rows, runs each
 * batch through MessageListUtils, and returns the chat entries ahead of the notify entries.
 */
package com.cydalin.whatsdeleted.room.dbimpl;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.AppsEntityDao;
import app.dao.AppsNotifyChatDao;
import app.dao.AppsNotifyDao;
import app.dao.AppsNotifyFileDao;
import app.db.migration.AppNotifyMigration;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.CollectionUtils;
import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyChatBean;

import model.MessageListUtils;

import java.util.LinkedList;
import java.util.List;

public abstract class AppsNotifyDatabase extends RoomDatabase {
    // 用来构造db
    public static AppsNotifyDatabase buildDatabase(final Context context) {
        return Room.databaseBuilder(context, AppsNotifyDatabase.class, "db_apps_notify").addMigrations(new AppNotifyMigration()).build();
    }

    // 用于向外提供该db的实例
    private static AppsNotifyDatabase mInstance = null;

    /**
     * Returns null if no instance exists yet and both the argument and
     * AppModuleApplication.sApplication are null; a later call with a context still builds it.
     * Passing the application context keeps the singleton from holding an activity.
     */
    public static synchronized AppsNotifyDatabase getInstance(Context context) {
        if (mInstance == null) {
            if (context == null) {
                context = AppModuleApplication.sApplication;
            }

            if (context != null) {
                mInstance = buildDatabase(context.getApplicationContext());
            }
        }
        return mInstance;
    }

    public abstract AppsEntityDao getAppsEntityDao();

    public abstract AppsNotifyDao getAppsNotifyDao();

    public abstract AppsNotifyChatDao getAppsNotifyChatDao();

    public abstract AppsNotifyFileDao getAppsNotifyFileDao();

    public List<AppsNotifyChatBean> getChatNotifies(String pkg){
        return mInstance.getAppsNotifyChatDao().getByPkgName(pkg);
    }

    /**
     * Each DAO list is reused as an output list: its rows are copied out, it is emptied, and it is
     * passed as the second argument to splitMessages. updateAll runs only if the list comes back
     * non-empty.
     */
    public LinkedList takePendingByPkg(String pkg){

        LinkedList pendingMessages = new LinkedList();

        // First, Process chat by pkg
        List dbChats =
                getAppsNotifyChatDao().searchByContent(pkg);

        if(!CollectionUtils.isEmpty(dbChats)){
            pendingMessages.addAll(dbChats);
            dbChats.clear();

            MessageListUtils.splitMessages(pendingMessages, dbChats);
            if(dbChats.size() != 0){
                getAppsNotifyChatDao().updateAll(dbChats);
            }
        }




        LinkedList notifies = new LinkedList();

        // Fetch notifys from db by pkg
        List dbNotifies =
                getAppsNotifyDao().getByOriginalPath(pkg);

        // filterMessages runs on the notify rows before they are copied, using the chat messages
        // gathered above, so the chat step has to come first.
        if(!CollectionUtils.isEmpty(dbNotifies)){

            // filter against the pending chat messages
            MessageListUtils.filterMessages(pendingMessages, dbNotifies);

            // split messages into notifies
            notifies.addAll(dbNotifies);
            dbNotifies.clear();

            MessageListUtils.splitMessages(notifies, dbNotifies);
            if(dbNotifies.size() != 0){
                getAppsNotifyDao().updateAll(dbNotifies);
            }
        }

        // chat messages first, then notifies
        LinkedList result = new LinkedList(pendingMessages);
        result.addAll(notifies);

        return result;
    }
}
