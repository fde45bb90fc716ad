/*
 * Declares the batch insert, update and delete operations and the full read that callers use for
 * stored contact beans.
 */
package app.contact.dao;

import com.cydalin.contact.room.dbbean.ContactEntityBean;

import java.util.Collection;
import java.util.List;

public interface ContactDao {
        void update(Collection<ContactEntityBean> contacts);

        void insert(Collection<ContactEntityBean> contacts);

        void delete(Collection<ContactEntityBean> contacts);

        List<ContactEntityBean> getAllByDesc();

}
