/*
 * Implements ContactDao over a Room database for the tab_contact table. The constructor builds one
 * adapter for each write kind, and each adapter pairs a SQL string with a bind routine that copies
 * bean fields into numbered placeholders. The update, insert and delete methods each wrap their
 * adapter call in a transaction on the shared __db. getAllByDesc runs a plain SELECT, maps every
 * cursor row back into a ContactEntityBean by column name, and closes the cursor and releases the
 * query even when mapping throws.
 */
package app.contact.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydalin.contact.room.dbbean.ContactEntityBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;


public final class ContactDaoImpl implements ContactDao {
  /**
   * The database shared by every adapter and query here; each write begins and ends its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactEntityBean> __insertionAdapterOfContactEntityBean;

  private final EntityDeletionOrUpdateAdapter<ContactEntityBean> __deletionAdapterOfContactEntityBean;

  private final EntityDeletionOrUpdateAdapter<ContactEntityBean> __updateAdapterOfContactEntityBean;

  /**
   * Removes every row of tab_contact; as a SharedSQLiteStatement it can reuse one compiled
   * statement across calls instead of preparing it each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContactDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntityBean = new EntityInsertionAdapter<ContactEntityBean>(__db) {
      @Override
      public String createQuery() {
        // When the bound id is 0, nullif yields NULL, so a new bean with id 0 writes NULL into id
        // rather than 0. OR ABORT makes a constraint clash throw.
        return "INSERT OR ABORT INTO `tab_contact` (`id`,`contactId`,`name`,`head`,`phone`,`accountType`,`accountName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ContactEntityBean entity) {
        bindContact(statement, entity);
      }

      // Placeholders 1 to 7 follow the column list in createQuery, so changing either order
      // without the other puts values into the wrong columns.
      public void bindContact(SupportSQLiteStatement statement,
          ContactEntityBean entity) {
        statement.bindLong(1, entity.getId());
        // Null strings go through bindNull because bindString does not accept null; the same
        // pattern repeats for every text column.
        if (entity.getContactId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContactId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getHead() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHead());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhone());
        }
        if (entity.getAccountType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAccountType());
        }
        if (entity.getAccountName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAccountName());
        }
      }
    };
    this.__deletionAdapterOfContactEntityBean = new EntityDeletionOrUpdateAdapter<ContactEntityBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so other bean fields are ignored, and a bean whose id
        // matches no row deletes nothing.
        return "DELETE FROM `tab_contact` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ContactEntityBean entity) {
        bindContact(statement, entity);
      }

      public void bindContact(SupportSQLiteStatement statement,
          ContactEntityBean entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfContactEntityBean = new EntityDeletionOrUpdateAdapter<ContactEntityBean>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice. Placeholder 1 sets id to its current value and placeholder 8 selects
        // the row, so a bean with id 5 rewrites the row whose id is 5 and leaves its key at 5.
        return "UPDATE OR ABORT `tab_contact` SET `id` = ?,`contactId` = ?,`name` = ?,`head` = ?,`phone` = ?,`accountType` = ?,`accountName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ContactEntityBean entity) {
        bindContact(statement, entity);
      }

      public void bindContact(SupportSQLiteStatement statement,
          ContactEntityBean entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getContactId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContactId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getHead() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHead());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhone());
        }
        if (entity.getAccountType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAccountType());
        }
        if (entity.getAccountName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAccountName());
        }
        // This must be the same id as placeholder 1, or the matched row would receive a different
        // key.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM tab_contact";
        return _query;
      }
    };
  }

  @Override
  public void update(final Collection<ContactEntityBean> contacts) {
    // The adapter call runs inside try. If it throws, setTransactionSuccessful() is skipped, but endTransaction() in finally still
    // runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once for each bean; a bean whose id matches no
      // row changes nothing and raises no error.
      __updateAdapterOfContactEntityBean.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Collection<ContactEntityBean> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A clash on any bean throws because of OR ABORT, so setTransactionSuccessful() is not reached for the batch.
      __insertionAdapterOfContactEntityBean.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Collection<ContactEntityBean> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction, so an exception on any bean undoes the earlier deletes
      // in the batch. An empty collection begins and commits a transaction that does nothing.
      __deletionAdapterOfContactEntityBean.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ContactEntityBean> getAllByDesc() {
    // Despite the method name, rows come in ascending order of name, and SQLite places NULL names
    // first in ascending order.
    final String _sql = "SELECT * FROM tab_contact ORDER BY name ASC";
    // The argument count is 0 because the SQL has no placeholders; the pooled query is returned by
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by column name, so the column order of SELECT * does not
      // matter; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHead = CursorUtil.getColumnIndexOrThrow(_cursor, "head");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      // getCount() sizes the list up front; an empty table yields an empty list, never null.
      final List<ContactEntityBean> _result = new ArrayList<ContactEntityBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntityBean _item;
        final int _tmpId;
        // id is read without a null check, unlike the text columns below.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpContactId;
        // Text columns keep SQL NULL as Java null rather than turning it into an empty string.
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpHead;
        if (_cursor.isNull(_cursorIndexOfHead)) {
          _tmpHead = null;
        } else {
          _tmpHead = _cursor.getString(_cursorIndexOfHead);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpAccountType;
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        _item = new ContactEntityBean(_tmpId,_tmpContactId,_tmpName,_tmpHead,_tmpPhone,_tmpAccountType,_tmpAccountName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally keeps the cursor and the pooled statement from leaking
      // when a column lookup or a row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to int or String, so no Room type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
