/*
 * Room database for stored notification messages, reached through a lazily built singleton that
 * applies TabNotifyMigration. loadMessagesByKey reads matching rows through two DAOs and fills in
 * missing app names from AppsSelectHelper. It writes back only the rows it changed and returns all
 * of them as one list.
 */
package com.cydalin.whatsdeleted.room.dbimpl;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import com.cydalin.common.util.CollectionUtils;
import com.cydalin.whatsdeleted.ui.AppsSelectHelper;

import app.dao.NotifyChatDao;
import app.dao.NotifyDao;
import app.dao.NotifyFileDao;
import app.db.migration.TabNotifyMigration;
import model.MessageListUtils;
import model.NotifyMessageBean;

import java.util.LinkedList;
import java.util.List;

public abstract class NotifyDatabase extends RoomDatabase {
    public abstract NotifyDao getAppsDao();

    private static NotifyDatabase mInstance;

    public abstract NotifyChatDao getNotifyDao();

    public abstract NotifyFileDao getSecondaryDao();

    public static NotifyDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), NotifyDatabase.class, "db_notify").addMigrations(new TabNotifyMigration()).build();
    }

    /**
     * Synchronized lazy singleton; a null context before first use returns null without building
     * anything.
     */
    public static synchronized NotifyDatabase getInstance(Context context) {
        if (mInstance == null && context != null) {
            mInstance = buildDatabase(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Adds to updateList only the beans whose app name was empty and could be resolved from the
     * package name; beans that already have a name, or whose name cannot be resolved, are left as
     * they are.
     */
    public final void fillAppNames(List<NotifyMessageBean> list, List<NotifyMessageBean> updateList) {
        for (NotifyMessageBean bean : list) {
            if (TextUtils.isEmpty(bean.getAppName())) {
                String appName = AppsSelectHelper.INSTANCE.getAppName(bean.getPkgName());
                if (!TextUtils.isEmpty(appName)) {
                    bean.setAppName(appName);
                    updateList.add(bean);
                }
            }
        }
    }

    /**
     * Each fetched list is copied and then reused to collect changed rows. Changed chat rows go to
     * updateAll, on their own tables. The result lists chat rows first, then app
     * rows.
     */
    public List loadMessagesByKey(String key) {
        LinkedList<NotifyMessageBean> list = new LinkedList<>();
        List<NotifyMessageBean> chatBeans = (List) getNotifyDao().getByChatId(key);
        if (!CollectionUtils.isEmpty(chatBeans)) {
            list.addAll(chatBeans);
            chatBeans.clear();

            // Example: three chat rows, one with an empty name that resolves, leave one bean in
            // chatBeans, so updateAll writes just that row.
            fillAppNames(list, chatBeans);
            // No write happens when no names were filled in.
            if (chatBeans.size() != 0) {
                getNotifyDao().updateAll((List) chatBeans);
            }
        }

        LinkedList<NotifyMessageBean> newList = new LinkedList<>();
        // The same key is looked up through the app DAO, by name rather than by chat id.
        List<NotifyMessageBean> beans = (List) getAppsDao().getByName(key);
        if (!CollectionUtils.isEmpty(beans)) {
            MessageListUtils.filterMessages(list, beans);
            newList.addAll(beans);
            beans.clear();

            fillAppNames(newList, beans);
            if (beans.size() != 0) {
                getAppsDao().updateAll((List) beans);
            }
        }
        LinkedList<NotifyMessageBean> outList = new LinkedList<>(list);
        outList.addAll(newList);
        return outList;
    }
}
