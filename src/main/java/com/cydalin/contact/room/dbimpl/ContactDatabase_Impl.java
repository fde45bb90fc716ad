/*
 * Room database implementation with a single table, tab_contact, at schema version 2. Room calls
 * createOpenHelper to wire a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, and createInvalidationTracker to watch tab_contact for changes. The delegate's onOpen
 * stores the opened database and starts the tracker before user callbacks run. Callers reach data
 * through contactDao, which builds one shared DAO lazily, and clearAllTables empties the table off
 * the main thread.
 */
package com.cydalin.contact.room.dbimpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.contact.dao.ContactDao;
import app.contact.dao.ContactDaoImpl;
import migration.ContactMigrationV1;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDatabase_Impl extends ContactDatabase {
  // Lazily created DAO; volatile so a thread reading it outside the lock sees a fully published
  // instance.
  private volatile ContactDao _contactDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tab_contact is observed; there are no shadow tables or views, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tab_contact");
  }

  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The 2 given to the delegate is the schema version; the two hashes after the delegate are the
    // identity and legacy hashes that RoomOpenHelper compares with room_master_table to decide
    // whether the schema on disk matches.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Column definitions here must stay in step with onValidateSchema; any difference makes
        // validation fail on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT NOT NULL, `name` TEXT, `head` TEXT NOT NULL, `phone` TEXT NOT NULL, `accountType` TEXT, `accountName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash so the next open can tell the schema is current; INSERT OR
        // REPLACE keeps a single row instead of adding duplicates.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6692dbc3be05105d66f9b21e0cd0eb8d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tab_contact`");
        // Destructive migration: the table is dropped and each registered callback is told, so it
        // can react to the lost data.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Must be set before the tracker is initialised and callbacks run, since both may reach
        // the database through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Room's post-migration cleanup of FTS content-sync triggers; this schema defines no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Expected shape of tab_contact. Column arguments are name, type, not-null flag,
        // primary-key position (1 for id, 0 elsewhere), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsTabContact = new HashMap<String, TableInfo.Column>(7);
        _columnsTabContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabContact.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabContact.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabContact.put("head", new TableInfo.Column("head", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabContact.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabContact.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabContact.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabContact = new TableInfo("tab_contact", _columnsTabContact, _foreignKeysTabContact, _indicesTabContact);
        final TableInfo _existingTabContact = TableInfo.read(_db, "tab_contact");
        // TableInfo.equals compares columns, foreign keys and indices; a mismatch returns a failed
        // result carrying both descriptions rather than throwing here.
        if (! _infoTabContact.equals(_existingTabContact)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_contact(com.cydalin.contact.room.dbbean.ContactEntityBean).\n"
                  + " Expected:\n" + _infoTabContact + "\n"
                  + " Found:\n" + _existingTabContact);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6692dbc3be05105d66f9b21e0cd0eb8d", "3fa1ed90f8de72098ae3217d56d5eed5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete SQLite helper; this method only
    // supplies the name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction, so it commits as one unit when endTransaction
      // runs.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tab_contact`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending changes into the main
      // file; VACUUM then reclaims space, but SQLite forbids VACUUM inside a transaction, so it is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // A single migration object is returned; the spec map is not consulted, which matches the
    // empty set from getRequiredAutoMigrationSpecs.
    return Arrays.asList(new Migration[]{new ContactMigrationV1()});
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks that each converter class ContactDaoImpl lists has been supplied to the database
    // builder.
    _typeConvertersMap.put(ContactDao.class, ContactDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ContactDao contactDao() {
    // Double-checked locking: the unlocked read is the fast path, and the second check under the
    // lock stops two threads from each creating a DAO.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }
}
