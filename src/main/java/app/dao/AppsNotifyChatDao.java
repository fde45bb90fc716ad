/*
 * Declares the operations on notification chat records: varargs insert, single and bulk update,
 * deletion by id list or chat name, and lookups by package, chat name, package plus chat-name
 * fragment, or content fragment.
 */
package app.dao;

import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyChatBean;

import java.util.List;

public interface AppsNotifyChatDao {

    void insert(AppsNotifyChatBean... users);

    void update(AppsNotifyChatBean appsNotifyChatBean);

    void updateAll(List appsNotifyChatBeans);

    void deleteByIds(List beans);

    void deleteByChatName(String chatName);

    List<AppsNotifyChatBean> getAll();

    List<AppsNotifyChatBean> getByPkgName(String pkgName);

    List<AppsNotifyChatBean> getByChatName(String chatName);

    List<AppsNotifyChatBean> searchByChatNameAndPkg(String pkgName, String chatName);

    List<AppsNotifyChatBean> searchByContent(String searchStr);
}
