/*
 * Room data access for the recover_history_entity table, built on one RoomDatabase. The
 * constructor prepares four statements: insert, delete by id, update by id and delete all. The two
 * insert methods run the insert statement inside a transaction, and getAll reads every row back
 * into RecoverHistoryEntity objects. Each DAO method checks that it is off the main thread before
 * it touches the database.
 */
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

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecoverHistoryDaoImpl implements RecoverHistoryDao {
    // Shared database handle, through which every statement and query in this class runs.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfRecoverHistoryEntity;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecoverHistoryEntity;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecoverHistoryEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RecoverHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecoverHistoryEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The column order here must match bind indexes 1 to 5 below. nullif(?, 0) sends
                // an id of 0, which the three-argument entity constructor sets, as NULL, so such
                // rows do not supply their own key; OR ABORT makes a conflicting row fail with an
                // exception.
                return "INSERT OR ABORT INTO `recover_history_entity` (`id`,`type`,`name`,`canonicalPath`,`createTime`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Room passes entities in as Object, and this cast sends them to the typed bind,
                // so any other type throws ClassCastException.
                bind(statement, (RecoverHistoryEntity) value);
            }

            public void bind(SupportSQLiteStatement statement, RecoverHistoryEntity value) {
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.type);
                // A null name or path is stored as SQL NULL through bindNull rather than
                // bindString.
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                if (value.canonicalPath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.canonicalPath);
                }
                statement.bindLong(5, value.createTime);
            }
        };
        this.__deletionAdapterOfRecoverHistoryEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on id alone, so only the id field of the entity passed in
                // matters.
                return "DELETE FROM `recover_history_entity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (RecoverHistoryEntity) value);
            }

            public void bind(SupportSQLiteStatement statement, RecoverHistoryEntity value) {
                statement.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfRecoverHistoryEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `recover_history_entity` SET `id` = ?,`type` = ?,`name` = ?,`canonicalPath` = ?,`createTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (RecoverHistoryEntity) value);
            }

            public void bind(SupportSQLiteStatement statement, RecoverHistoryEntity value) {
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.type);
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                if (value.canonicalPath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.canonicalPath);
                }
                statement.bindLong(5, value.createTime);
                // The id is bound twice from the same field: index 1 rewrites the id column and
                // index 6 selects the row in WHERE, so the key stays unchanged.
                statement.bindLong(6, value.id);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every history row and has no bind arguments.
                final String _query = "delete FROM recover_history_entity";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column is a plain int, long or String.
        return Collections.emptyList();
    }

    @Override
    public void insertList(List<RecoverHistoryEntity> list) {
        // Fails before any transaction opens when called on the main thread.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // All rows go in under one transaction: if any insert throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back the whole list.
            this.__insertionAdapterOfRecoverHistoryEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(RecoverHistoryEntity... historyEntities) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Uses the same transaction pattern as insertList, here for a varargs array.
            this.__insertionAdapterOfRecoverHistoryEntity.insert(historyEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<RecoverHistoryEntity> getAll() {
        final String _sql = "SELECT * FROM recover_history_entity";
        // Borrows a pooled query object with zero bind arguments, and the finally block gives it
        // back through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Resolves the column positions by name once, before the loop; a missing column throws
            // instead of yielding wrong fields.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCanonicalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "canonicalPath");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final List<RecoverHistoryEntity> _result = new ArrayList<RecoverHistoryEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecoverHistoryEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpName;
                // NULL name and path columns become null fields, mirroring how bind wrote them.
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
                // Each row is rebuilt through the five-argument constructor, so isDeleted starts
                // false, and size and ext stay unset until the preview getters compute them.
                _item = new RecoverHistoryEntity(_tmpId,_tmpType,_tmpName,_tmpCanonicalPath,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the query object are freed even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
