/*
 * Stores and queries rows of apps_tab_notify_chat, each mapped to an AppsNotifyChatBean carrying
 * id, unread count, package, chat name, user, time, content, file, delete and group flags, and app
 * name. Writes go through adapters or statements prepared in the constructor, except deleteByIds,
 * which builds its SQL per call because the number of ids varies. Each write runs inside a
 * transaction that commits only when no exception escapes. The five read methods bind arguments to
 * a pooled query, resolve column indexes by name, copy each cursor row into a bean, then close the
 * cursor and release the query.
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

import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyChatBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppsNotifyChatDaoImpl implements AppsNotifyChatDao {
  /**
   * Database that all statements are compiled against and whose transactions wrap every write.
   */
  private final RoomDatabase __db;

  /**
   * Binds one bean per INSERT; insert runs it once for each varargs element.
   */
  private final EntityInsertionAdapter<AppsNotifyChatBean> __insertionAdapterOfAppsNotifyChatBean;

  private final EntityDeletionOrUpdateAdapter<AppsNotifyChatBean> __deletionAdapterOfAppsNotifyChatBean;

  /**
   * Rewrites a whole row matched by its id; both update and updateAll go through it.
   */
  private final EntityDeletionOrUpdateAdapter<AppsNotifyChatBean> __updateAdapterOfAppsNotifyChatBean;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  /**
   * Shared compiled DELETE by chat name, handed out by acquire and returned by release, so
   * deleteByChatName does not recompile it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChatName;

  public AppsNotifyChatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppsNotifyChatBean = new EntityInsertionAdapter<AppsNotifyChatBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound through nullif and so inserted as NULL rather than as 0; OR ABORT
        // turns a constraint conflict into an exception that fails the surrounding transaction.
        return "INSERT OR ABORT INTO `apps_tab_notify_chat` (`id`,`unread`,`pkgName`,`chatName`,`user`,`time`,`content`,`file`,`delete`,`isGroup`,`appName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppsNotifyChatBean value) {
        // Eleven placeholders in column order; each nullable string binds NULL when the field is
        // null, while unread and time always bind as integers.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.unread);
        if (value.pkgName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.pkgName);
        }
        if (value.chatName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.chatName);
        }
        if (value.user == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.user);
        }
        statement.bindLong(6, value.time);
        if (value.content == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.content);
        }
        if (value.file == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.file);
        }
        // delete and isGroup are stored as 1 or 0; the readers treat any non-zero value as true.
        final int _tmp = value.delete ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = value.isGroup ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (value.appName == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.appName);
        }
      }
    };
    this.__deletionAdapterOfAppsNotifyChatBean = new EntityDeletionOrUpdateAdapter<AppsNotifyChatBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `apps_tab_notify_chat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppsNotifyChatBean value) {
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAppsNotifyChatBean = new EntityDeletionOrUpdateAdapter<AppsNotifyChatBean>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the bean, including id, and the row is located by the
        // bean's id bound last, so a bean whose id matches no row changes nothing.
        return "UPDATE OR ABORT `apps_tab_notify_chat` SET `id` = ?,`unread` = ?,`pkgName` = ?,`chatName` = ?,`user` = ?,`time` = ?,`content` = ?,`file` = ?,`delete` = ?,`isGroup` = ?,`appName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppsNotifyChatBean value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.unread);
        if (value.pkgName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.pkgName);
        }
        if (value.chatName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.chatName);
        }
        if (value.user == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.user);
        }
        statement.bindLong(6, value.time);
        if (value.content == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.content);
        }
        if (value.file == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.file);
        }
        final int _tmp = value.delete ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = value.isGroup ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (value.appName == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.appName);
        }
        // The twelfth placeholder is the WHERE id and repeats the value bound first, so the
        // matched row keeps its id.
        statement.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE apps_tab_notify_chat SET `delete` = ? WHERE time = ? AND chatName = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM apps_tab_notify_chat";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM apps_tab_notify_chat WHERE time < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChatName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM apps_tab_notify_chat WHERE chatName =?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(AppsNotifyChatBean... users) {
    // Room check that this blocking call is not made from within a suspending transaction; every
    // method below repeats it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the elements in argument order; a failure on any element skips
      // setTransactionSuccessful, so endTransaction rolls back the earlier ones too.
      __insertionAdapterOfAppsNotifyChatBean.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits when setTransactionSuccessful ran and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIds(List beans) {
    __db.assertNotSuspendingTransaction();
    // The SQL is assembled per call because the IN list needs one placeholder per id: for ids [4,
    // 7, 9] it becomes DELETE FROM apps_tab_notify_chat WHERE id IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM apps_tab_notify_chat WHERE id IN (");
    final int _inputSize = beans.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh from the assembled text instead of taken from a shared holder, since its
    // shape depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1. Each element is read as an Integer: a null element binds
    // NULL, which matches no id, and an element of another type throws ClassCastException here
    // before any delete runs.
    for (Integer _item : (List<Integer>) beans) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The single DELETE removes every listed row at once, and the transaction commits it only if
    // it does not throw.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List appsNotifyChatBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the row update to each bean in turn within one transaction, so an exception
      // part-way rolls back the beans already updated; the count of changed rows is discarded.
      __updateAdapterOfAppsNotifyChatBean.handleMultiple(appsNotifyChatBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByChatName(String chatName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatName.acquire();
    // A null chat name binds NULL, and chatName = NULL matches no row in SQL, so nothing is
    // deleted.
    if (chatName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, chatName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the finally block, so the shared statement is returned
      // even when the delete fails.
      __preparedStmtOfDeleteByChatName.release(_stmt);
    }
  }

  @Override
  public void update(AppsNotifyChatBean appsNotifyChatBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites the row whose id equals the bean's id; the number of rows changed is not passed
      // back to the caller.
      __updateAdapterOfAppsNotifyChatBean.handle(appsNotifyChatBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AppsNotifyChatBean> getAll() {
    final String _sql = "SELECT * FROM apps_tab_notify_chat";
    // Pooled query with no arguments; it is released in the finally block after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No ORDER BY here, so rows come back in whatever order SQLite scans them; false means the
    // cursor is not copied and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws instead
      // of reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      // Presized to the row count; no matching rows gives an empty list, not null.
      final List<AppsNotifyChatBean> _result = new ArrayList<AppsNotifyChatBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppsNotifyChatBean _item;
        // id and unread are read with getInt, so values outside the int range would not come back
        // unchanged.
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpChatName;
        if (_cursor.isNull(_cursorIndexOfChatName)) {
          _tmpChatName = null;
        } else {
          _tmpChatName = _cursor.getString(_cursorIndexOfChatName);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        // time is read as a long, so the full 64-bit value written by the adapters comes back
        // unchanged.
        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDelete);
        // Any non-zero value in the delete column reads as true, matching the 1 or 0 written by
        // the adapters.
        final boolean _tmpDelete = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        final boolean _tmpIsGroup = _tmp_1 != 0;
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        // The constructor takes pkgName before id, unlike the column order, so the arguments must
        // stay in this order.
        _item = new AppsNotifyChatBean(_tmpPkgName, _tmpId, _tmpUnread, _tmpChatName, _tmpUser, _tmpTime, _tmpContent, _tmpFile, _tmpDelete, _tmpIsGroup, _tmpAppName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppsNotifyChatBean> getByPkgName(String pkgName) {
    // Rows for one package, largest time first; the row mapping that follows is the same as in
    // getAll.
    final String _sql = "SELECT * FROM apps_tab_notify_chat WHERE pkgName =? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null package binds NULL, and pkgName = NULL matches no row, so the result is empty.
    if (pkgName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final List<AppsNotifyChatBean> _result = new ArrayList<AppsNotifyChatBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppsNotifyChatBean _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpChatName;
        if (_cursor.isNull(_cursorIndexOfChatName)) {
          _tmpChatName = null;
        } else {
          _tmpChatName = _cursor.getString(_cursorIndexOfChatName);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDelete);
        final boolean _tmpDelete = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        final boolean _tmpIsGroup = _tmp_1 != 0;
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        // Same argument order as in getAll: pkgName first, then id.
        _item = new AppsNotifyChatBean(_tmpPkgName, _tmpId, _tmpUnread, _tmpChatName, _tmpUser, _tmpTime, _tmpContent, _tmpFile, _tmpDelete, _tmpIsGroup, _tmpAppName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppsNotifyChatBean> getByChatName(String chatName) {
    // Exact match on chat name with no ORDER BY, unlike the substring search below; a null
    // chatName binds NULL and finds no rows.
    final String _sql = "SELECT * FROM apps_tab_notify_chat WHERE chatName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (chatName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final List<AppsNotifyChatBean> _result = new ArrayList<AppsNotifyChatBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppsNotifyChatBean _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpChatName;
        if (_cursor.isNull(_cursorIndexOfChatName)) {
          _tmpChatName = null;
        } else {
          _tmpChatName = _cursor.getString(_cursorIndexOfChatName);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDelete);
        final boolean _tmpDelete = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        final boolean _tmpIsGroup = _tmp_1 != 0;
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item = new AppsNotifyChatBean(_tmpPkgName, _tmpId, _tmpUnread, _tmpChatName, _tmpUser, _tmpTime, _tmpContent, _tmpFile, _tmpDelete, _tmpIsGroup, _tmpAppName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppsNotifyChatBean> searchByChatNameAndPkg(String pkgName, String chatName) {
    // Substring match on chat name within one package, largest time first: for chatName "fam" the
    // pattern is '%fam%', so "Family" also matches under SQLite's default case-insensitive LIKE
    // for ASCII letters, and any % or _ inside the argument act as wildcards.
    final String _sql = "SELECT * FROM apps_tab_notify_chat WHERE chatName LIKE '%' || ? || '%' AND pkgName =? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The chat name fills the first placeholder, the package name the second.
    if (chatName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatName);
    }
    // A null pkgName finds no rows; a null chatName does the same, because concatenating NULL
    // makes the whole pattern NULL.
    if (pkgName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final List<AppsNotifyChatBean> _result = new ArrayList<AppsNotifyChatBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppsNotifyChatBean _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpChatName;
        if (_cursor.isNull(_cursorIndexOfChatName)) {
          _tmpChatName = null;
        } else {
          _tmpChatName = _cursor.getString(_cursorIndexOfChatName);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDelete);
        final boolean _tmpDelete = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        final boolean _tmpIsGroup = _tmp_1 != 0;
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item = new AppsNotifyChatBean(_tmpPkgName, _tmpId, _tmpUnread, _tmpChatName, _tmpUser, _tmpTime, _tmpContent, _tmpFile, _tmpDelete, _tmpIsGroup, _tmpAppName);
        // Rows are added in cursor order, which the ORDER BY makes newest first.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppsNotifyChatBean> searchByContent(String searchStr) {
    // Substring search over message content, largest time first: for searchStr "hi" the pattern is
    // '%hi%', so any content containing "hi" matches, with the same wildcard and case rules as the
    // chat-name search.
    final String _sql = "SELECT * FROM apps_tab_notify_chat WHERE content LIKE '%'||?||'%' ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null searchStr makes '%'||NULL||'%' NULL, so LIKE matches nothing and the list is empty.
    if (searchStr == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, searchStr);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final List<AppsNotifyChatBean> _result = new ArrayList<AppsNotifyChatBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppsNotifyChatBean _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpChatName;
        if (_cursor.isNull(_cursorIndexOfChatName)) {
          _tmpChatName = null;
        } else {
          _tmpChatName = _cursor.getString(_cursorIndexOfChatName);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDelete);
        final boolean _tmpDelete = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        final boolean _tmpIsGroup = _tmp_1 != 0;
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item = new AppsNotifyChatBean(_tmpPkgName, _tmpId, _tmpUnread, _tmpChatName, _tmpUser, _tmpTime, _tmpContent, _tmpFile, _tmpDelete, _tmpIsGroup, _tmpAppName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back to Room's pool only after the cursor is closed, and this runs
      // even if mapping a row throws.
      _statement.release();
    }
  }
}
