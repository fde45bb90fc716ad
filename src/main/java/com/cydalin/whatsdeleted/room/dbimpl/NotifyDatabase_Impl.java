/*
 * Implements the abstract NotifyDatabase for Room. It creates, validates and clears three tables:
 * tab_notify, tab_notify_chat and tab_notify_file. It also hands out one lazily built instance of
 * each of the three DAO types. Room calls createOpenHelper when the database is built, and the
 * returned helper drives the delegate's callbacks: it creates the tables on a fresh file, checks
 * the stored identity hash and schema when the file is opened, and records the opened handle in
 * mDatabase. The DAO getters and clearAllTables then work through that helper, and the
 * invalidation tracker built here watches the three tables for changes.
 */
package com.cydalin.whatsdeleted.room.dbimpl;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.NotifyChatDao;
import app.dao.NotifyChatDaoImpl;
import app.dao.NotifyDao;
import app.dao.NotifyDaoImpl2;
import app.dao.NotifyFileDao;
import app.dao.NotifyFileDaoImpl;

import androidx.room.migration.AutoMigrationSpec;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotifyDatabase_Impl extends NotifyDatabase {
    /**
     * Cached DAO instances, each null until its getter first runs. Volatile lets the unlocked
     * first read in a getter see a fully constructed object that was published inside the
     * synchronized block.
     */
    private volatile NotifyChatDao _notifyChatDao;
    private volatile NotifyDao _notifyDao;
    private volatile NotifyFileDao _notifyFileDao;

    @Override
    public NotifyDao getAppsDao() {
        // Double-checked locking. Once the instance exists, the fast path skips the lock. The
        // second null check inside the lock stops two threads that both saw null from building two
        // instances, so every caller gets the same object for the life of this database.
        if (this._notifyDao != null) {
            return this._notifyDao;
        }
        synchronized (this) {
            if (this._notifyDao == null) {
                this._notifyDao = new NotifyDaoImpl2(this);
            }
        }
        return this._notifyDao;
    }

    @Override
    public NotifyFileDao getSecondaryDao() {
        // Same double-checked pattern as getAppsDao, here building the NotifyFileDao
        // implementation.
        if (this._notifyFileDao != null) {
            return this._notifyFileDao;
        }
        synchronized (this) {
            if (this._notifyFileDao == null) {
                this._notifyFileDao = new NotifyFileDaoImpl(this);
            }
        }
        return this._notifyFileDao;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has an FTS shadow table and no views are
        // declared. The tracker therefore watches just the three named tables.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "tab_notify", "tab_notify_chat", "tab_notify_file");
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, so the builder need not supply any.
        return new HashSet();
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 is the schema version this delegate describes. A stored database at an older
        // version has to go through the migrations given to the builder.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSqliteDatabase) {
                // Column names are backquoted because delete is an SQL keyword. IF NOT EXISTS
                // makes each statement do nothing when the table is already there. These
                // definitions must match, column for column, the expected TableInfo built in
                // onValidateSchema; otherwise the next open fails validation.
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tab_notify` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isPreview` INTEGER NOT NULL, `dateTime` TEXT, `chatName` TEXT, `user` TEXT, `time` INTEGER NOT NULL, `content` TEXT, `file` TEXT, `delete` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `appName` TEXT)");
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tab_notify_chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unread` INTEGER NOT NULL, `chatName` TEXT, `user` TEXT, `time` INTEGER NOT NULL, `content` TEXT, `file` TEXT, `delete` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `appName` TEXT)");
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tab_notify_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `sourcePath` TEXT, `originalPath` TEXT, `delete` INTEGER NOT NULL, `time` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `duration` TEXT, `appName` TEXT)");
                // room_master_table holds a single row under the fixed key 42, and INSERT OR
                // REPLACE overwrites that row rather than adding a second one. The hash written
                // here is the first hash passed to RoomOpenHelper, which is compared with the
                // stored value when an existing file is opened.
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8dc7a4ec92d66945d8dd26ae11d8a08a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSqliteDatabase) {
                // Used when Room recreates the schema instead of migrating it. The three tables
                // are dropped, and each registered callback then learns of the data loss through
                // onDestructiveMigration.
                supportSqliteDatabase.execSQL("DROP TABLE IF EXISTS `tab_notify`");
                supportSqliteDatabase.execSQL("DROP TABLE IF EXISTS `tab_notify_chat`");
                supportSqliteDatabase.execSQL("DROP TABLE IF EXISTS `tab_notify_file`");
                if (NotifyDatabase_Impl.this.mCallbacks != null && NotifyDatabase_Impl.this.mCallbacks.size() > 0) {
                    for (RoomDatabase.Callback _callback : NotifyDatabase_Impl.this.mCallbacks) _callback.onDestructiveMigration(supportSqliteDatabase);
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSqliteDatabase) {
                // Runs only on a newly created file, right after createAllTables, and not on later
                // opens. A null or empty callback list simply skips the loop.
                if (NotifyDatabase_Impl.this.mCallbacks != null && NotifyDatabase_Impl.this.mCallbacks.size() > 0) {
                    for (RoomDatabase.Callback _callback : NotifyDatabase_Impl.this.mCallbacks) _callback.onCreate(supportSqliteDatabase);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSqliteDatabase) {
                // mDatabase is set before internalInitInvalidationTracker is called with the same handle.
                NotifyDatabase_Impl.this.mDatabase = supportSqliteDatabase;
                // Change tracking starts on this handle before any callback runs, so tracking is
                // already in place when the callbacks receive the database.
                NotifyDatabase_Impl.this.internalInitInvalidationTracker(supportSqliteDatabase);
                if (NotifyDatabase_Impl.this.mCallbacks != null && NotifyDatabase_Impl.this.mCallbacks.size() > 0) {
                    for (RoomDatabase.Callback _callback : NotifyDatabase_Impl.this.mCallbacks) _callback.onOpen(supportSqliteDatabase);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSqliteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSqliteDatabase) {
                // Runs before the builder's migrations execute. It removes any FTS synchronisation
                // triggers so that the migrations can alter the tables.
                DBUtil.dropFtsSyncTriggers(supportSqliteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSqliteDatabase) {
                // Expected schema for tab_notify. The Column arguments are the name, SQL type,
                // not-null flag, primary-key position, default value and source. So id is NOT NULL
                // and column 1 of the primary key, while every TEXT column allows null. The
                // foreign-key and index sets are empty.
                HashMap hashMap = new HashMap(11);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("isPreview", new TableInfo.Column("isPreview", "INTEGER", true, 0, null, 1));
                hashMap.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, 1));
                hashMap.put("chatName", new TableInfo.Column("chatName", "TEXT", false, 0, null, 1));
                hashMap.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, 1));
                hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                hashMap.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
                hashMap.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, 1));
                hashMap.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, 1));
                hashMap.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("tab_notify", hashMap, hashSet, hashSet2);
                // TableInfo.read loads the live table's definition from SQLite, and equality
                // compares columns, foreign keys and indices. The method returns on the first
                // mismatch. For example, a tab_notify lacking appName is reported on its own, and
                // the other two tables are never checked.
                TableInfo read = TableInfo.read(supportSqliteDatabase, "tab_notify");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "tab_notify(com.cydalin.whatsdeleted.room.dbbean.NotifyBean).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(10);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
                hashMap2.put("chatName", new TableInfo.Column("chatName", "TEXT", false, 0, null, 1));
                hashMap2.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, 1));
                hashMap2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap2.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                hashMap2.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
                hashMap2.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, 1));
                hashMap2.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, 1));
                hashMap2.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("tab_notify_chat", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportSqliteDatabase, "tab_notify_chat");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "tab_notify_chat(com.cydalin.whatsdeleted.room.dbbean.NotifyChatBean).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(9);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                hashMap3.put("sourcePath", new TableInfo.Column("sourcePath", "TEXT", false, 0, null, 1));
                hashMap3.put("originalPath", new TableInfo.Column("originalPath", "TEXT", false, 0, null, 1));
                hashMap3.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, 1));
                hashMap3.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap3.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, 1));
                hashMap3.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                hashMap3.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("tab_notify_file", hashMap3, hashSet5, hashSet6);
                TableInfo read3 = TableInfo.read(supportSqliteDatabase, "tab_notify_file");
                // Unlike the two checks above, this test is written positively. The method returns
                // a successful result only after all three tables have matched.
                if (tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "tab_notify_file(com.cydalin.whatsdeleted.room.dbbean.NotifyFileBean).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
            }
        }, "8dc7a4ec92d66945d8dd26ae11d8a08a", "0a7f5dc15927ffc4dc6a78f331c3d5b8");
        // The RoomOpenHelper is installed as the open callback, so create, upgrade and open events
        // reach the delegate above. The concrete helper comes from the factory in the builder's
        // configuration.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations: TabNotifyMigration is a manual one, given to the builder in
        // NotifyDatabase.buildDatabase.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // Each DAO interface maps to the converter classes its implementation needs. Room checks
        // these against the converters given to the builder.
        hashMap.put(NotifyDao.class, NotifyDaoImpl2.getRequiredConverters());
        hashMap.put(NotifyChatDao.class, NotifyChatDaoImpl.getRequiredConverters());
        hashMap.put(NotifyFileDao.class, NotifyFileDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public NotifyChatDao getNotifyDao() {
        if (this._notifyChatDao != null) {
            return this._notifyChatDao;
        }
        synchronized (this) {
            if (this._notifyChatDao == null) {
                this._notifyChatDao = new NotifyChatDaoImpl(this);
            }
        }
        return this._notifyChatDao;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or not at all. DELETE leaves each table's
            // AUTOINCREMENT counter in sqlite_sequence untouched, so a table whose highest id was
            // 57 hands out 58 next, not 1.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tab_notify`");
            _db.execSQL("DELETE FROM `tab_notify_chat`");
            _db.execSQL("DELETE FROM `tab_notify_file`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back if setTransactionSuccessful was not reached. The FULL
            // checkpoint copies write-ahead-log pages into the main file, and the returned cursor
            // is closed at once because only that side effect matters.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller already holds an outer
            // transaction, endTransaction closes only this nested level, inTransaction stays true,
            // and the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
