/*
 * Persists and reads rows of the SQLite table tab_notify as NotifyBean objects through one Room
 * database. The constructor builds reusable insert, update and delete adapters and shared
 * statements, all bound to the same RoomDatabase. Each write method runs its statement inside
 * beginTransaction, setTransactionSuccessful and endTransaction, so a thrown exception skips the
 * success mark and the whole write is rolled back. Each read method takes a pooled query, binds
 * its arguments, copies every cursor row into a new NotifyBean by column name, then closes the
 * cursor and returns the query to the pool in a finally block. Every public method first checks
 * that it is not being called inside a suspending transaction.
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

import com.cydalin.whatsdeleted.room.dbbean.NotifyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements NotifyDao with blocking calls against one RoomDatabase; the adapters and shared
 * statements below hold compiled SQL for that database, so an instance must not be reused with
 * another database.
 */
public final class NotifyDaoImpl2 implements NotifyDao {
    /**
     * The single database that every adapter, shared statement, query and transaction in this
     * class goes through.
     */
    private final RoomDatabase db;

    /**
     * Writes whole NotifyBean rows; its statement is compiled on first use and then reused for
     * later inserts.
     */
    private final EntityInsertionAdapter<NotifyBean> insertionAdapterOfNotifyBean;

    /**
     * Deletes a row by its id; it binds only the id, so the other fields of the passed bean are
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<NotifyBean> deletionAdapterOfNotifyBean;

    /**
     * Rewrites every column of the row whose id equals the bean's id.
     */
    private final EntityDeletionOrUpdateAdapter<NotifyBean> updateAdapterOfNotifyBean;

    /**
     * Reusable statement for updateFlags; each acquire must be matched by a release so the next
     * caller can take it again.
     */
    private final SharedSQLiteStatement preparedStmtOfUpdate;

