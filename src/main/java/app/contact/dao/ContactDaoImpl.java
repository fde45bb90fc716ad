package app.contact.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.i_2;
import androidx.room.j_2;
import androidx.room.w_2;

import com.cydalin.contact.room.dbbean.ContactEntityBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import s0.a_2;
import s0.b_2;
import t0.k_2;

/**
 * Room-style DAO over tab_contact. Every statement binds its parameters by 1-based index, so the
 * bind calls must follow each SQL column list.
 */
public final class ContactDaoImpl implements ContactDao {
  private final RoomDatabase __db;

  private final j_2 __insertionAdapterOfContactEntityBean;

  private final i_2 __deletionAdapterOfContactEntityBean;

  private final i_2 __updateAdapterOfContactEntityBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContactDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntityBean = new j_2(__db) {
      @Override
      public String e() {
        // nullif turns an id of 0 into NULL, so a new bean with id 0 never stores a literal 0 id.
        // OR ABORT makes a constraint clash throw instead of being skipped.
        return "INSERT OR ABORT INTO `tab_contact` (`id`,`contactId`,`name`,`head`,`phone`,`accountType`,`accountName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void i(k_2 statement,
          Object entity) {
        bindContact(statement, (ContactEntityBean) entity);
      }

      public void bindContact(k_2 statement,
          ContactEntityBean entity) {
        // Indices 1-7 follow the column list above; reordering columns means renumbering every
        // bind here.
        statement.o0(1, entity.getId());
        // Each nullable string field has its own null branch, so a null bean field is stored as
        // SQL NULL.
        if (entity.getContactId() == null) {
          statement.A0(2);
        } else {
          statement.h0(2, entity.getContactId());
        }
        if (entity.getName() == null) {
          statement.A0(3);
        } else {
          statement.h0(3, entity.getName());
        }
        if (entity.getHead() == null) {
          statement.A0(4);
        } else {
          statement.h0(4, entity.getHead());
        }
        if (entity.getPhone() == null) {
          statement.A0(5);
        } else {
          statement.h0(5, entity.getPhone());
        }
        if (entity.getAccountType() == null) {
          statement.A0(6);
        } else {
          statement.h0(6, entity.getAccountType());
        }
        if (entity.getAccountName() == null) {
          statement.A0(7);
        } else {
          statement.h0(7, entity.getAccountName());
        }
      }
    };
    this.__deletionAdapterOfContactEntityBean = new i_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `tab_contact` WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement,
          Object entity) {
        bindContact(statement, (ContactEntityBean) entity);
      }

      public void bindContact(k_2 statement,
          ContactEntityBean entity) {
        statement.o0(1, entity.getId());
      }
    };
    this.__updateAdapterOfContactEntityBean = new i_2(__db) {
      @Override
      public String e() {
        // The id is rewritten with its own value. Only a row whose id matches index 8 changes, so
        // a bean with an unknown id updates nothing.
        return "UPDATE OR ABORT `tab_contact` SET `id` = ?,`contactId` = ?,`name` = ?,`head` = ?,`phone` = ?,`accountType` = ?,`accountName` = ? WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement,
          Object entity) {
        bindContact(statement, (ContactEntityBean) entity);
      }

      public void bindContact(k_2 statement,
          ContactEntityBean entity) {
        statement.o0(1, entity.getId());
        if (entity.getContactId() == null) {
          statement.A0(2);
        } else {
          statement.h0(2, entity.getContactId());
        }
        if (entity.getName() == null) {
          statement.A0(3);
        } else {
          statement.h0(3, entity.getName());
        }
        if (entity.getHead() == null) {
          statement.A0(4);
        } else {
          statement.h0(4, entity.getHead());
        }
        if (entity.getPhone() == null) {
          statement.A0(5);
        } else {
          statement.h0(5, entity.getPhone());
        }
        if (entity.getAccountType() == null) {
          statement.A0(6);
        } else {
          statement.h0(6, entity.getAccountType());
        }
        if (entity.getAccountName() == null) {
          statement.A0(7);
        } else {
          statement.h0(7, entity.getAccountName());
        }
        // Index 8 is the WHERE id, taken from the same bean as index 1.
        statement.o0(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "delete FROM tab_contact";
        return _query;
      }
    };
  }

  @Override
  public void update(final Collection<ContactEntityBean> contacts) {
    // The adapter call runs inside try. If it throws, u() is skipped, but i() in finally still
    // runs.
    __db.d();
    __db.e();
    try {
      __updateAdapterOfContactEntityBean.k(contacts);
      __db.u();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insert(final Collection<ContactEntityBean> contacts) {
    __db.d();
    __db.e();
    try {
      // A clash on any bean throws because of OR ABORT, so u() is not reached for the batch.
      __insertionAdapterOfContactEntityBean.j(contacts);
      __db.u();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<ContactEntityBean> getAllByDesc() {
    // Ascending by name regardless of the method name. SQLite places NULL names first in ascending
    // order.
    final String _sql = "SELECT * FROM tab_contact ORDER BY name ASC";
    final w_2 _statement = w_2.g(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    // The finally block closes the cursor and releases the statement even when mapping a row
    // throws.
    try {
      // Column positions are looked up once by name, so the mapping does not rely on SELECT *
      // column order.
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfContactId = a_2.e(_cursor, "contactId");
      final int _cursorIndexOfName = a_2.e(_cursor, "name");
      final int _cursorIndexOfHead = a_2.e(_cursor, "head");
      final int _cursorIndexOfPhone = a_2.e(_cursor, "phone");
      final int _cursorIndexOfAccountType = a_2.e(_cursor, "accountType");
      final int _cursorIndexOfAccountName = a_2.e(_cursor, "accountName");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<ContactEntityBean> _result = new ArrayList<ContactEntityBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntityBean _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpContactId;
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
        // Argument order must match the constructor: id, contactId, name, head, phone,
        // accountType, accountName.
        _item = new ContactEntityBean(_tmpId,_tmpContactId,_tmpName,_tmpHead,_tmpPhone,_tmpAccountType,_tmpAccountName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed because every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
