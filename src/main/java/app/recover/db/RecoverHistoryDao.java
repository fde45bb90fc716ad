/*
 * Declares a list insert, a varargs insert and a full read of the recovery history table.
 */
package app.recover.db;

import java.util.List;

public interface RecoverHistoryDao {
    void insertList(List<RecoverHistoryEntity> list);

    void insert(RecoverHistoryEntity... historyEntities);

    List<RecoverHistoryEntity> getAll();
}