    /**
     * Reusable statement that empties the table, since its SQL has no WHERE clause.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    /**
     * Reusable statement that drops rows whose time is strictly below the bound value.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteOlder;

    /**
     * Only creates the adapter and statement objects; none of their SQL runs until a method uses
     * them.
     */
    public NotifyDaoImpl2(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfNotifyBean = new EntityInsertionAdapter<NotifyBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id was never set lets
                // SQLite choose the key when id is the table's integer primary key. OR ABORT makes
                // a constraint conflict throw and undo the statement. The column order here fixes
                // the bind positions 1 to 11 below.
                return "INSERT OR ABORT INTO `tab_notify` (`id`,`isPreview`,`dateTime`,`chatName`,`user`,`time`,`content`,`file`,`delete`,`isGroup`,`appName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotifyBean entity) {
                // The raw id goes in; nullif in the SQL handles the 0 case, for example id 0 is
                // stored as NULL while id 7 is stored as 7.
                statement.bindLong(1, entity.id);
                // Booleans are stored as integers, 1 for true and 0 for false, and the readers
                // treat any non-zero value as true.
                statement.bindLong(2, entity.isPreview ? 1L : 0L);
                // Nullable strings need an explicit bindNull, because the Android statement's
                // bindString throws on a null value.
                if (entity.dateTime == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.dateTime);
                }
                if (entity.chatName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.chatName);
                }
                if (entity.user == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.user);
                }
                // time is a primitive long, so it needs no null check and is stored exactly as
                // given.
                statement.bindLong(6, entity.time);
                if (entity.content == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.content);
                }
                if (entity.file == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.file);
                }
                // Same 1/0 encoding for the delete and isGroup flags as for isPreview at position
                // 2.
                statement.bindLong(9, entity.delete ? 1L : 0L);
                statement.bindLong(10, entity.isGroup ? 1L : 0L);
                if (entity.appName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.appName);
                }
            }
        };
        this.deletionAdapterOfNotifyBean = new EntityDeletionOrUpdateAdapter<NotifyBean>(__db) {
            @Override
            public String createQuery() {
                // Deletes at most one row, since only a row with this exact id matches.
                return "DELETE FROM `tab_notify` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotifyBean entity) {
                // A bean whose id matches no row deletes nothing and raises no error.
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapterOfNotifyBean = new EntityDeletionOrUpdateAdapter<NotifyBean>(__db) {
            @Override
            public String createQuery() {
                // The eleven SET positions mirror the insert columns, and position 12 is the key
                // in the WHERE clause. OR ABORT makes a constraint conflict, such as a duplicate
                // id, throw and undo the statement.
                return "UPDATE OR ABORT `tab_notify` SET `id` = ?,`isPreview` = ?,`dateTime` = ?,`chatName` = ?,`user` = ?,`time` = ?,`content` = ?,`file` = ?,`delete` = ?,`isGroup` = ?,`appName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotifyBean entity) {
                // Position 1 writes the id back into the row; it equals the key bound at position
                // 12, so the row keeps its id.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.isPreview ? 1L : 0L);
                if (entity.dateTime == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.dateTime);
                }
                if (entity.chatName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.chatName);
                }
                if (entity.user == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.user);
                }
                statement.bindLong(6, entity.time);
                if (entity.content == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.content);
                }
                if (entity.file == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.file);
                }
                statement.bindLong(9, entity.delete ? 1L : 0L);
                statement.bindLong(10, entity.isGroup ? 1L : 0L);
                if (entity.appName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.appName);
                }
                // The WHERE key; if no row has this id, the update changes nothing and raises no
                // error.
                statement.bindLong(12, entity.id);
            }
        };
        this.preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets both flags on every row whose time and chatName both match exactly, so one
                // call can change several rows or none.
                return "UPDATE tab_notify SET `delete` = ?,isPreview=? WHERE time = ? AND chatName = ? ";
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of the table in one statement.
                return "delete FROM tab_notify";
            }
        };
        this.preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strict less-than: with a bound of 1000, a row at time 999 is removed and a row
                // at time 1000 is kept.
                return "delete FROM tab_notify WHERE time < ?";
            }
        };
    }

    /**
     * Deletes every row whose id is in the list, using one statement whose placeholder count
     * equals the list size.
     */
    @Override
    public void deleteByIds(List<Integer> ids) {
        db.assertNotSuspendingTransaction();
        // The SQL is built per call because the number of placeholders depends on the list length.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tab_notify WHERE id IN (");
        // Adds one comma-separated placeholder per id; for three ids the finished SQL is DELETE
        // FROM tab_notify WHERE id IN (?,?,?). An empty list gives IN (), which SQLite accepts and
        // which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // Compiled only after the placeholder count is final, so the bind loop below fills exactly
        // as many slots as exist.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Bind positions start at 1 and follow the list order, one per element.
        for (Integer _item : ids) {
            // A null element is bound as NULL, and id IN (NULL) never matches a row, so nulls
            // delete nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The delete runs inside a transaction; without setTransactionSuccessful, endTransaction
        // rolls it back, so a failure leaves the table unchanged.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes every row whose chatName equals any of the given names; it builds its SQL the same
     * way as deleteByIds but binds strings.
     */
    @Override
    public void deleteBeans(List<String> chatNames) {
        db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tab_notify WHERE chatName IN (");
        // One placeholder per name; two names give chatName IN (?,?).
        StringUtil.appendPlaceholders(_stringBuilder, chatNames.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // The order of the names has no effect on the result, only on which position each one
        // fills.
        for (String _item : chatNames) {
            // A null name is bound as NULL and, because NULL compares as unknown in SQL, it
            // removes no row, including rows whose chatName is NULL.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Same commit-or-roll-back wrapping as the other writes.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts all given beans in one transaction, so they are written together or not at all.
     */
    @Override
    public void insertAll(NotifyBean... entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // If any bean hits an OR ABORT conflict, the exception skips setTransactionSuccessful
            // and endTransaction rolls back the beans already inserted in this call. Calling with
            // no arguments inserts nothing.
            insertionAdapterOfNotifyBean.insert(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites one row in full, matched by the bean's id.
     */
    @Override
    public void update(NotifyBean entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle returns the number of changed rows, which is ignored, so updating a bean
            // whose id is missing fails silently.
            updateAdapterOfNotifyBean.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates every bean in the list in one transaction; a failure on any one of them rolls back
     * the others.
     */
    @Override
    public void updateAll(List<NotifyBean> entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs the same compiled update once per element; an empty list changes nothing.
            updateAdapterOfNotifyBean.handleMultiple(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets the delete and isPreview flags on all rows matching the exact time and chatName.
     */
    @Override
    public void updateFlags(boolean delete, boolean isPreview, long time, String chatName) {
        db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it stays owned by this call until the release in
        // the finally block.
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        // Positions follow the SQL: 1 is delete, 2 is isPreview, 3 is time and 4 is chatName.
        _stmt.bindLong(_argIndex, delete ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isPreview ? 1L : 0L);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 4;
        // A null chatName is bound as NULL, and chatName = NULL is never true in SQL, so the call
        // then updates no row.
        if (chatName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, chatName);
        }
        // The transaction wraps only the execution; the binding above does not touch the table.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after endTransaction and inside finally, so the statement returns to the
            // pool even when the update throws; skipping this would leave later acquires unable to
            // reuse it.
            preparedStmtOfUpdate.release(_stmt);
        }
    }

    /**
     * Returns every row of the table, in whatever order SQLite yields them, since the query has no
     * ORDER BY.
     */
    @Override
    public List<NotifyBean> getAll() {
        final String _sql = "SELECT * FROM tab_notify";
        // The 0 tells the pooled query that this SQL has no arguments to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread; false requests no copied cursor and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Columns are found by name, so the order that SELECT * returns them in does not
            // matter; a missing column makes this lookup throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            // The cursor's row count is used only as the initial capacity; an empty table yields
            // an empty list, never null.
            final List<NotifyBean> _result = new ArrayList<NotifyBean>(_cursor.getCount());
            // Each row becomes a new NotifyBean, so the returned objects share no state with each
            // other or with the cursor.
            while (_cursor.moveToNext()) {
                final NotifyBean _item;
                _item = new NotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                // Any non-zero integer reads as true, which matches the 1/0 written by the
                // adapters.
                _item.isPreview = _tmp != 0;
                // Each string column is checked for NULL first, so a stored NULL stays null on the
                // bean rather than being read through getString.
                if (_cursor.isNull(_cursorIndexOfDataTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDataTime);
                }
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
                // time is copied as a long without a null check, matching how it is always bound
                // as a long.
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
                _item.delete = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroup);
                _item.isGroup = _tmp_2 != 0;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.appName = null;
                } else {
                    _item.appName = _cursor.getString(_cursorIndexOfAppName);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the query in finally frees both even if
            // mapping throws; the query must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most ten rows, those with the highest ids, highest first; a table with fewer rows
     * returns all of them.
     */
    @Override
    public List<NotifyBean> getLastList() {
        // LIMIT 10 caps the size of the result; with ids 1 to 25 present, it returns ids 25 down
        // to 16.
        final String _sql = "SELECT * FROM tab_notify ORDER BY id DESC LIMIT 10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            // Capacity comes from the cursor, which can hold at most ten rows here.
            final List<NotifyBean> _result = new ArrayList<NotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotifyBean _item;
                _item = new NotifyBean();
                // The id read here is the key that deleteByIds and the update adapter match on.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDataTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDataTime);
                }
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
                _item.delete = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroup);
                _item.isGroup = _tmp_2 != 0;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.appName = null;
                } else {
                    _item.appName = _cursor.getString(_cursorIndexOfAppName);
                }
                // Rows are added in cursor order, so the list keeps the descending id order from
                // the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows whose content contains the given text anywhere, newest time first.
     */
    @Override
    public List<NotifyBean> getByName(String content) {
        // The argument is wrapped in % on both sides, so "abc" becomes the pattern %abc%. A % or _
        // inside the text also acts as a wildcard, and for ASCII letters SQLite's LIKE ignores
        // case.
        final String _sql = "SELECT * FROM tab_notify WHERE content LIKE '%' || ? || '%' ORDER BY time DESC";
        // The 1 sizes the pooled query for its single argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // With a null argument, '%' || NULL || '%' is NULL and LIKE NULL is never true, so the
        // result is empty. An empty string gives %%, which matches every row whose content is not
        // NULL.
        if (content == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, content);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final List<NotifyBean> _result = new ArrayList<NotifyBean>(_cursor.getCount());
            // Rows whose content is NULL never reach this loop, because NULL LIKE anything is not
            // true.
            while (_cursor.moveToNext()) {
                final NotifyBean _item;
                _item = new NotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDataTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDataTime);
                }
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
                _item.delete = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroup);
                _item.isGroup = _tmp_2 != 0;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.appName = null;
                } else {
                    _item.appName = _cursor.getString(_cursorIndexOfAppName);
                }
                // The list keeps the time DESC order of the SQL; rows with equal time come in an
                // order SQLite chooses.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows whose chatName matches exactly and whose delete flag equals the given value.
     */
    @Override
    public List<NotifyBean> getByNameAndFlag(String chatName, boolean delete) {
        // The flag is compared as an integer, so it matches only rows storing exactly 1 for true
        // or 0 for false.
        final String _sql = "SELECT * FROM tab_notify WHERE chatName = ? AND `delete`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null chatName matches no row, since chatName = NULL is never true.
        if (chatName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chatName);
        }
        _argIndex = 2;
        // Position 2 carries the flag in the same 1/0 encoding used when writing.
        _statement.bindLong(_argIndex, delete ? 1L : 0L);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final List<NotifyBean> _result = new ArrayList<NotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotifyBean _item;
                _item = new NotifyBean();
                // Every column is copied, not only the two that were filtered on.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDataTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDataTime);
                }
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
                _item.delete = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroup);
                _item.isGroup = _tmp_2 != 0;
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
     * Returns rows whose delete flag matches and whose time lies in a closed window around the
     * given time.
     */
    @Override
    public List<NotifyBean> getByTimeAndFlag(long time, boolean delete) {
        // Matches entries within 15 seconds of the given time.
        final String _sql = "SELECT * FROM tab_notify WHERE time BETWEEN ?-15000 AND ?+15000 AND `delete`=?";
        // The 3 covers the time bound twice plus the flag.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // time is bound twice because each ? in the SQL is a separate argument. BETWEEN includes
        // both ends: for time 100000 the window is 85000 to 115000, so rows at 85000 and 115000
        // match and a row at 115001 does not.
        _statement.bindLong(_argIndex, time);
        _argIndex = 2;
        _statement.bindLong(_argIndex, time);
        _argIndex = 3;
        // Position 3 is the flag; only rows storing exactly the same 1 or 0 match.
        _statement.bindLong(_argIndex, delete ? 1L : 0L);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final List<NotifyBean> _result = new ArrayList<NotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotifyBean _item;
                _item = new NotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDataTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDataTime);
                }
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
                // The stored time is returned unchanged, so callers can measure how far each row
                // is from the time they searched for.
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
                _item.delete = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroup);
                _item.isGroup = _tmp_2 != 0;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.appName = null;
                } else {
                    _item.appName = _cursor.getString(_cursorIndexOfAppName);
                }
                _result.add(_item);
            }
            // No ORDER BY is used, so rows inside the window come back in an order SQLite chooses.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows whose chatName equals the given name exactly, regardless of their flags.
     */
    @Override
    public List<NotifyBean> getByChatName(String chatName) {
        // Equality is case-sensitive under SQLite's default collation, and the trailing space in
        // the SQL has no effect.
        final String _sql = "SELECT * FROM tab_notify WHERE chatName = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name matches no row, so rows whose chatName is NULL cannot be found through this
        // method.
        if (chatName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chatName);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final List<NotifyBean> _result = new ArrayList<NotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotifyBean _item;
                _item = new NotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDataTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDataTime);
                }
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
                // Rows are copied with every column, including both flags, for the caller to
                // filter further.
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
                _item.delete = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroup);
                _item.isGroup = _tmp_2 != 0;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.appName = null;
                } else {
                    _item.appName = _cursor.getString(_cursorIndexOfAppName);
                }
                _result.add(_item);
            }
            // No ORDER BY is used, so the list order is whatever order SQLite returns.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows whose content contains the given text and whose time lies from 3600000 below to
     * 15000 above the given time, both ends included.
     */
    @Override
    public List<NotifyBean> getByTimeAndName(long time, String content) {
        // Matches entries from one hour before to 15 seconds after the given time whose content contains the text.
        final String _sql = "SELECT * FROM tab_notify WHERE time BETWEEN ?-60*60*1000 AND ?+15000 AND content LIKE '%' || ? || '%'";
        // Three arguments: the time twice for the two window bounds, then the search text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The lower bound subtracts 60*60*1000 = 3600000. For time 5000000 the window is 1400000
        // to 5015000, so a row at 1399999 is outside it and a row at 5015000 is inside it.
        _statement.bindLong(_argIndex, time);
        _argIndex = 2;
        _statement.bindLong(_argIndex, time);
        _argIndex = 3;
        // A null text makes the LIKE pattern NULL, so no row matches whatever its time. An empty
        // text matches every row in the window whose content is not NULL.
        if (content == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, content);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final List<NotifyBean> _result = new ArrayList<NotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotifyBean _item;
                _item = new NotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDataTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDataTime);
                }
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
                _item.delete = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroup);
                _item.isGroup = _tmp_2 != 0;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.appName = null;
                } else {
                    _item.appName = _cursor.getString(_cursorIndexOfAppName);
                }
                // No ORDER BY is used, so rows from the window come back in an order SQLite
                // chooses.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column here is a primitive, a boolean stored as 1/0 or a
     * string, so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
