/*
 * Stores and reads notification records in the SQLite table apps_tab_notify through Room, mapping
 * each row to an AppsNotifyBean with twelve columns. The constructor builds insert, delete and
 * update adapters whose bind methods copy bean fields into numbered SQL placeholders, and insert,
 * delete and updateAll each run one of them inside its own transaction. The list-based delete
 * methods build an IN clause with one placeholder per element, bind the elements in order, then
 * execute in a transaction. Every query method binds its arguments, opens a cursor, resolves
 * column indexes once and copies each row into a new bean, closing the cursor and releasing the
 * pooled statement in a finally block.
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

import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AppsNotifyDao over a single RoomDatabase; every read and write goes through __db, so
 * all methods share its connection and transaction state.
 */
public final class NotifyDaoImpl implements AppsNotifyDao {
    /**
     * Database handle passed in by the caller; used for transactions, statement compilation and
     * cursor queries in every method.
     */
    private final RoomDatabase __db;
    /**
     * Reusable INSERT statement plus the binder that maps all twelve bean fields to positions 1 to
     * 12, in the same column order as the SQL text.
     */
    private final EntityInsertionAdapter<AppsNotifyBean> __insertionAdapterOfAppsNotifyBean;
    /**
     * Reusable DELETE keyed only on id; the other bean fields play no part in which row is
     * removed.
     */
    private final EntityDeletionOrUpdateAdapter<AppsNotifyBean> __deletionAdapterOfAppsNotifyBean;
    /**
     * Reusable UPDATE that rewrites every column of the row whose id matches the bean's id.
     */
    private final EntityDeletionOrUpdateAdapter<AppsNotifyBean> __updateAdapterOfAppsNotifyBean;
    private final SharedSQLiteStatement __preparedStmtOfUpdate;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

