/*
 * Declares the storage calls for notification records: inserting beans, deleting them by bean
 * list, chat name or id, bulk updating, and lookups by package, file name, path or deleted flag.
 */
package app.dao;

import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean;

import java.util.List;

public interface AppsNotifyDao {

    /**
     * Varargs, so a caller may pass a single bean, several, or an existing array.
     */
    void insert(AppsNotifyBean... appsBeans);

    void delete(List<AppsNotifyBean> appsBeans);

    void deleteChats(List<String> chatNames);

    void updateAll(List<AppsNotifyBean> appsBeans);

    List<AppsNotifyBean> getAll();

    List<AppsNotifyBean> getLastList();

    List<AppsNotifyBean> getByPkgName(String pkgName);

    List<AppsNotifyBean> getByPkgAndFileName(String pkgName, String fileName);

    List<AppsNotifyBean> getByOriginalPath(String sourcePath);

    List<AppsNotifyBean> getByPkgAndSourcePath(String pkgName, String path);

    /**
     * pkgNames takes one String here, unlike deleteByChatNames, which accepts any number of chat
     * names as varargs.
     */
    List<AppsNotifyBean> getByPkgNameAndDelete(String pkgNames, boolean deleted);

    void deleteByChatNames(String... chatNames);

    void deleteByIds(List<Integer> ids);
}
