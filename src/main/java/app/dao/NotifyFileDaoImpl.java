/*
 * Reads and writes NotifyFileBean rows in the tab_notify_file table through Room's low-level API.
 * The constructor builds the insertion, deletion and update adapters, which bind a bean's fields
 * to fixed SQL. Each write method wraps its adapter call or statement in a transaction that
 * commits only if no exception escapes. Each query method acquires a pooled RoomSQLiteQuery, opens
 * a cursor and maps each row to a new bean column by column. A finally block then closes the
 * cursor and releases the query. Every method of the interface first asserts that it is not
 * running inside a suspending transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cydalin.whatsdeleted.room.dbbean.NotifyFileBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds one database and the adapters bound to it; all are created in the constructor and reused
 * by every call.
 */
public final class NotifyFileDaoImpl implements NotifyFileDao
{
    /**
     * Database that owns every transaction and statement used here; all adapters below are built
     * against it.
     */
    private final RoomDatabase db;

    /**
     * Binds all nine columns of a bean to the INSERT statement; used by insert.
     */
    private final androidx.room.EntityInsertionAdapter insertionAdapterOfNotifyFileBean;

    /**
     * Deletes a row by the bean's id only, ignoring the bean's other fields; used by delete.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter deletionAdapterOfNotifyFileBean;

    /**
     * Rewrites all nine columns of the row whose id matches the bean's id; used by update.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter updateAdapterOfNotifyFileBean;

    /**
     * Sets the delete flag of rows that match both a time and a sourcePath; built once and kept
     * for the instance's lifetime.
     */
    private final SharedSQLiteStatement preparedStmtOfUpdate;