    public NotifyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppsNotifyBean = new EntityInsertionAdapter<AppsNotifyBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a bean with id 0 gets a key chosen
                // by the database, while any other id is written as given; with OR ABORT a
                // constraint clash, such as a repeated key, fails the statement.
                return "INSERT OR ABORT INTO `apps_tab_notify` (`id`,`isPreview`,`dateTime`,`pkgName`,`chatName`,`user`,`time`,`content`,`file`,`delete`,`isGroup`,`appName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppsNotifyBean entity) {
                // Position 1 receives the raw id; the SQL's nullif, not this code, decides whether
                // it becomes NULL.
                statement.bindLong(1, entity.id);
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // the read paths turn any non-zero value back into true.
                final int _tmp = entity.isPreview ? 1 : 0;
                statement.bindLong(2, _tmp);
                // Each nullable string field is checked first and written with bindNull when
                // absent, so a null field becomes SQL NULL rather than being passed to bindString.
                if (entity.dateTime == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.dateTime);
                }
                if (entity.pkgName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.pkgName);
                }
                if (entity.chatName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.chatName);
                }
                if (entity.user == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.user);
                }
                // time goes in as a 64-bit integer with no null branch, unlike the string columns
                // around it.
                statement.bindLong(7, entity.time);
                if (entity.content == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.content);
                }
                if (entity.file == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.file);
                }
                // delete and isGroup follow the same 1/0 encoding as isPreview, at positions 10
                // and 11.
                final int _tmp_1 = entity.delete ? 1 : 0;
                statement.bindLong(10, _tmp_1);
                final int _tmp_2 = entity.isGroup ? 1 : 0;
                statement.bindLong(11, _tmp_2);
                // appName is the last placeholder, 12, matching the last column in the INSERT
                // list; adding a column means adding both a column name and a placeholder at the
                // same position.
                if (entity.appName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.appName);
                }
            }
        };
        this.__deletionAdapterOfAppsNotifyBean = new EntityDeletionOrUpdateAdapter<AppsNotifyBean>(__db) {
            @Override
            public String createQuery() {
                // Only the id identifies the row, so a bean with otherwise stale data still
                // deletes the right row, and a bean whose id matches no row deletes nothing
                // without raising an error.
                return "DELETE FROM `apps_tab_notify` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppsNotifyBean entity) {
                // The single placeholder takes the bean's id; no other field is bound.
                statement.bindLong(1, entity.id);
            }
        };
        this.__updateAdapterOfAppsNotifyBean = new EntityDeletionOrUpdateAdapter<AppsNotifyBean>(__db) {
            @Override
            public String createQuery() {
                // SET lists all twelve columns and WHERE uses a thirteenth placeholder for the id,
                // so the binder must fill thirteen positions.
                return "UPDATE OR ABORT `apps_tab_notify` SET `id` = ?,`isPreview` = ?,`dateTime` = ?,`pkgName` = ?,`chatName` = ?,`user` = ?,`time` = ?,`content` = ?,`file` = ?,`delete` = ?,`isGroup` = ?,`appName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppsNotifyBean entity) {
                // The id is written into SET as well as into WHERE at position 13; since both come
                // from entity.id, the row's key never changes through this adapter.
                statement.bindLong(1, entity.id);
                final int _tmp = entity.isPreview ? 1 : 0;
                statement.bindLong(2, _tmp);
                if (entity.dateTime == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.dateTime);
                }
                if (entity.pkgName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.pkgName);
                }
                if (entity.chatName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.chatName);
                }
                if (entity.user == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.user);
                }
                // Positions 2 to 12 are bound exactly as in the insertion adapter, so a new field
                // has to be added to both binders in the same order.
                statement.bindLong(7, entity.time);
                if (entity.content == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.content);
                }
                if (entity.file == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.file);
                }
                final int _tmp_1 = entity.delete ? 1 : 0;
                statement.bindLong(10, _tmp_1);
                final int _tmp_2 = entity.isGroup ? 1 : 0;
                statement.bindLong(11, _tmp_2);
                if (entity.appName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.appName);
                }
                // The WHERE id = ? value; a bean whose id matches no row makes the update affect
                // nothing and raises no error.
                statement.bindLong(13, entity.id);
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE apps_tab_notify SET `delete` = ?,isPreview=? WHERE time = ? AND chatName = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete FROM apps_tab_notify";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete FROM apps_tab_notify WHERE time < ?";
                return _query;
            }
        };
    }

    /**
     * Inserts all given beans in one transaction: if any row fails, for example on an aborted key
     * clash, the whole batch is rolled back, so passing three beans where the second clashes keeps
     * none of them.
     */
    @Override
    public void insert(final AppsNotifyBean... beans) {
        // Room check that fails fast when this blocking call is made while a suspending
        // transaction is active on the thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes the shared INSERT once per bean, in array order.
            __insertionAdapterOfAppsNotifyBean.insert(beans);
            // Marking success before endTransaction is what makes the rows permanent; an exception
            // thrown earlier skips this line, and ending the transaction then rolls back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure so the transaction is always closed and the
            // connection is not left locked.
            __db.endTransaction();
        }
    }

    /**
     * Deletes every bean in the list by id inside one transaction, so either all matching rows go
     * or, on an exception, none do.
     */
    @Override
    public void delete(final List<AppsNotifyBean> beans) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the DELETE once per bean; beans whose ids are missing
            // from the table are simply skipped by SQL.
            __deletionAdapterOfAppsNotifyBean.handleMultiple(beans);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites each bean's row by id inside one transaction; any failure undoes the updates
     * already applied in this call.
     */
    @Override
    public void updateAll(final List<AppsNotifyBean> beans) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE once per bean in list order; if two beans share an id, the later
            // one's values are the ones kept.
            __updateAdapterOfAppsNotifyBean.handleMultiple(beans);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes rows whose id is in the given list, building the SQL at call time because the number
     * of placeholders depends on the list size.
     */
    @Override
    public void deleteByIds(final List<Integer> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For ids [4, 7] the built text is DELETE FROM apps_tab_notify WHERE id IN (?,?), with 4
        // bound to position 1 and 7 to position 2.
        _stringBuilder.append("DELETE FROM apps_tab_notify WHERE id IN (");
        final int _inputSize = ids.size();
        // Appends one comma-separated ? per element; with an empty list nothing is appended and
        // the clause reads IN (), which SQLite accepts and treats as matching no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, since the SQL text changes with the list size and cannot be
        // shared like the adapters' statements.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1, so the counter starts at 1 and advances once per
        // element, keeping binding order equal to list order.
        for (Integer _item : ids) {
            // A null element is bound as SQL NULL, which never equals any id, so it removes
            // nothing but still takes up a placeholder.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is fully bound before the transaction opens; only its execution is
        // wrapped, so a failure during execution rolls back the delete.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every row whose chatName equals one of the given names, using the same
     * build-placeholders, bind, execute-in-transaction sequence as deleteByIds.
     */
    @Override
    public void deleteChats(final List<String> chatNames) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For chatNames ["a", "b"] the SQL becomes DELETE FROM apps_tab_notify WHERE chatName IN
        // (?,?), binding "a" then "b".
        _stringBuilder.append("DELETE FROM apps_tab_notify WHERE chatName IN (");
        final int _inputSize = chatNames.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : chatNames) {
            // Null names bind as NULL, and since NULL is never equal in an IN comparison, rows
            // with a null chatName are not removed by this method.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form of deleteChats with the same SQL and binding; calling it with no arguments
     * yields a zero-length array and an IN () clause that deletes nothing.
     */
    @Override
    public void deleteByChatNames(final String... chatNames) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM apps_tab_notify WHERE chatName IN (");
        // The array length sets the placeholder count, so the number of bound values always
        // matches the SQL text.
        final int _inputSize = chatNames.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Elements are bound in array order starting at position 1, each null becoming SQL NULL.
        for (String _item : chatNames) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Execution is wrapped in a transaction so the delete is applied atomically and undone if
        // it throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every stored row as a new list of beans, in whatever order SQLite yields them, since
     * the query has no ORDER BY; an empty table gives an empty list, never null.
     */
    @Override
    public List<AppsNotifyBean> getAll() {
        final String _sql = "SELECT * FROM apps_tab_notify";
        // Takes a pooled query object sized for zero arguments; it has to be released after use,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on __db with no cancellation signal; the false argument asks
        // Room not to copy the cursor into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here instead of producing wrong data for every row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            // Sizing the list from the cursor's row count avoids regrowth while rows are appended.
            final List<AppsNotifyBean> _result = new ArrayList<AppsNotifyBean>(_cursor.getCount());
            // moveToNext returns false immediately on an empty result, so the loop body never runs
            // and the empty list is returned.
            while (_cursor.moveToNext()) {
                final AppsNotifyBean _item;
                _item = new AppsNotifyBean();
                // id is read with getInt, while time below uses getLong.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                // Any non-zero stored value maps to true, so rows written by this DAO, which
                // stores 1 or 0, read back as the same flag.
                _item.isPreview = _tmp != 0;
                // String columns are checked with isNull first so a SQL NULL stays null on the
                // bean.
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDateTime);
                }
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _item.pkgName = null;
                } else {
                    _item.pkgName = _cursor.getString(_cursorIndexOfPkgName);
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
                // time has no null check; it is copied straight from getLong.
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
                // delete and isGroup use the same non-zero test as isPreview.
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
            // The list is built before the finally block runs, so closing the cursor does not
            // affect the returned beans.
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement both happen even if a column
            // lookup or conversion throws, keeping the statement pool from leaking.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most ten rows, those with the highest ids, highest first; with fewer rows stored
     * it returns all of them, and with none an empty list.
     */
    @Override
    public List<AppsNotifyBean> getLastList() {
        // ORDER BY id DESC applied before LIMIT 10 is what selects the top ten ids instead of an
        // arbitrary ten.
        final String _sql = "SELECT * FROM apps_tab_notify ORDER BY id DESC LIMIT 10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            // Row mapping matches getAll column for column, so a schema change has to be applied
            // to every query method in the same way.
            final List<AppsNotifyBean> _result = new ArrayList<AppsNotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppsNotifyBean _item;
                _item = new AppsNotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDateTime);
                }
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _item.pkgName = null;
                } else {
                    _item.pkgName = _cursor.getString(_cursorIndexOfPkgName);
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
            // The list keeps the id-descending order produced by SQL.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows whose chatName exactly equals the argument; the comparison is on chatName, not
     * pkgName.
     */
    @Override
    public List<AppsNotifyBean> getByPkgName(final String chatName) {
        final String _sql = "SELECT * FROM apps_tab_notify WHERE chatName = ? ";
        // The 1 tells the pool this query has one bind argument, which must match the single ? in
        // the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Passing null binds SQL NULL, and chatName = NULL is never true, so a null argument
        // always yields an empty list even for rows whose chatName is null.
        if (chatName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chatName);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor opens only after binding, so the argument is in place before SQLite runs the
        // query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final List<AppsNotifyBean> _result = new ArrayList<AppsNotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppsNotifyBean _item;
                _item = new AppsNotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDateTime);
                }
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _item.pkgName = null;
                } else {
                    _item.pkgName = _cursor.getString(_cursorIndexOfPkgName);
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
     * Returns rows matching both pkgName and chatName exactly; a null for either argument matches
     * no row, because = NULL is never true.
     */
    @Override
    public List<AppsNotifyBean> getByPkgAndSourcePath(final String pkgName, final String chatName) {
        final String _sql = "SELECT * FROM apps_tab_notify WHERE pkgName = ? AND chatName = ?";
        // Two bind arguments, in the same order as the placeholders: pkgName first, then chatName.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        // The index is set explicitly to 2 so chatName lands on the second placeholder whatever
        // happened above.
        _argIndex = 2;
        if (chatName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chatName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            // Result order is unspecified, because the SQL has no ORDER BY.
            final List<AppsNotifyBean> _result = new ArrayList<AppsNotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppsNotifyBean _item;
                _item = new AppsNotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDateTime);
                }
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _item.pkgName = null;
                } else {
                    _item.pkgName = _cursor.getString(_cursorIndexOfPkgName);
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
     * Returns rows for one chatName whose delete flag matches the boolean; for example, ("x",
     * true) binds "x" and 1 and returns only rows stored with delete = 1.
     */
    @Override
    public List<AppsNotifyBean> getByPkgNameAndDelete(final String chatName, final boolean delete) {
        // delete is a SQL keyword, so the column name has to stay in backquotes here as in the
        // adapters.
        final String _sql = "SELECT * FROM apps_tab_notify WHERE chatName = ? AND `delete`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (chatName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chatName);
        }
        _argIndex = 2;
        // The boolean is encoded as 1/0 exactly as the adapters store it, so rows holding some
        // other non-zero value would not match true.
        final int _tmp = delete ? 1 : 0;
        // Bound at position 2, after chatName at position 1.
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final List<AppsNotifyBean> _result = new ArrayList<AppsNotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppsNotifyBean _item;
                _item = new AppsNotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // The decode temporaries are numbered one higher here because _tmp already holds
                // the bound flag in this method; the mapping itself is unchanged.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp_1 != 0;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDateTime);
                }
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _item.pkgName = null;
                } else {
                    _item.pkgName = _cursor.getString(_cursorIndexOfPkgName);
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
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDelete);
                _item.delete = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsGroup);
                _item.isGroup = _tmp_3 != 0;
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
     * Returns rows whose content contains the argument anywhere, newest time first; an empty
     * string matches every row with non-null content.
     */
    @Override
    public List<AppsNotifyBean> getByOriginalPath(final String content) {
        // '%' || ? || '%' wraps the bound text in wildcards inside SQL, so a % or _ in the
        // argument also acts as a wildcard, and SQLite's default LIKE ignores case for ASCII
        // letters.
        final String _sql = "SELECT * FROM apps_tab_notify WHERE content LIKE '%' || ? || '%' ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument makes the concatenation NULL, and LIKE NULL matches nothing, so the
        // result is empty.
        if (content == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, content);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            // Rows arrive in descending time order, and the list keeps that order.
            final List<AppsNotifyBean> _result = new ArrayList<AppsNotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppsNotifyBean _item;
                _item = new AppsNotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDateTime);
                }
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _item.pkgName = null;
                } else {
                    _item.pkgName = _cursor.getString(_cursorIndexOfPkgName);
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
     * Returns rows for one pkgName whose content contains the given text, newest time first.
     */
    @Override
    public List<AppsNotifyBean> getByPkgAndFileName(final String pkgName, final String content) {
        // The content pattern comes first in the SQL and pkgName second, the reverse of the
        // method's parameter order.
        final String _sql = "SELECT * FROM apps_tab_notify WHERE content LIKE '%' || ? || '%' AND pkgName =? ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Position 1 therefore takes content and position 2 takes pkgName; swapping them would
        // search for the package name inside content.
        int _argIndex = 1;
        if (content == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, content);
        }
        _argIndex = 2;
        // A null pkgName binds NULL, and pkgName = NULL is never true, so the result is then
        // empty.
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
            final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chatName");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final List<AppsNotifyBean> _result = new ArrayList<AppsNotifyBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppsNotifyBean _item;
                _item = new AppsNotifyBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreview);
                _item.isPreview = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                    _item.dateTime = null;
                } else {
                    _item.dateTime = _cursor.getString(_cursorIndexOfDateTime);
                }
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _item.pkgName = null;
                } else {
                    _item.pkgName = _cursor.getString(_cursorIndexOfPkgName);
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
            // The returned list keeps the descending time order from the SQL.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the type converter classes this DAO relies on; it is empty because every field maps
     * directly to a SQL integer or text column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
