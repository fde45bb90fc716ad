package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyFileBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for apps_tab_notify_file. Each write calls u() only after its statement returns without
 * throwing, and i() always runs in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppsNotifyFileDaoImpl implements AppsNotifyFileDao {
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
      public String e() {
        // nullif turns an id of 0 into NULL, so a bean with id 0 is inserted with a NULL id rather
        // than 0. OR ABORT makes a constraint clash fail the call with an error.
        return "INSERT OR ABORT INTO `apps_tab_notify_file` (`id`,`pkgName`,`fileName`,`sourcePath`,`originalPath`,`delete`,`time`,`fileType`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(t0.k_2 stmt, AppsNotifyFileBean value) {
        stmt.o0(1, value.id);
        if (value.pkgName == null) {
          stmt.A0(2);
        } else {
          stmt.h0(2, value.pkgName);
        }
        if (value.fileName == null) {
          stmt.A0(3);
        } else {
          stmt.h0(3, value.fileName);
        }
        if (value.sourcePath == null) {
          stmt.A0(4);
        } else {
          stmt.h0(4, value.sourcePath);
        }
        if (value.originalPath == null) {
          stmt.A0(5);
        } else {
          stmt.h0(5, value.originalPath);
        }
        final int _tmp;
        // The delete flag is stored as 1 or 0, and getAll reads back any non-zero value as true.
        _tmp = value.delete ? 1 : 0;
        stmt.o0(6, _tmp);
        stmt.o0(7, value.time);
        stmt.o0(8, value.fileType);
        if (value.duration == null) {
          stmt.A0(9);
        } else {
          stmt.h0(9, value.duration);
        }
      }
    };
    this.__deletionAdapterOfAppsNotifyFileBean = new EntityDeletionOrUpdateAdapter<AppsNotifyFileBean>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `apps_tab_notify_file` WHERE `id` = ?";
      }

      @Override
      public void i(t0.k_2 stmt, AppsNotifyFileBean value) {
        stmt.o0(1, value.id);
      }
    };
    this.__updateAdapterOfAppsNotifyFileBean = new EntityDeletionOrUpdateAdapter<AppsNotifyFileBean>(__db) {
      @Override
      public String e() {
        return "UPDATE OR ABORT `apps_tab_notify_file` SET `id` = ?,`pkgName` = ?,`fileName` = ?,`sourcePath` = ?,`originalPath` = ?,`delete` = ?,`time` = ?,`fileType` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      public void i(t0.k_2 stmt, AppsNotifyFileBean value) {
        stmt.o0(1, value.id);
        if (value.pkgName == null) {
          stmt.A0(2);
        } else {
          stmt.h0(2, value.pkgName);
        }
        if (value.fileName == null) {
          stmt.A0(3);
        } else {
          stmt.h0(3, value.fileName);
        }
        if (value.sourcePath == null) {
          stmt.A0(4);
        } else {
          stmt.h0(4, value.sourcePath);
        }
        if (value.originalPath == null) {
          stmt.A0(5);
        } else {
          stmt.h0(5, value.originalPath);
        }
        final int _tmp;
        _tmp = value.delete ? 1 : 0;
        stmt.o0(6, _tmp);
        stmt.o0(7, value.time);
        stmt.o0(8, value.fileType);
        if (value.duration == null) {
          stmt.A0(9);
        } else {
          stmt.h0(9, value.duration);
        }
        stmt.o0(10, value.id);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE apps_tab_notify_file SET `delete` = ? WHERE time = ? AND sourcePath = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeleteByOriginalPath = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE apps_tab_notify_file SET `delete` = ? WHERE originalPath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "delete FROM apps_tab_notify_file";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes every row whose id is in ids. The SQL text is built per call because the number of
  // placeholders equals ids.size().
  @Override
  public void deleteByIds(List<Integer> ids) {
    __db.d();
    final StringBuilder _stringBuilder = s0.d_2.b();
    _stringBuilder.append("DELETE FROM apps_tab_notify_file WHERE id IN (");
    // one placeholder per id
    s0.d_2.a(_stringBuilder, ids.size());
    final String _sql = _stringBuilder.append(")").toString();
    final t0.k_2 _stmt = __db.f(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null entry is bound as NULL, which never equals any id, so on its own it removes
      // nothing.
      if (_item == null) {
        _stmt.A0(_argIndex);
      } else {
        _stmt.o0(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before e(), so a failure while binding leaves e() and i() uncalled.
    __db.e();
    try {
      _stmt.o();
      __db.u();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insert(AppsNotifyFileBean... appsBeans) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfAppsNotifyFileBean.k(appsBeans);
      __db.u();
    } finally {
      __db.i();
    }
  }

  @Override
  public void updateDeleteByOriginalPath(boolean deleted, String path) {
    __db.d();
    final t0.k_2 _stmt = __preparedStmtOfUpdateDeleteByOriginalPath.b();
    int _argIndex = 1;
    final int _tmp;
    _tmp = deleted ? 1 : 0;
    _stmt.o0(_argIndex, _tmp);
    // Index 1 holds the flag and index 2 the path, matching the placeholder order in the SQL.
    _argIndex = 2;
    if (path == null) {
      _stmt.A0(_argIndex);
    } else {
      _stmt.h0(_argIndex, path);
    }
    __db.e();
    try {
      _stmt.o();
      __db.u();
    } finally {
      __db.i();
      // _stmt is passed to h() inside finally, so this happens even when execution throws.
      __preparedStmtOfUpdateDeleteByOriginalPath.h(_stmt);
    }
  }

  @Override
  public List<AppsNotifyFileBean> getAll() {
    final String _sql = "SELECT * FROM apps_tab_notify_file WHERE fileType != -1  ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(_sql, 0);
    __db.d();
    final Cursor _cursor = s0.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = s0.a_2.e(_cursor, "id");
      final int _cursorIndexOfPkgName = s0.a_2.e(_cursor, "pkgName");
      final int _cursorIndexOfFileName = s0.a_2.e(_cursor, "fileName");
      final int _cursorIndexOfSourcePath = s0.a_2.e(_cursor, "sourcePath");
      final int _cursorIndexOfOriginalPath = s0.a_2.e(_cursor, "originalPath");
      final int _cursorIndexOfDelete = s0.a_2.e(_cursor, "delete");
      final int _cursorIndexOfTime = s0.a_2.e(_cursor, "time");
      final int _cursorIndexOfFileType = s0.a_2.e(_cursor, "fileType");
      final int _cursorIndexOfDuration = s0.a_2.e(_cursor, "duration");
      // The list starts sized to the row count. An empty table gives an empty list, never null.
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
        _item = new AppsNotifyFileBean(_tmpPkgName,_tmpFileName,_tmpSourcePath,_tmpOriginalPath,_tmpDelete,_tmpTime,_tmpFileType,_tmpDuration);
        // id is not a constructor argument, so it is set on the built object from the stored row.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
