/*
 * Declares the bulk insert, delete-all and read-all operations over AppsEntityBean rows.
 */
package app.dao;

import com.cydalin.whatsdeleted.room.dbbean.AppsEntityBean;

import java.util.List;

public interface AppsEntityDao {

    void insertAll(List appsTabEntityBeans);

    void deleteAll();

    List<AppsEntityBean> getAll();
}
