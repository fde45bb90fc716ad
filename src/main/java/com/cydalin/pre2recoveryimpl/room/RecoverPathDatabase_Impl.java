/*
 * Opens the SQLite file behind RecoverPathDatabase with one recover_path_entity table at schema
 * version 1 and supplies the DAO that RecoverPathDatabase.getDao declares. createOpenHelper gives
 * a RoomOpenHelper.Delegate to the configuration's helper factory. The delegate creates the table
 * and identity row, checks the live table against the expected columns, and in onOpen stores the
 * database and starts the invalidation tracker for that table. clearAllTables empties the table,
 * and getDao builds RecoverPathDaoImpl once per database object.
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

import app.recover.db.RecoverPathDao;
import app.recover.db.RecoverPathDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class RecoverPathDatabase_Impl extends RecoverPathDatabase {
  /**
   * Volatile for the double-checked creation in getDao.
   */
  private volatile RecoverPathDao _recoverPathEntityDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; RoomOpenHelper calls this delegate's methods as the file is created,
    // migrated or opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id autoincrements as the sole key, path is nullable and createTime is required;
        // onValidateSchema expects exactly these three columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recover_path_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string given to RoomOpenHelper as the expected
        // identity hash below; a stored value that differs stops the open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea258f58fa905dcd3c888dbc64634c54')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped first, then callbacks are told of the destructive migration so they
        // act once the data is gone.
        _db.execSQL("DROP TABLE IF EXISTS `recover_path_entity`");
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
        // Stored first so that invalidation tracking and the onOpen callbacks run against the open
        // database.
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
        // Removes FTS sync triggers ahead of migrating.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRecoverPathEntity = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, not-null flag, primary-key position (1 for id, 0
        // elsewhere) and default value (none).
        _columnsRecoverPathEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecoverPathEntity.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecoverPathEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecoverPathEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecoverPathEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecoverPathEntity = new TableInfo("recover_path_entity", _columnsRecoverPathEntity, _foreignKeysRecoverPathEntity, _indicesRecoverPathEntity);
        // Reads the columns, foreign keys and indices the file actually has, for comparison with
        // the expected layout.
        final TableInfo _existingRecoverPathEntity = TableInfo.read(_db, "recover_path_entity");
        // A mismatch returns false with the expected and found layouts in the message for
        // RoomOpenHelper to report.
        if (! _infoRecoverPathEntity.equals(_existingRecoverPathEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "recover_path_entity(com.cydalin.pre2recoveryimpl.room.RecoverPathEntity).\n"
                  + " Expected:\n" + _infoRecoverPathEntity + "\n"
                  + " Found:\n" + _existingRecoverPathEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ea258f58fa905dcd3c888dbc64634c54", "28c76b46a72bb808db239d990cc65214");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // recover_path_entity is the only observed table, with no shadow tables or views mapped to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recover_path_entity");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since all of the work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction; the table itself and room_master_table stay.
      _db.execSQL("DELETE FROM `recover_path_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally so the checkpoint and VACUUM follow even a failed delete; the FULL checkpoint
      // moves WAL content into the main file, and the returned cursor is closed unread.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when no outer transaction is still open, since SQLite does not allow it
      // inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, matching the empty spec set below.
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
    // Maps the DAO interface to the converter classes RecoverPathDaoImpl lists as required.
    _typeConvertersMap.put(RecoverPathDao.class, RecoverPathDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RecoverPathDao getDao() {
    // Fast path without locking; the re-check under the lock keeps racing first callers from each
    // building their own RecoverPathDaoImpl.
    if (_recoverPathEntityDao != null) {
      return _recoverPathEntityDao;
    } else {
      synchronized(this) {
        if(_recoverPathEntityDao == null) {
          _recoverPathEntityDao = new RecoverPathDaoImpl(this);
        }
        return _recoverPathEntityDao;
      }
    }
  }
}
