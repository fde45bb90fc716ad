/*
 * Implements AppsNotifyFileDao on a Room database, mapping AppsNotifyFileBean objects to rows of
 * apps_tab_notify_file. The constructor builds the insert, delete and update adapters and the
 * shared prepared statements once, all tied to the same RoomDatabase, and the DAO methods draw on
 * them. Each write first asserts it is not inside a suspending transaction, then runs between
 * beginTransaction and endTransaction, marking success only after the statement returns, so an
 * exception rolls the write back. getAll walks a Cursor, copies each column into a new bean, and
 * frees the cursor and query in a finally block.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyFileBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppsNotifyFileDaoImpl implements AppsNotifyFileDao {
  // Every adapter and shared statement below is built against this database, and every method
  // reads or writes through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppsNotifyFileBean> __insertionAdapterOfAppsNotifyFileBean;

  private final EntityDeletionOrUpdateAdapter<AppsNotifyFileBean> __deletionAdapterOfAppsNotifyFileBean;

  private final EntityDeletionOrUpdateAdapter<AppsNotifyFileBean> __updateAdapterOfAppsNotifyFileBean;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleteByOriginalPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppsNotifyFileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppsNotifyFileBean = new EntityInsertionAdapter<AppsNotifyFileBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for the id column, so a bean whose id is still 0 is
        // written without an explicit key, while any other id is written as given. OR ABORT makes
        // a constraint conflict throw rather than skip or replace the row.
        return "INSERT OR ABORT INTO `apps_tab_notify_file` (`id`,`pkgName`,`fileName`,`sourcePath`,`originalPath`,`delete`,`time`,`fileType`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppsNotifyFileBean value) {
        // Bind positions 1 to 9 follow the column order in createQuery above. Nullable strings go
        // through bindNull, because Android's bindString rejects a null value.
        stmt.bindLong(1, value.id);
        if (value.pkgName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pkgName);
        }
        if (value.fileName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fileName);
        }
        if (value.sourcePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sourcePath);
        }
        if (value.originalPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.originalPath);
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getAll turns any nonzero
        // value back into true.
        _tmp = value.delete ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.time);
        stmt.bindLong(8, value.fileType);
        if (value.duration == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.duration);
        }
      }
    };
    this.__deletionAdapterOfAppsNotifyFileBean = new EntityDeletionOrUpdateAdapter<AppsNotifyFileBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `apps_tab_notify_file` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppsNotifyFileBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAppsNotifyFileBean = new EntityDeletionOrUpdateAdapter<AppsNotifyFileBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `apps_tab_notify_file` SET `id` = ?,`pkgName` = ?,`fileName` = ?,`sourcePath` = ?,`originalPath` = ?,`delete` = ?,`time` = ?,`fileType` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppsNotifyFileBean value) {
        stmt.bindLong(1, value.id);
        if (value.pkgName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pkgName);
        }
        if (value.fileName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fileName);
        }
        if (value.sourcePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sourcePath);
        }
        if (value.originalPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.originalPath);
        }
        final int _tmp;
        _tmp = value.delete ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.time);
        stmt.bindLong(8, value.fileType);
        if (value.duration == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.duration);
        }
        // The id is bound twice: position 1 rewrites the id column and position 10 picks the row
        // in WHERE, so the row keeps its own id.
        stmt.bindLong(10, value.id);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE apps_tab_notify_file SET `delete` = ? WHERE time = ? AND sourcePath = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeleteByOriginalPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE apps_tab_notify_file SET `delete` = ? WHERE originalPath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM apps_tab_notify_file";
        return _query;
      }
    };
  }

  // No type converters are needed, since every column maps to a primitive, a boolean or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByIds(List<Integer> ids) {
    // The SQL is rebuilt on every call because the IN list has to grow with ids.size(). For
    // example, three ids give "id IN (?,?,?)" with bind positions 1 to 3. An empty list gives "IN
    // ()", which SQLite accepts and which matches no rows.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM apps_tab_notify_file WHERE id IN (");
    // one placeholder per id
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    final String _sql = _stringBuilder.append(")").toString();
    // Compiled here rather than taken from a shared statement, since the text changes with the
    // number of ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id binds NULL, and "id IN (NULL)" is never true in SQL, so that entry deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction. If it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(AppsNotifyFileBean... appsBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in under one transaction. If any single insert fails under OR ABORT, the
      // exception skips setTransactionSuccessful and none of the batch is kept.
      __insertionAdapterOfAppsNotifyFileBean.insert(appsBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDeleteByOriginalPath(boolean deleted, String path) {
    __db.assertNotSuspendingTransaction();
    // acquire borrows the shared compiled statement. The release in finally hands it back even
    // when execution throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleteByOriginalPath.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = deleted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null path binds NULL, and "originalPath = NULL" is never true in SQL, so no rows change.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeleteByOriginalPath.release(_stmt);
    }
  }

  @Override
  public List<AppsNotifyFileBean> getAll() {
    // Rows whose fileType is -1 are left out, and the rest come back newest first by time.
    final String _sql = "SELECT * FROM apps_tab_notify_file WHERE fileType != -1  ORDER BY time DESC";
    // The query has no placeholders, so it is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow fails at
      // once if the table lacks a column, instead of misreading rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
      final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // Sized to the row count so the list does not resize while it fills.
      final List<AppsNotifyFileBean> _result = new ArrayList<AppsNotifyFileBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppsNotifyFileBean _item;
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpSourcePath;
        if (_cursor.isNull(_cursorIndexOfSourcePath)) {
          _tmpSourcePath = null;
        } else {
          _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
        }
        final String _tmpOriginalPath;
        if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
          _tmpOriginalPath = null;
        } else {
          _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
        }
        final boolean _tmpDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDelete);
        _tmpDelete = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        // The constructor takes every column except id, so the id is assigned on the bean
        // afterwards.
        _item = new AppsNotifyFileBean(_tmpPkgName,_tmpFileName,_tmpSourcePath,_tmpOriginalPath,_tmpDelete,_tmpTime,_tmpFileType,_tmpDuration);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the pooled query is returned on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }
}
