/*
 * Declares the storage calls for keyword records: listing, batch insert, delete and update, single
 * update, and clearing every row.
 */
package app.dao;

import com.cydalin.whatsdeleted.room.dbbean.KeywordsEntityBean;

import java.util.LinkedList;
import java.util.List;

public interface KeywordsDao {

    List<KeywordsEntityBean> getAllByDesc();

    void insertAll(List<KeywordsEntityBean> appsBeans);

    void delete(List<KeywordsEntityBean> appsBeans);

    void updateAll(LinkedList<KeywordsEntityBean> appsBeans);

    void update(KeywordsEntityBean appsBeans);

    void deleteAll();
}
