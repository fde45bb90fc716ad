/*
 * Reads and writes rows of the apps_tab_entity table through Room, mapping each row to an
 * AppsEntityBean of id, package name, monitor flag and monitor time. The constructor compiles the
 * SQL holders once against the given database. insertAll and deleteAll run their statements inside
 * a transaction that commits only if no exception escapes. getAll runs a pooled query and copies
 * the cursor into a list. Every method first asserts it is not called inside a suspending
 * transaction, so each is a plain blocking call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydalin.whatsdeleted.room.dbbean.AppsEntityBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppsEntityDaoImpl implements AppsEntityDao {
  private final RoomDatabase __db;

  /**
   * Binds one bean per INSERT and is reused for every element of the list given to insertAll.
   */
  private final EntityInsertionAdapter<AppsEntityBean> __insertionAdapterOfAppsEntityBean;

  private final EntityDeletionOrUpdateAdapter<AppsEntityBean> __deletionAdapterOfAppsEntityBean;

  private final EntityDeletionOrUpdateAdapter<AppsEntityBean> __updateAdapterOfAppsEntityBean;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdate_1;

  /**
   * A single compiled DELETE shared across calls: acquire hands it out and release returns it, so
   * the SQL is not recompiled each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppsEntityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppsEntityBean = new EntityInsertionAdapter<AppsEntityBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a bean whose id is still 0 is inserted with
        // no explicit key; OR ABORT makes a constraint conflict fail the statement with an
        // exception.
        return "INSERT OR ABORT INTO `apps_tab_entity` (`id`,`pkgName`,`isMonitor`,`monitorTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppsEntityBean value) {
        // Placeholders bind in column order: id, pkgName (NULL when the field is null), isMonitor,
        // monitorTime.
        statement.bindLong(1, value.id);
        if (value.pkgName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.pkgName);
        }
        // The boolean is stored as 1 for true and 0 for false, which getAll reads back with a
        // non-zero test.
        final int _tmp = value.isMonitor ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.monitorTime);
      }
    };
    this.__deletionAdapterOfAppsEntityBean = new EntityDeletionOrUpdateAdapter<AppsEntityBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `apps_tab_entity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppsEntityBean value) {
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAppsEntityBean = new EntityDeletionOrUpdateAdapter<AppsEntityBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `apps_tab_entity` SET `id` = ?,`pkgName` = ?,`isMonitor` = ?,`monitorTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppsEntityBean value) {
        statement.bindLong(1, value.id);
        if (value.pkgName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.pkgName);
        }
        final int _tmp = value.isMonitor ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.monitorTime);
        statement.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE apps_tab_entity SET `isMonitor` = ? WHERE pkgName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE apps_tab_entity SET `isMonitor` = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM apps_tab_entity";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List appsTabEntityBeans) {
    // Room check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in iteration order; if one fails, setTransactionSuccessful is skipped
      // and endTransaction rolls back the rows already inserted, so the list is written all or
      // nothing.
      __insertionAdapterOfAppsEntityBean.insert(appsTabEntityBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after it ends, so the
    // statement goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AppsEntityBean> getAll() {
    final String _sql = "SELECT * FROM apps_tab_entity";
    // Takes a query object with zero arguments from Room's pool; it must be released after the
    // cursor is closed, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfIsMonitor = CursorUtil.getColumnIndexOrThrow(_cursor, "isMonitor");
      final int _cursorIndexOfMonitorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTime");
      // Presized to the cursor's row count; an empty table yields an empty list, never null.
      final List<AppsEntityBean> _result = new ArrayList<AppsEntityBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppsEntityBean _item;
        // The id column is read with getInt, so a stored value outside the int range would not
        // come back unchanged.
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMonitor);
        // Any non-zero stored value reads as true, so both 1 and 2 map to a monitored entry.
        final boolean _tmpIsMonitor = _tmp != 0;
        final long _tmpMonitorTime = _cursor.getLong(_cursorIndexOfMonitorTime);
        _item = new AppsEntityBean(_tmpId, _tmpPkgName, _tmpIsMonitor, _tmpMonitorTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to the pool only after the cursor is closed, and runs even when a
      // column lookup throws.
      _statement.release();
    }
  }
}
