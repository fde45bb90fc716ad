/*
 * Declares operations on NotifyBean records: lookups filtered by a package string, a chat name, a
 * timestamp or a boolean flag; bulk insert and update; a flag update keyed by id and name; and
 * deletes by a chat-name list or an id list.
 */
package app.dao;

import com.cydalin.whatsdeleted.room.dbbean.NotifyBean;

import java.util.List;

public interface NotifyDao {
  void update(NotifyBean notifyBean);

  List<NotifyBean> getByNameAndFlag(String pkg, boolean deleted);

  List<NotifyBean> getByTimeAndFlag(long now, boolean deleted);

  List<NotifyBean> getByTimeAndName(long now, String pkg);

  List<NotifyBean> getByChatName(String chatName);

  List<NotifyBean> getByName(String pkg);

  List<NotifyBean> getAll();

  List<NotifyBean> getLastList();

  void insertAll(NotifyBean... members);

  void deleteBeans(List<String> chatNames);

  void updateAll(List<NotifyBean> beans);

  void updateFlags(boolean aBoolean, boolean aBoolean2, long id, String name);

  void deleteByIds(List<Integer> notifyIds);
}
