/*
 * Implements the notification database on Room: it creates, validates and drops four tables, hands
 * out one lazily built DAO per interface, and empties all tables on request. Room's open helper
 * drives the delegate built in createOpenHelper. For a new file it calls createAllTables, then
 * onCreate; for an older file it runs the migrations, then onPostMigrate; after creating or
 * migrating it calls onValidateSchema. The definitions in onValidateSchema must therefore match
 * the CREATE statements column for column. The invalidation tracker is given the same four table
 * names, so observers of those tables are told about writes.
 */
package com.cydalin.whatsdeleted.room.dbimpl;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AppsEntityDao;
import app.dao.AppsEntityDaoImpl;
import app.dao.AppsNotifyChatDao;
import app.dao.AppsNotifyChatDaoImpl;
import app.dao.AppsNotifyDao;
import app.dao.AppsNotifyFileDao;
import app.dao.AppsNotifyFileDaoImpl;
import app.dao.NotifyDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppsNotifyDatabase_Impl extends AppsNotifyDatabase {
  // These fields are volatile so the unlocked first check in each getter sees a DAO that another
  // thread has fully built. Each field stays null until its getter first runs.
  private volatile AppsEntityDao _appsEntityDao;

  private volatile AppsNotifyChatDao _appsNotifyChatDao;

  private volatile AppsNotifyDao _appsNotifyDao;

  private volatile AppsNotifyFileDao _appsNotifyFileDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The four names
    // must stay in step with the tables created below, or writes to an unlisted table reach no
    // observer.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "apps_tab_notify","apps_tab_notify_chat","apps_tab_notify_file","apps_tab_entity");
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no table relies on an AutoMigrationSpec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) sets the schema version this code expects. A file at a lower version goes
    // through the migrations registered on the builder before its schema is validated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each NOT NULL column here must be marked notNull in onValidateSchema, and each nullable
        // one must not be. `delete` is backtick-quoted because DELETE is an SQL keyword. IF NOT
        // EXISTS lets the statement run on a file that already has the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apps_tab_notify` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isPreview` INTEGER NOT NULL, `dateTime` TEXT, `pkgName` TEXT, `chatName` TEXT, `user` TEXT, `time` INTEGER NOT NULL, `content` TEXT, `file` TEXT, `delete` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `appName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apps_tab_notify_chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unread` INTEGER NOT NULL, `pkgName` TEXT, `chatName` TEXT, `user` TEXT, `time` INTEGER NOT NULL, `content` TEXT, `file` TEXT, `delete` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `appName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apps_tab_notify_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkgName` TEXT, `fileName` TEXT, `sourcePath` TEXT, `originalPath` TEXT, `delete` INTEGER NOT NULL, `time` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `duration` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apps_tab_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkgName` TEXT, `isMonitor` INTEGER NOT NULL, `monitorTime` INTEGER NOT NULL)");
        // room_master_table keeps a single row under a fixed id; INSERT OR REPLACE rewrites that
        // row instead of adding a second one. The hash stored there must equal the first hash
        // passed to RoomOpenHelper at the end of this delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f23d7b4819cefa70065c868c8e908ae')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all four tables, then calls onDestructiveMigration on each registered callback.
        // The null and size checks let this run when no callbacks are registered.
        _db.execSQL("DROP TABLE IF EXISTS `apps_tab_notify`");
        _db.execSQL("DROP TABLE IF EXISTS `apps_tab_notify_chat`");
        _db.execSQL("DROP TABLE IF EXISTS `apps_tab_notify_file`");
        _db.execSQL("DROP TABLE IF EXISTS `apps_tab_entity`");
        if (mCallbacks != null) {
          if (mCallbacks.size() > 0) {
            for (RoomDatabase.Callback _callback : mCallbacks) _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables, so callbacks see the
        // new, empty tables.
        if (mCallbacks != null) {
          if (mCallbacks.size() > 0) {
            for (RoomDatabase.Callback _callback : mCallbacks) _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, because the tracker works on
        // this connection. Callbacks run last, so they see a database that is already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          if (mCallbacks.size() > 0) {
            for (RoomDatabase.Callback _callback : mCallbacks) _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers after a migration. This schema declares no FTS
        // tables, as the empty shadow-table map shows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked in turn: the expected TableInfo is built and compared with what
        // TableInfo.read finds in the file. Column arguments are name, SQL type, notNull,
        // primary-key position and default value. For example, id is notNull at key position 1,
        // the only key column, while dateTime is nullable at position 0. The map capacity of 12
        // equals this table's column count.
        final HashMap<String, TableInfo.Column> _columnsAppsNotifyBean = new HashMap<String, TableInfo.Column>(12);
        _columnsAppsNotifyBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppsNotifyBean.put("isPreview", new TableInfo.Column("isPreview", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyBean.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyBean.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyBean.put("chatName", new TableInfo.Column("chatName", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyBean.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyBean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyBean.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyBean.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyBean.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyBean.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        // These tables declare no foreign keys and no indices, so both sets stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppsNotifyBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppsNotifyBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppsNotifyBean = new TableInfo("apps_tab_notify", _columnsAppsNotifyBean, _foreignKeysAppsNotifyBean, _indicesAppsNotifyBean);
        final TableInfo _existingAppsNotifyBean = TableInfo.read(_db, "apps_tab_notify");
        if (! _infoAppsNotifyBean.equals(_existingAppsNotifyBean)) {
          // The first mismatch returns false, and later tables are not checked. The message names
          // the table and entity class and prints the expected layout, then the found layout. This
          // is the text a maintainer sees when Room rejects an open after a schema change that has
          // no matching migration.
          return new RoomOpenHelper.ValidationResult(false, "apps_tab_notify(com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean).\n"
                  + " Expected:\n" + _infoAppsNotifyBean + "\n"
                  + " Found:\n" + _existingAppsNotifyBean);
        }
        // The chat table is checked the same way: 11 columns, with unread in place of isPreview
        // and no dateTime.
        final HashMap<String, TableInfo.Column> _columnsAppsNotifyChatBean = new HashMap<String, TableInfo.Column>(11);
        _columnsAppsNotifyChatBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppsNotifyChatBean.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyChatBean.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyChatBean.put("chatName", new TableInfo.Column("chatName", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyChatBean.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyChatBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyChatBean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyChatBean.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyChatBean.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyChatBean.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyChatBean.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppsNotifyChatBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppsNotifyChatBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppsNotifyChatBean = new TableInfo("apps_tab_notify_chat", _columnsAppsNotifyChatBean, _foreignKeysAppsNotifyChatBean, _indicesAppsNotifyChatBean);
        final TableInfo _existingAppsNotifyChatBean = TableInfo.read(_db, "apps_tab_notify_chat");
        if (! _infoAppsNotifyChatBean.equals(_existingAppsNotifyChatBean)) {
          return new RoomOpenHelper.ValidationResult(false, "apps_tab_notify_chat(com.cydalin.whatsdeleted.room.dbbean.AppsNotifyChatBean).\n"
                  + " Expected:\n" + _infoAppsNotifyChatBean + "\n"
                  + " Found:\n" + _existingAppsNotifyChatBean);
        }
        // The file table has 9 columns; besides id and delete, its NOT NULL integers are time and
        // fileType.
        final HashMap<String, TableInfo.Column> _columnsAppsNotifyFileBean = new HashMap<String, TableInfo.Column>(9);
        _columnsAppsNotifyFileBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppsNotifyFileBean.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyFileBean.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyFileBean.put("sourcePath", new TableInfo.Column("sourcePath", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyFileBean.put("originalPath", new TableInfo.Column("originalPath", "TEXT", false, 0, null, 1));
        _columnsAppsNotifyFileBean.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyFileBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyFileBean.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, 1));
        _columnsAppsNotifyFileBean.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppsNotifyFileBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppsNotifyFileBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppsNotifyFileBean = new TableInfo("apps_tab_notify_file", _columnsAppsNotifyFileBean, _foreignKeysAppsNotifyFileBean, _indicesAppsNotifyFileBean);
        final TableInfo _existingAppsNotifyFileBean = TableInfo.read(_db, "apps_tab_notify_file");
        if (! _infoAppsNotifyFileBean.equals(_existingAppsNotifyFileBean)) {
          return new RoomOpenHelper.ValidationResult(false, "apps_tab_notify_file(com.cydalin.whatsdeleted.room.dbbean.AppsNotifyFileBean).\n"
                  + " Expected:\n" + _infoAppsNotifyFileBean + "\n"
                  + " Found:\n" + _existingAppsNotifyFileBean);
        }
        // The entity table, with 4 columns, is checked last.
        final HashMap<String, TableInfo.Column> _columnsAppsEntityBean = new HashMap<String, TableInfo.Column>(4);
        _columnsAppsEntityBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppsEntityBean.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0, null, 1));
        _columnsAppsEntityBean.put("isMonitor", new TableInfo.Column("isMonitor", "INTEGER", true, 0, null, 1));
        _columnsAppsEntityBean.put("monitorTime", new TableInfo.Column("monitorTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppsEntityBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppsEntityBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppsEntityBean = new TableInfo("apps_tab_entity", _columnsAppsEntityBean, _foreignKeysAppsEntityBean, _indicesAppsEntityBean);
        final TableInfo _existingAppsEntityBean = TableInfo.read(_db, "apps_tab_entity");
        if (! _infoAppsEntityBean.equals(_existingAppsEntityBean)) {
          return new RoomOpenHelper.ValidationResult(false, "apps_tab_entity(com.cydalin.whatsdeleted.room.dbbean.AppsEntityBean).\n"
                  + " Expected:\n" + _infoAppsEntityBean + "\n"
                  + " Found:\n" + _existingAppsEntityBean);
        }
        // This is reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f23d7b4819cefa70065c868c8e908ae", "d54bf6d6be59936535203e155c5b511e");
    // The helper gets the configured file name and the callback above. The factory taken from the
    // configuration builds it, so a custom factory set on the builder is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations: AppNotifyMigration is a manual one, given to the builder in
    // AppsNotifyDatabase.buildDatabase.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation needs. AppsNotifyDao pairs with
    // NotifyDaoImpl, the same class that getAppsNotifyDao builds.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppsNotifyDao.class, NotifyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppsEntityDao.class, AppsEntityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppsNotifyChatDao.class, AppsNotifyChatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppsNotifyFileDao.class, AppsNotifyFileDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AppsEntityDao getAppsEntityDao() {
    // Uses double-checked creation: the unlocked read returns an existing DAO without locking, and
    // the re-check under the database's lock stops two threads from each building one. The other
    // three getters follow the same pattern.
    if (_appsEntityDao != null) {
      return _appsEntityDao;
    } else {
      synchronized(this) {
        if(_appsEntityDao == null) {
          _appsEntityDao = new AppsEntityDaoImpl(this);
        }
        return _appsEntityDao;
      }
    }
  }

  @Override
  public AppsNotifyChatDao getAppsNotifyChatDao() {
    if (_appsNotifyChatDao != null) {
      return _appsNotifyChatDao;
    } else {
      synchronized(this) {
        if(_appsNotifyChatDao == null) {
          _appsNotifyChatDao = new AppsNotifyChatDaoImpl(this);
        }
        return _appsNotifyChatDao;
      }
    }
  }

  @Override
  public AppsNotifyDao getAppsNotifyDao() {
    if (_appsNotifyDao != null) {
      return _appsNotifyDao;
    } else {
      synchronized(this) {
        if(_appsNotifyDao == null) {
          // The implementation built for AppsNotifyDao is NotifyDaoImpl, which matches the
          // type-converter map above.
          _appsNotifyDao = new NotifyDaoImpl(this);
        }
        return _appsNotifyDao;
      }
    }
  }

  @Override
  public AppsNotifyFileDao getAppsNotifyFileDao() {
    if (_appsNotifyFileDao != null) {
      return _appsNotifyFileDao;
    } else {
      synchronized(this) {
        if(_appsNotifyFileDao == null) {
          _appsNotifyFileDao = new AppsNotifyFileDaoImpl(this);
        }
        return _appsNotifyFileDao;
      }
    }
  }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes run in one transaction, so a failure partway leaves every table as
            // it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `apps_tab_notify`");
            _db.execSQL("DELETE FROM `apps_tab_notify_chat`");
            _db.execSQL("DELETE FROM `apps_tab_notify_file`");
            _db.execSQL("DELETE FROM `apps_tab_entity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls the deletes back.
            super.endTransaction();
            // The checkpoint copies the write-ahead log into the main file before VACUUM rebuilds
            // that file to release the freed pages. The cursor is closed at once because only the
            // side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while an outer transaction is still open, because SQLite refuses
            // to VACUUM inside a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
