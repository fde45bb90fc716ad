package app.recover.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import t0.k_2;

/**
 * Only id, type, name, canonicalPath and createTime are stored. Entities read back therefore have
 * isDeleted false, size 0 and ext recomputed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecoverHistoryDaoImpl implements RecoverHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfRecoverHistoryEntity;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecoverHistoryEntity;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecoverHistoryEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RecoverHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecoverHistoryEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String e() {
                // nullif binds an id of 0 as NULL, so entities made by the short constructor
                // supply no key of their own. OR ABORT stops the statement on a constraint
                // conflict.
                return "INSERT OR ABORT INTO `recover_history_entity` (`id`,`type`,`name`,`canonicalPath`,`createTime`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void i(k_2 statement, Object value) {
                bind(statement, (RecoverHistoryEntity) value);
            }

            public void bind(k_2 statement, RecoverHistoryEntity value) {
                // Positions are 1-based and must follow the column order in the statement above.
                statement.o0(1, value.id);
                statement.o0(2, value.type);
                if (value.name == null) {
                    statement.A0(3);
                } else {
                    statement.h0(3, value.name);
                }
                if (value.canonicalPath == null) {
                    statement.A0(4);
                } else {
                    statement.h0(4, value.canonicalPath);
                }
                statement.o0(5, value.createTime);
            }
        };
        this.__deletionAdapterOfRecoverHistoryEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String e() {
                return "DELETE FROM `recover_history_entity` WHERE `id` = ?";
            }

            @Override
            public void i(k_2 statement, Object value) {
                bind(statement, (RecoverHistoryEntity) value);
            }

            public void bind(k_2 statement, RecoverHistoryEntity value) {
                // Rows are matched by id alone; the other fields of the passed entity are ignored.
                statement.o0(1, value.id);
            }
        };
        this.__updateAdapterOfRecoverHistoryEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String e() {
                // id is bound to both the SET and the WHERE, so an update never changes a row's
                // key.
                return "UPDATE OR ABORT `recover_history_entity` SET `id` = ?,`type` = ?,`name` = ?,`canonicalPath` = ?,`createTime` = ? WHERE `id` = ?";
            }

            @Override
            public void i(k_2 statement, Object value) {
                bind(statement, (RecoverHistoryEntity) value);
            }

            public void bind(k_2 statement, RecoverHistoryEntity value) {
                statement.o0(1, value.id);
                statement.o0(2, value.type);
                if (value.name == null) {
                    statement.A0(3);
                } else {
                    statement.h0(3, value.name);
                }
                if (value.canonicalPath == null) {
                    statement.A0(4);
                } else {
                    statement.h0(4, value.canonicalPath);
                }
                statement.o0(5, value.createTime);
                statement.o0(6, value.id);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                final String _query = "delete FROM recover_history_entity";
                return _query;
            }
        };
    }

    // Empty because every stored field is an int, a long or a String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertList(List<RecoverHistoryEntity> list) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfRecoverHistoryEntity.j(list);
            this.__db.u();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void insert(RecoverHistoryEntity... historyEntities) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfRecoverHistoryEntity.k(historyEntities);
            this.__db.u();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public List<RecoverHistoryEntity> getAll() {
        final String _sql = "SELECT * FROM recover_history_entity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(_sql, 0);
        this.__db.d();
        final Cursor _cursor = s0.b_2.b(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order from SELECT * does not matter.
            final int _cursorIndexOfId = s0.a_2.e(_cursor, "id");
            final int _cursorIndexOfType = s0.a_2.e(_cursor, "type");
            final int _cursorIndexOfName = s0.a_2.e(_cursor, "name");
            final int _cursorIndexOfCanonicalPath = s0.a_2.e(_cursor, "canonicalPath");
            final int _cursorIndexOfCreateTime = s0.a_2.e(_cursor, "createTime");
            final List<RecoverHistoryEntity> _result = new ArrayList<RecoverHistoryEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecoverHistoryEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpName;
                // name and canonicalPath may be NULL and come back as null. id, type and
                // createTime are read directly.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpCanonicalPath;
                if (_cursor.isNull(_cursorIndexOfCanonicalPath)) {
                    _tmpCanonicalPath = null;
                } else {
                    _tmpCanonicalPath = _cursor.getString(_cursorIndexOfCanonicalPath);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item = new RecoverHistoryEntity(_tmpId,_tmpType,_tmpName,_tmpCanonicalPath,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when reading a row throws, so the cursor and statement are always let go.
            _cursor.close();
            _statement.release();
        }
    }
}
