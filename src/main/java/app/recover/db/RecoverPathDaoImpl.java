/*
 * Room data access for the recover_path_entity table of id, path and createTime. The constructor
 * prepares three statements against one RoomDatabase: insert, delete by id and delete all. insert,
 * insertList and delete each wrap their statement in a transaction, and getAll maps every row back
 * to a RecoverPathEntity. Each DAO method checks that it is off the main thread before it touches
 * the database.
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
public final class RecoverPathDaoImpl implements RecoverPathDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfRecoverPathEntity;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecoverPathEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RecoverPathDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecoverPathEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0, which the one- and two-argument entity
                // constructors set, as NULL, so the row does not supply its own key; OR ABORT
                // turns a conflict into an exception.
                return "INSERT OR ABORT INTO `recover_path_entity` (`id`,`path`,`createTime`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (RecoverPathEntity) value);
            }

            public void bind(SupportSQLiteStatement statement, RecoverPathEntity value) {
                statement.bindLong(1, value.id);
                // A null path is stored as SQL NULL through bindNull.
                if (value.path == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.path);
                }
                statement.bindLong(3, value.createTime);
            }
        };
        this.__deletionAdapterOfRecoverPathEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `recover_path_entity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (RecoverPathEntity) value);
            }

            public void bind(SupportSQLiteStatement statement, RecoverPathEntity value) {
                // Only the id is bound, so the entity must carry the id read back from getAll; its
                // path is ignored.
                statement.bindLong(1, value.id);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears the whole table and has no arguments to bind.
                final String _query = "delete FROM recover_path_entity";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty, because every column maps directly to int, long or String.
        return Collections.emptyList();
    }

    @Override
    public void insertList(List<RecoverPathEntity> list) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // One transaction covers the whole list: an exception skips setTransactionSuccessful,
            // so endTransaction rolls back every row.
            this.__insertionAdapterOfRecoverPathEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(RecoverPathEntity... pathEntity) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity inside this transaction, so all of
            // the deletions commit together or not at all.
            this.__deletionAdapterOfRecoverPathEntity.handleMultiple(pathEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(RecoverPathEntity... pathEntity) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Uses the same pattern as insertList, here for a varargs array.
            this.__insertionAdapterOfRecoverPathEntity.insert(pathEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<RecoverPathEntity> getAll() {
        final String _sql = "SELECT * FROM recover_path_entity";
        // Borrows a pooled query object with no bind arguments, and the finally block gives it
        // back through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Looks up the indexes by column name once; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final List<RecoverPathEntity> _result = new ArrayList<RecoverPathEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecoverPathEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpPath;
                // A NULL path column becomes a null field, matching how bind stored it.
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                // Uses the three-argument constructor so that the stored id and createTime are
                // kept rather than replaced with fresh ones.
                _item = new RecoverPathEntity(_tmpId,_tmpPath,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the query are freed even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
