/*
 * Builds and opens the SQLite store behind RecoverHistoryDatabase, which holds a single
 * recover_history_entity table at schema version 1, and hands out its one DAO. createOpenHelper
 * wraps a RoomOpenHelper.Delegate that creates, drops, validates and opens the schema. It passes
 * that as the callback of a helper made by the configuration's factory. onOpen stores the live
 * database in mDatabase and starts the invalidation tracker from createInvalidationTracker, which
 * watches the same table. clearAllTables and getDao both work through this object, and the DAO is
 * created once on first request.
 */
package com.cydalin.pre2recoveryimpl.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recover.db.RecoverHistoryDao;
import app.recover.db.RecoverHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class RecoverHistoryDatabase_Impl extends RecoverHistoryDatabase {
  /**
   * Volatile so that a DAO published inside the synchronized block in getDao is visible to threads
   * that take the unlocked fast path.
   */
  private volatile RecoverHistoryDao _recoverHistoryEntityDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the Delegate is the schema version this class expects the file to be at.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the sole primary key and autoincrements; type and createTime are NOT NULL while
        // name and canonicalPath may be null, matching the columns checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recover_history_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `canonicalPath` TEXT, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master table keeps one row at id 42 holding the identity hash; the same string is
        // passed to RoomOpenHelper below as the expected hash, and a stored value that differs
        // stops the open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc32e0aef402cd792b86bfa8ed98b685')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recover_history_entity`");
        // Callbacks hear of the destructive migration only after the table is gone, so they see
        // the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so both already see the
        // opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // FTS sync triggers are removed before a migration changes tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRecoverHistoryEntity = new HashMap<String, TableInfo.Column>(5);
        // The arguments are name, SQL type, not-null flag, primary-key position and default value;
        // id is position 1 of the key, and 0 marks every other column as outside it.
        _columnsRecoverHistoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecoverHistoryEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecoverHistoryEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecoverHistoryEntity.put("canonicalPath", new TableInfo.Column("canonicalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecoverHistoryEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecoverHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecoverHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecoverHistoryEntity = new TableInfo("recover_history_entity", _columnsRecoverHistoryEntity, _foreignKeysRecoverHistoryEntity, _indicesRecoverHistoryEntity);
        final TableInfo _existingRecoverHistoryEntity = TableInfo.read(_db, "recover_history_entity");
        // TableInfo equality compares the expected columns, foreign keys and indices with those
        // read from the file, so a column with another type or nullability fails here with both
        // layouts in the message.
        if (! _infoRecoverHistoryEntity.equals(_existingRecoverHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "recover_history_entity(com.cydalin.pre2recoveryimpl.room.RecoverHistoryEntity).\n"
                  + " Expected:\n" + _infoRecoverHistoryEntity + "\n"
                  + " Found:\n" + _existingRecoverHistoryEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dc32e0aef402cd792b86bfa8ed98b685", "63c9319c9322e6bbe3c28a8e23751800");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The configured factory builds the actual helper, and _openCallback receives its create,
    // upgrade and open events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so only writes to recover_history_entity notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recover_history_entity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recover_history_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally so it happens even if the delete fails; the cursor is closed at once
      // because only the checkpoint's effect is wanted, copying the write-ahead log into the main
      // file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when endTransaction left an
      // outer transaction of the caller still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so getRequiredAutoMigrationSpecs below returns an empty set as
    // well.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes RecoverHistoryDaoImpl reports it needs, keyed by the DAO
    // interface.
    _typeConvertersMap.put(RecoverHistoryDao.class, RecoverHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RecoverHistoryDao getDao() {
    // Double-checked locking: the unlocked read serves the common case, and the re-check under the
    // lock makes two racing first callers share a single RecoverHistoryDaoImpl.
    if (_recoverHistoryEntityDao != null) {
      return _recoverHistoryEntityDao;
    } else {
      synchronized(this) {
        if(_recoverHistoryEntityDao == null) {
          _recoverHistoryEntityDao = new RecoverHistoryDaoImpl(this);
        }
        return _recoverHistoryEntityDao;
      }
    }
  }
}
