/*
 * Keeps the keyword table and an in-memory keyword list in step, and matches incoming notification
 * text against that list. The delete, load and commit methods get the singleton through
 * getInstance, run the DAO work on a ThreadUtils worker, refill keywordsList from getAllByDesc,
 * and report through an ObjectCallback from that worker thread. Keywords the user adds wait in
 * unaddKeywordsList until commitUnaddedKeywords inserts them. Writers that change both the table
 * and the cache take an outer lock (the class or the pending list) before the lock on
 * keywordsList, which getKeywordsCache hands out as the shared monitor.
 */
package com.cydalin.whatsdeleted.room.dbimpl;

import android.app.Application;
import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.ThreadUtils;
import com.cydalin.common.util.CollectionUtils;
import com.cydalin.whatsdeleted.room.dbbean.KeywordsEntityBean;
import com.cydalin.whatsdeleted.ui.activity.MsgKeywordActivity;
import com.cydalin.whatsdeleted.ui.adapter.KeywordsEditAdapter;
import com.cydalin.whatsdeleted.utils.IntentHelper;

import app.dialog.ObjectCallback;
import app.dao.KeywordsDao;
import model.NotifyMessageBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public abstract class KeywordsDatabase extends RoomDatabase {

    /**
     * Implemented in KeywordsDatabase_Impl, which creates one DAO lazily per database instance and
     * returns that same DAO on later calls.
     */
    public abstract KeywordsDao getKeywordsDao();

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built database published by
     * another thread.
     */
    private static volatile KeywordsDatabase mInstance;
    /**
     * In-memory copy of the keyword rows, newest first as returned by getAllByDesc; it is both the
     * list that notifyKeywordMatches scans and the monitor that guards it.
     */
    private static final LinkedList<KeywordsEntityBean> keywordsList = new LinkedList<>();
    /**
     * Keywords queued by addUnaddedKeyword and not yet inserted; commitUnaddedKeywords empties it
     * only after a successful insert.
     */
    private static final LinkedList<KeywordsEntityBean> unaddKeywordsList = new LinkedList<>();

    /**
     * Deletes every row and empties the cache on a worker thread; when no database is available it
     * reports false at once, on the caller's thread.
     */
    public static void deleteAllKeywords(final Context context, ObjectCallback<Boolean> callback) {
        final KeywordsDatabase database = getInstance(context);
        if (database == null) {
            callback.onValue(false);
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Holding the class lock keeps this from interleaving with deleteSelectedKeywords,
                // which takes the same lock before touching the table and the cache.
                synchronized (KeywordsDatabase.class) {
                    database.getKeywordsDao().deleteAll();
                    synchronized (KeywordsDatabase.getKeywordsCache()) {
                        KeywordsDatabase.getKeywordsCache().clear();
                    }
                    callback.onValue(true);
                }
            }
        });
    }

    /**
     * Reads all rows newest first on a worker thread, hands them to the optional callback, then
     * replaces the cache with the same rows.
     */
    public static void loadKeywords(final Context context, final ObjectCallback<List<KeywordsEntityBean>> callback) {
        final KeywordsDatabase database = getInstance(context);
        if (database == null) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                List<KeywordsEntityBean> all = database.getKeywordsDao().getAllByDesc();
                ObjectCallback<List<KeywordsEntityBean>> objectCallback = callback;
                // The callback runs before the cache refresh, so code inside it that reads
                // getKeywordsCache may still see the previous contents.
                if (objectCallback != null) {
                    objectCallback.onValue(all);
                }
                // A null result still reaches the callback above but leaves the cache unchanged.
                if (all == null) {
                    return;
                }
                synchronized (KeywordsDatabase.getKeywordsCache()) {
                    KeywordsDatabase.getKeywordsCache().clear();
                    KeywordsDatabase.getKeywordsCache().addAll(all);
                }
            }
        });
    }

    /**
     * Each call opens a new Room database on the file db_notify_keys; getInstance is the path that
     * keeps one shared instance.
     */
    public static KeywordsDatabase createDatabase(Context context) {
        return Room.databaseBuilder(context, KeywordsDatabase.class, "db_notify_keys").build();
    }

    /**
     * Double-checked lazy singleton: the unlocked check skips locking once the database exists,
     * and the locked check stops two threads from building two databases.
     */
    public static KeywordsDatabase getInstance(Context context) {
        if (mInstance == null) {
            synchronized (KeywordsDatabase.class) {
                try {
                    if (mInstance == null) {
                        // Without a context it falls back to the application object; if that is
                        // null too, it returns null and a later call can try again.
                        if (context == null) {
                            context = AppModuleApplication.sApplication;
                        }
                        if (context == null) {
                            return mInstance;
                        }
                        // Passing the application context keeps the singleton from holding on to
                        // the caller's context.
                        mInstance = createDatabase(context.getApplicationContext());
                    }
                } catch (Exception e) {
                    // A failure while building is printed and swallowed, so callers get null,
                    // which the methods in this class check for.
                    e.printStackTrace();
                }
            }
        }
        return mInstance;
    }

    /**
     * Gathers messages for the keyword from two databases on a worker thread and delivers them
     * oldest first through the callback.
     */
    public static void loadNotifyMessages(final Context context, final String keyword , final ObjectCallback<List<NotifyMessageBean>> callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                List<NotifyMessageBean> messages = new LinkedList<>();
                AppsNotifyDatabase appsDB = AppsNotifyDatabase.getInstance(context);
                if (appsDB != null) {
                    // Each source is optional: a null database is skipped and the merge continues
                    // with whatever the other one returns.
                    messages.addAll(appsDB.takePendingByPkg(keyword));
                }
                NotifyDatabase secondaryDB = NotifyDatabase.getInstance(context);
                if (secondaryDB != null) {
                    messages.addAll(secondaryDB.loadMessagesByKey(keyword));
                }
                // An empty result skips sorting and is delivered as that same empty list.
                if (messages.size() == 0) {
                    callback.onValue(messages);
                } else {
                    Collections.sort(messages, new Comparator<NotifyMessageBean>() {
                        // Maps the sign of the time difference to -1, 0 or 1; for times 3 and 5 it
                        // gives -1, so the message at 3 sorts before the one at 5.
                        private int compareByTime(NotifyMessageBean left, NotifyMessageBean right) {
                            long timeL = left.getTime();
                            long timeR = right.getTime();

                            long ret = timeL - timeR;
                            if (ret < 0) {
                                return -1;
                            } else if (ret == 0) {
                                return 0;
                            }
                            return 1;
                        }

                        @Override
                        public int compare(NotifyMessageBean left, NotifyMessageBean right) {
                            return compareByTime(left, right);
                        }
                    });
                    for (NotifyMessageBean bean : messages) {
                    }
                    callback.onValue(messages);
                }
            }
        });
    }
    
    /**
     * Fills the cache synchronously on the calling thread, so with Room's default main-thread
     * check it has to be called off the main thread.
     */
    public static void initKeywordsCache(Application context) {
        KeywordsDatabase database = getInstance(context);
        if (database == null) {
            return;
        }
        List<KeywordsEntityBean> keywords = database.getKeywordsDao().getAllByDesc();
        // An empty table leaves whatever the cache already holds instead of clearing it.
        if (CollectionUtils.isEmpty(keywords)) {
            return;
        }
        synchronized (keywordsList) {
            keywordsList.clear();
            keywordsList.addAll(keywords);
        }
    }

    /**
     * Scans the cached keywords as substrings of the notification text, flags each match as having
     * a new message, saves the flags and posts one notification listing every match.
     */
    public static void notifyKeywordMatches(Context context, String appName, String text) {
        if (text.length() == 0) {
            return;
        }
        KeywordsDatabase database = getInstance(context);
        // The size check runs before the lock is taken, so a cache that is empty at that moment
        // ends the call without any matching.
        if (keywordsList.size() == 0 || database == null) {
            return;
        }
        synchronized (keywordsList) {
            StringBuilder sb = new StringBuilder();
            LinkedList<KeywordsEntityBean> keywords = new LinkedList<>();
            for (KeywordsEntityBean bean : keywordsList) {
                String keyword = bean.keyword;
                // Plain case-sensitive substring test: keyword "ab" matches text "cab" but not
                // "AB".
                if (text.contains(keyword)) {
                    // The flag is set on the cached bean itself, so the cache shows it even before
                    // the background update reaches the table.
                    bean.newMsg = true;
                    keywords.add(bean);
                    sb.append(keyword).append(",");
                }
            }
            if (keywords.size() != 0) {
                // The listener calls this on the main thread, where Room refuses queries.
                ThreadUtils.execute(() -> database.getKeywordsDao().updateAll(keywords));
                // Trims the trailing separator: matches a and b build "a,b,", which becomes "a,b";
                // at least one match was appended, so a comma is always present here.
                int index = sb.lastIndexOf(",");
                sb.deleteCharAt(index);
                IntentHelper.INSTANCE.showNotification(context, sb.toString(), MsgKeywordActivity.class);
            }
        }
    }

    /**
     * Writes the given row back on a worker thread without refreshing the cache.
     */
    public static void saveKeyword(Context context, KeywordsEntityBean entity) {
        KeywordsDatabase database = getInstance(context);
        if (database == null) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                database.getKeywordsDao().update(entity);
            }
        });
    }

    /**
     * Inserts all queued keywords, reloads the cache from the table, empties the queue and reports
     * true; an empty queue or a missing database reports false on the caller's thread.
     */
    public static void commitUnaddedKeywords(Context context, ObjectCallback<Boolean> callback) {
        if (unaddKeywordsList.size() == 0) {
            callback.onValue(false);
            return;
        }
        KeywordsDatabase database = getInstance(context);
        if (database == null) {
            callback.onValue(false);
            return;
        }
        ThreadUtils.execute(new Runnable() {
            public void run() {
                // Holding the queue's lock for the whole insert makes addUnaddedKeyword wait, so a
                // keyword added meanwhile is not wiped by the clear that follows.
                synchronized (getUnaddedKeywords()) {
                    try {
                        database.getKeywordsDao().insertAll(getUnaddedKeywords());
                        synchronized (getKeywordsCache()) {
                            getKeywordsCache().clear();
                            // The cache is cleared before the reload, so if getAllByDesc returns
                            // null the cache stays empty.
                            List<KeywordsEntityBean> all = database.getKeywordsDao().getAllByDesc();
                            if (all != null) {
                                getKeywordsCache().addAll(all);
                            }
                        }
                        getUnaddedKeywords().clear();
                        callback.onValue(true);
                    } catch (Exception e) {
                        // On failure the queue is kept, so a later commit retries the same
                        // keywords.
                        e.printStackTrace();
                        callback.onValue(false);
                    }
                }
            }
        });
    }

    /**
     * Returns the live cache, not a copy; the method lock is on the class rather than the list, so
     * code that iterates it should hold the list's own monitor as the methods here do.
     */
    public static synchronized LinkedList<KeywordsEntityBean> getKeywordsList() {
        return keywordsList;
    }

    /**
     * Raw-typed alias for the same keywordsList object, so locking on its result shares the
     * monitor with initKeywordsCache and notifyKeywordMatches.
     */
    public static LinkedList getKeywordsCache() {
        return keywordsList;
    }

    public static LinkedList getUnaddedKeywords() {
        return unaddKeywordsList;
    }

    /**
     * Queues the keyword in memory only; nothing reaches the table until commitUnaddedKeywords.
     */
    public static void addUnaddedKeyword(String keyword) {
        synchronized (unaddKeywordsList) {
            unaddKeywordsList.addLast(new KeywordsEntityBean(keyword));
        }
    }

    /**
     * Deletes the rows behind the selected adapter items, then refills the cache from the table
     * and reports true.
     */
    public static void deleteSelectedKeywords(final Context context, final List beans, ObjectCallback<Boolean> callback) {
        final KeywordsDatabase database = getInstance(context);
        if (database == null) {
            callback.onValue(false);
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                synchronized (KeywordsDatabase.class) {
                    LinkedList<KeywordsEntityBean> deleteList = new LinkedList<>();
                    // Every element of beans must be a KeywordsEditAdapter.Bean; only the selected
                    // ones contribute their keyword row.
                    for (KeywordsEditAdapter.Bean bean : (List<KeywordsEditAdapter.Bean>) beans) {
                        if (bean.isSelect()) {
                            deleteList.add(bean.getKeysBean());
                        }
                    }
                    // With nothing selected, no DAO call is made.
                    if (deleteList.size() == 0) {
                        return;
                    }
                    KeywordsDao keywordsDao = database.getKeywordsDao();
                    keywordsDao.delete(deleteList);
                    List<KeywordsEntityBean> all = keywordsDao.getAllByDesc();
                    // A null reload keeps the old cache, unlike commitUnaddedKeywords, which
                    // clears the cache first.
                    if (all != null) {
                        synchronized (KeywordsDatabase.getKeywordsCache()) {
                            KeywordsDatabase.getKeywordsCache().clear();
                            KeywordsDatabase.getKeywordsCache().addAll(all);
                        }
                    }
                    callback.onValue(true);
                }
            }
        });
    }
}
