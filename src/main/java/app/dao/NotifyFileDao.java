/*
 * Declares the data-access operations for notify-file records: batch insert and delete, delete by
 * id list, single update, and lookups by delete flag, age or original path.
 */
package app.dao;

import com.cydalin.whatsdeleted.room.dbbean.NotifyFileBean;

import java.util.List;

public interface NotifyFileDao
{
    void insert(NotifyFileBean... word);

    void delete(NotifyFileBean ... word);

    void deleteByIds(List ids);

    void update(NotifyFileBean word);

    List<NotifyFileBean> getAll();

    List getByDeleteFlag(boolean word);

    List<NotifyFileBean> getOlderThan(long time, boolean deleted);

    List getByOriginalPath(String word);

}
