/*
 * Declares the storage calls for file-notification records: batch insert, listing, setting the
 * deleted flag by original path, and removal by id.
 */
package app.dao;

import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyFileBean;

import java.util.List;

public interface AppsNotifyFileDao {
    void insert(AppsNotifyFileBean... appsBeans);

    List<AppsNotifyFileBean> getAll();

    void updateDeleteByOriginalPath(boolean deleted, String path);

    void deleteByIds(List<Integer> ids);
}
