/*
 * Concrete Room database behind KeywordsDatabase, holding one table, notity_keywords_entity, at
 * schema version 1. createOpenHelper wires a RoomOpenHelper delegate into the SQLite open helper,
 * so table creation, opening and schema validation run through the delegate's callbacks. The DAO
 * is created lazily once per database instance. clearAllTables empties the table off the main
 * thread and then compacts the file.
 */
package com.cydalin.whatsdeleted.room.dbimpl;

import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.KeywordsDao;
import app.dao.KeywordsDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room.databaseBuilder finds this class for KeywordsDatabase by the _Impl suffix on its name.
 */
public final class KeywordsDatabase_Impl extends KeywordsDatabase {
    /**
     * Volatile for the double-checked lazy creation in getKeywordsDao.
     */
    private volatile KeywordsDao _keywordsDao;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so the tracker watches only the one keywords
        // table.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "notity_keywords_entity");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version this delegate creates and validates.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notity_keywords_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT, `time` INTEGER NOT NULL, `newMsg` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row under id 42 stores the identity hash, which RoomOpenHelper compares on
                // later opens with the hash passed below to detect a schema change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd489c8b70fa90ac984f954f7efac7c39')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the keyword table, then tells any registered callbacks about the
                // destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `notity_keywords_entity`");
                // a registered callback ends in a NullPointerException
                if (KeywordsDatabase_Impl.this.mCallbacks != null
                        && KeywordsDatabase_Impl.this.mCallbacks.size() > 0) {
                    for (RoomDatabase.Callback _callback : KeywordsDatabase_Impl.this.mCallbacks) _callback.onDestructiveMigration(_db);
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (KeywordsDatabase_Impl.this.mCallbacks != null
                        && KeywordsDatabase_Impl.this.mCallbacks.size() > 0) {
                    for (RoomDatabase.Callback _callback : KeywordsDatabase_Impl.this.mCallbacks) _callback.onCreate(_db);
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the invalidation tracker set up before user callbacks
                // run, so a callback that queries or observes finds both ready.
                KeywordsDatabase_Impl.this.mDatabase = _db;
                KeywordsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (KeywordsDatabase_Impl.this.mCallbacks != null
                        && KeywordsDatabase_Impl.this.mCallbacks.size() > 0) {
                    for (RoomDatabase.Callback _callback : KeywordsDatabase_Impl.this.mCallbacks) _callback.onOpen(_db);
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of the table: Column arguments are name, type, not-null,
                // primary-key position, default value and origin, so id is the only key column and
                // keyword the only nullable one.
                HashMap hashMap = new HashMap(5);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, 1));
                hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap.put("newMsg", new TableInfo.Column("newMsg", "INTEGER", true, 0, null, 1));
                hashMap.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, 1));
                // Empty sets: the table declares no foreign keys and no indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("notity_keywords_entity", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(_db, "notity_keywords_entity");
                // A mismatch returns false with both shapes in the message, and Room then refuses
                // to open the database.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "notity_keywords_entity(com.cydalin.whatsdeleted.room.dbbean.KeywordsEntityBean).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "d489c8b70fa90ac984f954f7efac7c39", "9104ece4696d716efd8dee66649123db");
        // The open helper gets the configured file name and uses the RoomOpenHelper as its
        // callback, so SQLite's create and upgrade events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(roomOpenHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationsMap) {
        // No auto-migrations, and no specs for them, are required.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Reports, for each DAO, the type converters it needs, as listed by KeywordsDaoImpl.
        hashMap.put(KeywordsDao.class, KeywordsDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override // com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase
    public KeywordsDao getKeywordsDao() {
        KeywordsDao keywordsDao;
        // Once the DAO exists this returns without locking; the synchronized block makes two
        // racing threads share one DAO instance.
        if (this._keywordsDao != null) {
            return this._keywordsDao;
        }
        synchronized (this) {
            if (this._keywordsDao == null) {
                this._keywordsDao = new KeywordsDaoImpl(this);
            }
            keywordsDao = this._keywordsDao;
        }
        return keywordsDao;
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The DELETE runs inside a transaction so the whole table empties as one unit.
            _db.execSQL("DELETE FROM `notity_keywords_entity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally even after a failure: a full WAL checkpoint, then VACUUM to reclaim
            // space, skipped while an outer transaction is open because SQLite cannot VACUUM
            // inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
