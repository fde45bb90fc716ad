/*
 * Maps NotifyChatBean objects to and from rows of the tab_notify_chat table through Room. Each
 * write adapter and shared statement is built once in the constructor and reused by every call.
 * Writes run inside a transaction that is marked successful only after the statement finishes, so
 * any exception lets endTransaction roll the work back. Reads run a query, copy every column of
 * each cursor row into a new bean, and then close the cursor and return the query object to its
 * pool in a finally block. Every data method first calls assertNotMainThread, so callers must run
 * off the main thread unless the database was built to allow main-thread queries.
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

import com.cydalin.whatsdeleted.room.dbbean.NotifyChatBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NotifyChatDaoImpl implements NotifyChatDao {
    /**
     * Database that supplies the transactions, compiled statements and cursors; every adapter and
     * shared statement below is built against it.
     */
    private final RoomDatabase __db;

    /**
     * Binds all ten bean fields into the INSERT that insert runs.
     */
    private final EntityInsertionAdapter<NotifyChatBean> __insertionAdapterOfNotifyChatBean;

    /**
     * Deletes the single row whose id equals the bean's id.
     */
    private final EntityDeletionOrUpdateAdapter<NotifyChatBean> __deletionAdapterOfNotifyChatBean;

    /**
     * Rewrites all ten columns of the row whose id equals the bean's id; update and updateAll use
     * it.
     */
    private final EntityDeletionOrUpdateAdapter<NotifyChatBean> __updateAdapterOfNotifyChatBean;

    /**
     * Sets the delete flag on rows matched by both time and chatName.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    /**
     * Empties the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Removes rows whose time is below the bound value.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

    /**
     * Removes rows whose chatName equals the bound value; deleteByPkgName acquires and releases
     * it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByChatName;

    /**
     * Each adapter supplies its SQL through createQuery and its values through bind, with
     * placeholders numbered from 1 in the same column order as the SQL text.
     */
    public NotifyChatDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfNotifyChatBean = new EntityInsertionAdapter<NotifyChatBean>(__db) {
        @Override
        public String createQuery() {
          // nullif(?, 0) turns a bound id of 0 into NULL, so a bean whose id is 0 is inserted
          // without an explicit key and the table's key rules supply one, while any other id is
          // stored as given. OR ABORT makes a constraint conflict throw and abort the statement.
          return "INSERT OR ABORT INTO `tab_notify_chat` (`id`,`unread`,`chatName`,`user`,`time`,`content`,`file`,`delete`,`isGroup`,`appName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, NotifyChatBean value) {
          statement.bindLong(1, value.id);
          statement.bindLong(2, value.unread);
          // Nullable text fields bind SQL NULL explicitly, and the readers below check isNull, so
          // a null chatName comes back as null instead of an empty string.
          if (value.chatName == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, value.chatName);
          }
          if (value.user == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, value.user);
          }
          statement.bindLong(5, value.time);
          if (value.content == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, value.content);
          }
          if (value.file == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, value.file);
          }
          // Booleans are stored as 1 or 0, and the readers treat any nonzero value as true.
          final int _tmp = value.delete ? 1 : 0;
          statement.bindLong(8, _tmp);
          final int _tmp_1 = value.isGroup ? 1 : 0;
          statement.bindLong(9, _tmp_1);
          if (value.appName == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, value.appName);
          }
        }
      };
      this.__deletionAdapterOfNotifyChatBean = new EntityDeletionOrUpdateAdapter<NotifyChatBean>(__db) {
        @Override
        public String createQuery() {
          return "DELETE FROM `tab_notify_chat` WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, NotifyChatBean value) {
          statement.bindLong(1, value.id);
        }
      };
      this.__updateAdapterOfNotifyChatBean = new EntityDeletionOrUpdateAdapter<NotifyChatBean>(__db) {
        @Override
        public String createQuery() {
          // The trailing WHERE binds the id again at index 11, so the row is found by its current
          // id and id is set to the same value. A bean whose id matches no row changes nothing and
          // raises no error.
          return "UPDATE OR ABORT `tab_notify_chat` SET `id` = ?,`unread` = ?,`chatName` = ?,`user` = ?,`time` = ?,`content` = ?,`file` = ?,`delete` = ?,`isGroup` = ?,`appName` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, NotifyChatBean value) {
          statement.bindLong(1, value.id);
          statement.bindLong(2, value.unread);
          if (value.chatName == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, value.chatName);
          }
          if (value.user == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, value.user);
          }
          statement.bindLong(5, value.time);
          if (value.content == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, value.content);
          }
          if (value.file == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, value.file);
          }
          final int _tmp = value.delete ? 1 : 0;
          statement.bindLong(8, _tmp);
          final int _tmp_1 = value.isGroup ? 1 : 0;
          statement.bindLong(9, _tmp_1);
          if (value.appName == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, value.appName);
          }
          statement.bindLong(11, value.id);
        }
      };
      this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          // delete is back-quoted because DELETE is an SQL keyword and would not parse as a bare
          // column name.
          final String _query = "UPDATE tab_notify_chat SET `delete` = ? WHERE time = ? AND chatName = ? ";
          return _query;
        }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          final String _query = "delete FROM tab_notify_chat";
          return _query;
        }
      };
      this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          // For example, a bound value of 1000 removes a row with time 999 but keeps a row with
          // time 1000.
          final String _query = "delete FROM tab_notify_chat WHERE time < ?";
          return _query;
        }
      };
      this.__preparedStmtOfDeleteByChatName = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          final String _query = "DELETE FROM tab_notify_chat WHERE chatName =?";
          return _query;
        }
      };
    }

    @Override
    public void insert(final NotifyChatBean... beans) {
      __db.assertNotMainThread();
      __db.beginTransaction();
      try {
        // All beans are inserted under one transaction. If the third of five violates a
        // constraint, the exception skips setTransactionSuccessful, and endTransaction also rolls
        // back the first two.
        __insertionAdapterOfNotifyChatBean.insert(beans);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }

    @Override
    public void updateAll(final List<NotifyChatBean> beans) {
      __db.assertNotMainThread();
      __db.beginTransaction();
      try {
        // handleMultiple runs the UPDATE once per bean inside this single transaction, so either
        // every listed row is rewritten or, if an exception is thrown, none is.
        __updateAdapterOfNotifyChatBean.handleMultiple(beans);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }

    @Override
    public void update(final NotifyChatBean weChatBean) {
      __db.assertNotMainThread();
      __db.beginTransaction();
      try {
        // handle changes at most one row, the one matched by the bean's id.
        __updateAdapterOfNotifyChatBean.handle(weChatBean);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }

    @Override
    public void deleteList(List<Integer> list) {
      __db.assertNotMainThread();
      // The IN list needs one placeholder per id, so the SQL is rebuilt and compiled on every call
      // instead of reusing a shared statement. For [4, 9] it reads DELETE FROM tab_notify_chat
      // WHERE id IN (?,?).
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM tab_notify_chat WHERE id IN (");
      final int _inputSize = list.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      int _argIndex = 1;
      // Ids are bound in list order from index 1, so 4 goes to placeholder 1 and 9 to placeholder
      // 2. A null element binds NULL, which id IN never matches, and a duplicate id just matches
      // the same row again.
      for (Integer _item : list) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }

    @Override
    public void deleteByPkgName(String text) {
      __db.assertNotMainThread();
      // acquire hands back the shared compiled statement. It must be returned through release in
      // the finally block so later calls can reuse it even if the delete throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatName.acquire();
      int _argIndex = 1;
      // Deletes rows whose chatName equals text. A null text binds NULL, and chatName = NULL is
      // never true, so nothing is deleted.
      if (text == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, text);
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
        __preparedStmtOfDeleteByChatName.release(_stmt);
      }
    }

    @Override
    public List<NotifyChatBean> getAll() {
      final String _sql = "SELECT * FROM tab_notify_chat ORDER BY time DESC";
      // Takes a pooled query object with room for 0 arguments. It goes back to the pool through
      // release in the finally block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotMainThread();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if the result lacks a column instead of silently reading the wrong one.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
        final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
        final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
        final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
        final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
        final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
        // The list is presized to the row count, and ORDER BY time DESC puts the newest rows
        // first.
        final List<NotifyChatBean> _result = new ArrayList<NotifyChatBean>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NotifyChatBean _item;
          _item = new NotifyChatBean();
          _item.id = _cursor.getInt(_cursorIndexOfId);
          _item.unread = _cursor.getInt(_cursorIndexOfUnread);
          // isNull is checked before getString so that a NULL column stays null in the bean.
          if (_cursor.isNull(_cursorIndexOfChatName)) {
            _item.chatName = null;
          } else {
            _item.chatName = _cursor.getString(_cursorIndexOfChatName);
          }
          if (_cursor.isNull(_cursorIndexOfUser)) {
            _item.user = null;
          } else {
            _item.user = _cursor.getString(_cursorIndexOfUser);
          }
          _item.time = _cursor.getLong(_cursorIndexOfTime);
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _item.content = null;
          } else {
            _item.content = _cursor.getString(_cursorIndexOfContent);
          }
          if (_cursor.isNull(_cursorIndexOfFile)) {
            _item.file = null;
          } else {
            _item.file = _cursor.getString(_cursorIndexOfFile);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDelete);
          // Any nonzero stored value reads as true, which matches the 1 or 0 written by the
          // adapters.
          _item.delete = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
          _item.isGroup = _tmp_1 != 0;
          if (_cursor.isNull(_cursorIndexOfAppName)) {
            _item.appName = null;
          } else {
            _item.appName = _cursor.getString(_cursorIndexOfAppName);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }

    @Override
    public List<NotifyChatBean> getByChatId(String text) {
      // Wrapping the argument in '%' makes it match anywhere in chatName, so "fam" finds "Family
      // Group", since SQLite LIKE ignores ASCII case by default. A % or _ inside text still acts
      // as a wildcard, and a null text makes the whole pattern NULL, so no row matches.
      final String _sql = "SELECT * FROM tab_notify_chat WHERE chatName LIKE '%' || ? || '%' ORDER BY time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (text == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, text);
      }
      __db.assertNotMainThread();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
        final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
        final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
        final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
        final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
        final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
        final List<NotifyChatBean> _result = new ArrayList<NotifyChatBean>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NotifyChatBean _item;
          _item = new NotifyChatBean();
          _item.id = _cursor.getInt(_cursorIndexOfId);
          _item.unread = _cursor.getInt(_cursorIndexOfUnread);
          if (_cursor.isNull(_cursorIndexOfChatName)) {
            _item.chatName = null;
          } else {
            _item.chatName = _cursor.getString(_cursorIndexOfChatName);
          }
          if (_cursor.isNull(_cursorIndexOfUser)) {
            _item.user = null;
          } else {
            _item.user = _cursor.getString(_cursorIndexOfUser);
          }
          _item.time = _cursor.getLong(_cursorIndexOfTime);
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _item.content = null;
          } else {
            _item.content = _cursor.getString(_cursorIndexOfContent);
          }
          if (_cursor.isNull(_cursorIndexOfFile)) {
            _item.file = null;
          } else {
            _item.file = _cursor.getString(_cursorIndexOfFile);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDelete);
          _item.delete = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
          _item.isGroup = _tmp_1 != 0;
          if (_cursor.isNull(_cursorIndexOfAppName)) {
            _item.appName = null;
          } else {
            _item.appName = _cursor.getString(_cursorIndexOfAppName);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }

    @Override
    public List<NotifyChatBean> getByPkgName(String text) {
      // Exact match on chatName with no ORDER BY, so rows come back in whatever order the database
      // returns them. A null text matches no row, because chatName = NULL is never true.
      final String _sql = "SELECT * FROM tab_notify_chat WHERE chatName = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (text == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, text);
      }
      __db.assertNotMainThread();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
        final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
        final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
        final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
        final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
        final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
        final List<NotifyChatBean> _result = new ArrayList<NotifyChatBean>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NotifyChatBean _item;
          _item = new NotifyChatBean();
          _item.id = _cursor.getInt(_cursorIndexOfId);
          _item.unread = _cursor.getInt(_cursorIndexOfUnread);
          if (_cursor.isNull(_cursorIndexOfChatName)) {
            _item.chatName = null;
          } else {
            _item.chatName = _cursor.getString(_cursorIndexOfChatName);
          }
          if (_cursor.isNull(_cursorIndexOfUser)) {
            _item.user = null;
          } else {
            _item.user = _cursor.getString(_cursorIndexOfUser);
          }
          _item.time = _cursor.getLong(_cursorIndexOfTime);
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _item.content = null;
          } else {
            _item.content = _cursor.getString(_cursorIndexOfContent);
          }
          if (_cursor.isNull(_cursorIndexOfFile)) {
            _item.file = null;
          } else {
            _item.file = _cursor.getString(_cursorIndexOfFile);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDelete);
          _item.delete = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
          _item.isGroup = _tmp_1 != 0;
          if (_cursor.isNull(_cursorIndexOfAppName)) {
            _item.appName = null;
          } else {
            _item.appName = _cursor.getString(_cursorIndexOfAppName);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }

    /**
     * Returns an empty list because every bean field is bound and read with the built-in long,
     * string and null calls above, with no type converter involved.
     */
    public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
    }
  }