    /**
     * Removes every row of the table; built once in the constructor.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    /**
     * Stores the database and builds all five adapters and shared statements against it before any
     * method can run.
     */
    public NotifyFileDaoImpl(final RoomDatabase __db)
    {
        this.db = __db;
        this.insertionAdapterOfNotifyFileBean = new androidx.room.EntityInsertionAdapter<NotifyFileBean>(__db)
        {
            @Override
            public String createQuery()
            {
                // Placeholder order must match the indexes used in bind: 1 id, 2 fileName, 3
                // sourcePath, 4 originalPath, 5 delete, 6 time, 7 fileType, 8 duration, 9 appName.
                // nullif(?, 0) turns an id of 0 into NULL, so a bean with id 0 inserts NULL in the
                // id column, while any other id is stored as given. OR ABORT makes a constraint
                // violation throw and stop the statement.
                return
                    "INSERT OR ABORT INTO `tab_notify_file` (`id`,`fileName`,`sourcePath`,`originalPath`,`delete`,`time`,`fileType`,`duration`,`appName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotifyFileBean value)
            {
                // The raw id is bound here; the nullif in the SQL, not this code, handles the 0
                // case.
                statement.bindLong(1, value.id);
                // Each nullable string column is written as SQL NULL through bindNull rather than
                // passed to bindString; the same check repeats for all five string fields.
                if (value.fileName == null)
                {
                    statement.bindNull(2);
                }
                else
                {
                    statement.bindString(2, value.fileName);
                }
                if (value.sourcePath == null)
                {
                    statement.bindNull(3);
                }
                else
                {
                    statement.bindString(3, value.sourcePath);
                }
                if (value.originalPath == null)
                {
                    statement.bindNull(4);
                }
                else
                {
                    statement.bindString(4, value.originalPath);
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // the readers below turn any nonzero value back into true.
                final int _tmp = value.delete ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, value.time);
                statement.bindLong(7, value.fileType);
                // duration is stored as text, so it goes through the same null check as the paths
                // rather than bindLong.
                if (value.duration == null)
                {
                    statement.bindNull(8);
                }
                else
                {
                    statement.bindString(8, value.duration);
                }
                if (value.appName == null)
                {
                    statement.bindNull(9);
                }
                else
                {
                    statement.bindString(9, value.appName);
                }
            }
        }
        ;
        this.deletionAdapterOfNotifyFileBean = new androidx.room.EntityDeletionOrUpdateAdapter<NotifyFileBean>(__db)
        {
            @Override
            public String createQuery()
            {
                // Only the id identifies the row; a bean whose id matches no row deletes nothing
                // and raises no error.
                return "DELETE FROM `tab_notify_file` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotifyFileBean value)
            {
                statement.bindLong(1, value.id);
            }
        }
        ;
        this.updateAdapterOfNotifyFileBean = new androidx.room.EntityDeletionOrUpdateAdapter<NotifyFileBean>(__db)
        {
            @Override
            public String createQuery()
            {
                // The id appears twice, once in SET and once in WHERE, and both are bound from
                // value.id (indexes 1 and 10), so the row is found by its own id and keeps it. OR
                // ABORT makes a constraint violation throw, which rolls back the caller's
                // transaction.
                return
                    "UPDATE OR ABORT `tab_notify_file` SET `id` = ?,`fileName` = ?,`sourcePath` = ?,`originalPath` = ?,`delete` = ?,`time` = ?,`fileType` = ?,`duration` = ?,`appName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotifyFileBean value)
            {
                // Indexes 1 to 9 follow the same column order as the insert adapter, so a column
                // change must be made in both bind methods.
                statement.bindLong(1, value.id);
                if (value.fileName == null)
                {
                    statement.bindNull(2);
                }
                else
                {
                    statement.bindString(2, value.fileName);
                }
                if (value.sourcePath == null)
                {
                    statement.bindNull(3);
                }
                else
                {
                    statement.bindString(3, value.sourcePath);
                }
                if (value.originalPath == null)
                {
                    statement.bindNull(4);
                }
                else
                {
                    statement.bindString(4, value.originalPath);
                }
                final int _tmp = value.delete ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, value.time);
                statement.bindLong(7, value.fileType);
                if (value.duration == null)
                {
                    statement.bindNull(8);
                }
                else
                {
                    statement.bindString(8, value.duration);
                }
                if (value.appName == null)
                {
                    statement.bindNull(9);
                }
                else
                {
                    statement.bindString(9, value.appName);
                }
                // Index 10 fills the WHERE placeholder with the same id as index 1.
                statement.bindLong(10, value.id);
            }
        }
        ;
        this.preparedStmtOfUpdate = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                // Three placeholders in order: the flag as 0 or 1, the exact time, then the
                // sourcePath; a row changes only if it matches both time and sourcePath.
                return
                    "UPDATE tab_notify_file SET `delete` = ? WHERE time = ? AND sourcePath = ? ";
            }
        }
        ;
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                // With no WHERE clause, executing this empties the whole table.
                return "delete FROM tab_notify_file";
            }
        }
        ;
    }

    /**
     * Deletes each given bean's row by id in one transaction, so either all deletions commit or,
     * if an exception is thrown, none do.
     */
    @Override
    public void delete(final NotifyFileBean ... word)
    {
        // Room's guard that throws if this blocking call is made while a suspending transaction is
        // active on the database.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try
        {
            // handleMultiple runs the shared DELETE once per bean in array order; an empty array
            // runs nothing, and the transaction still commits.
            this.deletionAdapterOfNotifyFileBean.handleMultiple(word);
            this.db.setTransactionSuccessful();
        }
        finally
        {
            // Runs on success and on failure alike; if setTransactionSuccessful was not reached,
            // ending the transaction rolls it back.
            this.db.endTransaction();
        }
    }


    /**
     * Builds a DELETE with one IN placeholder per list element and binds the ids in list order.
     * For example, ids [3, 7] give IN (?,?) with 3 bound at index 1 and 7 at index 2. Elements are
     * cast to Integer, so an element of any other type throws ClassCastException while binding.
     */
    @Override
    public void deleteByIds(List ids)
    {
        this.db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tab_notify_file WHERE id IN (");
        final int _inputSize = ids.size();
        // appendPlaceholders writes the comma-separated question marks, so the SQL text depends on
        // the list size and is compiled anew on each call instead of using a shared statement.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : (List<Integer>) ids)
        {
            // A null element is bound as SQL NULL; id IN (NULL) matches no row, so that element
            // deletes nothing.
            if (_item == null)
            {
                _stmt.bindNull(_argIndex);
            }
            else
            {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // Binding happens before the transaction starts and only the execution runs inside it; the
        // transaction commits unless executeUpdateDelete throws.
        this.db.beginTransaction();
        try
        {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally
        {
            this.db.endTransaction();
        }
    }

    /**
     * Writes one bean over the row with the same id inside a transaction; a bean whose id matches
     * no row changes nothing.
     */
    @Override
    public void update(final NotifyFileBean word)
    {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try
        {
            // handle binds the bean and runs the UPDATE once; the row count it returns is
            // discarded.
            this.updateAdapterOfNotifyFileBean.handle(word);
            this.db.setTransactionSuccessful();
        }
        finally
        {
            this.db.endTransaction();
        }
    }


    /**
     * Returns every row whose delete flag equals the argument, largest time first, as a raw List
     * of NotifyFileBean.
     */
    @Override
    public List getByDeleteFlag(boolean deleted) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tab_notify_file WHERE `delete` = ? ORDER BY time DESC", 1);
        // The boolean is bound as 1 or 0, the same encoding the adapters write, so the equality
        // compares like with like.
        acquire.bindLong(1, deleted ? 1 : 0);
        this.db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory first, and null passes no
        // cancellation signal, so rows are read straight from the database until the cursor is
        // closed.
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here rather than yielding wrong values later.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "sourcePath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "originalPath");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "delete");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "time");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "fileType");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "appName");
            // getCount sizes the list to the row count, so it does not have to grow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                NotifyFileBean notifyFileBean = new NotifyFileBean();
                // Every field of the new bean is set from the row: string columns holding NULL
                // become null fields, and the flag becomes true for any nonzero value.
                notifyFileBean.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    notifyFileBean.fileName = null;
                } else {
                    notifyFileBean.fileName = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    notifyFileBean.sourcePath = null;
                } else {
                    notifyFileBean.sourcePath = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    notifyFileBean.originalPath = null;
                } else {
                    notifyFileBean.originalPath = query.getString(columnIndexOrThrow4);
                }
                notifyFileBean.delete = query.getInt(columnIndexOrThrow5) != 0;
                notifyFileBean.time = query.getLong(columnIndexOrThrow6);
                notifyFileBean.fileType = query.getInt(columnIndexOrThrow7);
                if (query.isNull(columnIndexOrThrow8)) {
                    notifyFileBean.duration = null;
                } else {
                    notifyFileBean.duration = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    notifyFileBean.appName = null;
                } else {
                    notifyFileBean.appName = query.getString(columnIndexOrThrow9);
                }
                arrayList.add(notifyFileBean);
            }
            return arrayList;
        } finally {
            // Both steps run in finally, so a throw during mapping still closes the cursor and
            // returns the pooled query; release hands the query back to Room's pool, so it must
            // not be used afterwards.
            query.close();
            acquire.release();
        }
    }

    /**
     * Finds rows whose originalPath equals the argument exactly, with no ORDER BY, so the order is
     * whatever SQLite returns.
     */
    @Override
    public List getByOriginalPath(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tab_notify_file WHERE originalPath = ?", 1);
        // A null argument is bound as SQL NULL; because originalPath = NULL is never true in SQL,
        // such a call returns an empty list rather than the rows that have a null path.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "sourcePath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "originalPath");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "delete");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "time");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "fileType");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "appName");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                NotifyFileBean notifyFileBean = new NotifyFileBean();
                notifyFileBean.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    notifyFileBean.fileName = null;
                } else {
                    notifyFileBean.fileName = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    notifyFileBean.sourcePath = null;
                } else {
                    notifyFileBean.sourcePath = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    notifyFileBean.originalPath = null;
                } else {
                    notifyFileBean.originalPath = query.getString(columnIndexOrThrow4);
                }
                notifyFileBean.delete = query.getInt(columnIndexOrThrow5) != 0;
                notifyFileBean.time = query.getLong(columnIndexOrThrow6);
                notifyFileBean.fileType = query.getInt(columnIndexOrThrow7);
                if (query.isNull(columnIndexOrThrow8)) {
                    notifyFileBean.duration = null;
                } else {
                    notifyFileBean.duration = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    notifyFileBean.appName = null;
                } else {
                    notifyFileBean.appName = query.getString(columnIndexOrThrow9);
                }
                arrayList.add(notifyFileBean);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns rows strictly older than the given time that also carry the given flag. For example,
     * time 1000 with deleted true returns a row at 999 with flag 1, but not one at 1000 and not
     * one at 999 with flag 0.
     */
    @Override
    public List<NotifyFileBean> getOlderThan(long time, boolean deleted) {
        // The 2 passed to acquire is the number of parameters and must match the placeholder
        // count.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tab_notify_file WHERE time < ? AND `delete` = ?", 2);
        acquire.bindLong(1, time);
        acquire.bindLong(2, deleted ? 1 : 0);
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "sourcePath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "originalPath");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "delete");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "time");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "fileType");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "appName");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                NotifyFileBean notifyFileBean = new NotifyFileBean();
                notifyFileBean.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    notifyFileBean.fileName = null;
                } else {
                    notifyFileBean.fileName = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    notifyFileBean.sourcePath = null;
                } else {
                    notifyFileBean.sourcePath = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    notifyFileBean.originalPath = null;
                } else {
                    notifyFileBean.originalPath = query.getString(columnIndexOrThrow4);
                }
                notifyFileBean.delete = query.getInt(columnIndexOrThrow5) != 0;
                notifyFileBean.time = query.getLong(columnIndexOrThrow6);
                notifyFileBean.fileType = query.getInt(columnIndexOrThrow7);
                if (query.isNull(columnIndexOrThrow8)) {
                    notifyFileBean.duration = null;
                } else {
                    notifyFileBean.duration = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    notifyFileBean.appName = null;
                } else {
                    notifyFileBean.appName = query.getString(columnIndexOrThrow9);
                }
                arrayList.add(notifyFileBean);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }


    /**
     * Inserts all given beans in one transaction; if any row fails, the exception propagates and
     * no row from this call is kept.
     */
    @Override
    public void insert(final NotifyFileBean ... word)
    {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try
        {
            // insert runs the shared INSERT once per bean; ids assigned by the database are not
            // copied back into the beans.
            this.insertionAdapterOfNotifyFileBean.insert(word);
            this.db.setTransactionSuccessful();
        }
        finally
        {
            this.db.endTransaction();
        }
    }

    /**
     * Loads every row of the table; the query has no ORDER BY, so the order is whatever SQLite
     * returns.
     */
    @Override
    public List<NotifyFileBean> getAll() {
        int i;
        // The zero means the query has no parameters to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tab_notify_file", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final List<NotifyFileBean> _result = new ArrayList<NotifyFileBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotifyFileBean _item;
                _item = new NotifyFileBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _item.fileName = null;
                }
                else
                {
                    _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                }
                if (_cursor.isNull(_cursorIndexOfSourcePath))
                {
                    _item.sourcePath = null;
                }
                else
                {
                    _item.sourcePath = _cursor.getString(_cursorIndexOfSourcePath);
                }
                if (_cursor.isNull(_cursorIndexOfOriginalPath))
                {
                    _item.originalPath = null;
                }
                else
                {
                    _item.originalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                }
                // i holds the raw stored flag; any nonzero value maps to true, matching the 1 or 0
                // written by the adapters.
                i = _cursor.getInt(_cursorIndexOfDelete);
                _item.delete = (i != 0);
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
                if (_cursor.isNull(_cursorIndexOfDuration))
                {
                    _item.duration = null;
                }
                else
                {
                    _item.duration = _cursor.getString(_cursorIndexOfDuration);
                }
                if (_cursor.isNull(_cursorIndexOfAppName))
                {
                    _item.appName = null;
                }
                else
                {
                    _item.appName = _cursor.getString(_cursorIndexOfAppName);
                }
                _result.add(_item);
            }
            // An empty table yields an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed because every column is mapped directly to a String, long, int
     * or boolean.
     */
    public static List<Class<?>> getRequiredConverters()
    {
        return Collections.emptyList();
    }
}
