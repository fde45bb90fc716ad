/*
 * Declares inserts, deletion by entity and a full read of the stored recovery paths.
 */
package app.recover.db;

import java.util.List;

public interface RecoverPathDao {
    void insertList(List<RecoverPathEntity> list);

    void delete(RecoverPathEntity... pathEntity);

    void insert(RecoverPathEntity... pathEntity);

    List<RecoverPathEntity> getAll();
}
