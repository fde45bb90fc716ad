/*
 * Implements KeywordsDao on Room for the notity_keywords_entity table, turning KeywordsEntityBean
 * objects into rows and back. The constructor builds insert, delete and update adapters plus a
 * shared delete-all statement against one RoomDatabase, and each DAO method calls one of them.
 * Every write asserts it is not in a suspending transaction and runs between beginTransaction and
 * endTransaction, so a failure partway through leaves nothing applied. getAllByDesc maps each
 * cursor row to a bean, then closes the cursor and releases the query in finally.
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

import com.cydalin.whatsdeleted.room.dbbean.KeywordsEntityBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeywordsDaoImpl implements KeywordsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeywordsEntityBean> __insertionAdapterOfKeywordsEntityBean;

  private final EntityDeletionOrUpdateAdapter<KeywordsEntityBean> __deletionAdapterOfKeywordsEntityBean;

  private final EntityDeletionOrUpdateAdapter<KeywordsEntityBean> __updateAdapterOfKeywordsEntityBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public KeywordsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeywordsEntityBean = new EntityInsertionAdapter<KeywordsEntityBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL rather than 0 into id, so a keyword created with id 0 is
        // inserted without an explicit key. OR ABORT turns a key conflict into an exception.
        return "INSERT OR ABORT INTO `notity_keywords_entity` (`id`,`keyword`,`time`,`newMsg`,`lastTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeywordsEntityBean value) {
        stmt.bindLong(1, value.id);
        if (value.keyword == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.keyword);
        }
        stmt.bindLong(3, value.time);
        final int _tmp;
        // Stored as 1 or 0 because SQLite has no boolean; reads treat any nonzero value as true.
        _tmp = value.newMsg ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.lastTime);
      }
    };
    this.__deletionAdapterOfKeywordsEntityBean = new EntityDeletionOrUpdateAdapter<KeywordsEntityBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notity_keywords_entity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeywordsEntityBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfKeywordsEntityBean = new EntityDeletionOrUpdateAdapter<KeywordsEntityBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `notity_keywords_entity` SET `id` = ?,`keyword` = ?,`time` = ?,`newMsg` = ?,`lastTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeywordsEntityBean value) {
        stmt.bindLong(1, value.id);
        if (value.keyword == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.keyword);
        }
        stmt.bindLong(3, value.time);
        final int _tmp;
        _tmp = value.newMsg ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.lastTime);
        // Position 6 is the WHERE id, so each bean updates only the row whose id matches its own.
        stmt.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM notity_keywords_entity";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<KeywordsEntityBean> appsBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction. A conflict on any keyword throws before
      // setTransactionSuccessful, which rolls back every insert in the call.
      __insertionAdapterOfKeywordsEntityBean.insert(appsBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<KeywordsEntityBean> appsBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean, and it matches on id alone, so the other
      // fields of the beans play no part.
      __deletionAdapterOfKeywordsEntityBean.handleMultiple(appsBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(LinkedList<KeywordsEntityBean> appsBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean overwrites the row with the same id. A bean whose id matches no row changes
      // nothing and raises no error.
      __updateAdapterOfKeywordsEntityBean.handleMultiple(appsBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(KeywordsEntityBean appsBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same per-row update as updateAll, but for a single bean.
      __updateAdapterOfKeywordsEntityBean.handle(appsBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and returned in finally, even when the delete throws.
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
  public List<KeywordsEntityBean> getAllByDesc() {
    // Ordered by time ascending, so the earliest keyword comes first in the list.
    final String _sql = "SELECT * FROM notity_keywords_entity ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfNewMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "newMsg");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
      final List<KeywordsEntityBean> _result = new ArrayList<KeywordsEntityBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeywordsEntityBean _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpKeyword;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null;
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // The constructor takes only id, keyword and time, so newMsg and lastTime are assigned on
        // the bean after it is built.
        _item = new KeywordsEntityBean(_tmpId,_tmpKeyword,_tmpTime);
        final boolean _tmpNewMsg;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewMsg);
        _tmpNewMsg = _tmp != 0;
        _item.newMsg = _tmpNewMsg;
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.lastTime = _tmpLastTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run on every path, including when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
