/*
 * Declares the storage calls for chat records: listing all or by package or chat id, inserting,
 * bulk and single update, and removal by id list or by package.
 */
package app.dao;

import com.cydalin.whatsdeleted.room.dbbean.NotifyChatBean;

import java.util.List;

public interface NotifyChatDao {

    List<NotifyChatBean> getAll();

    List<NotifyChatBean> getByPkgName(String pkgName);

    List<NotifyChatBean> getByChatId(String chatId);

    void insert(NotifyChatBean... appsBeans);

    void deleteList(List<Integer> ids);

    void updateAll(List<NotifyChatBean> appsBeans);

    void update(NotifyChatBean notifyChatEntity);

    void deleteByPkgName(String pkgName);
}
