/*
 * Room database over the contact table, built lazily as one shared instance per process.
 * getContactMap loads every stored contact into a map keyed by contactId, with spaces removed from
 * phone numbers. The save, update and delete helpers skip empty input and write through the DAO.
 */
package com.cydalin.contact.room.dbimpl

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.contact.dao.ContactDao
import com.cydalin.common.module.app.AppModuleApplication
import com.cydalin.common.util.CollectionUtils
import com.cydalin.common.util.ThreadUtils
import database.DatabaseNames
import com.cydalin.contact.room.dbbean.ContactEntityBean
import java.util.HashMap

@Database(entities = [ContactEntityBean::class], version = 2,exportSchema = true, autoMigrations = [], views = [])
abstract class ContactDatabase : RoomDatabase() {

    abstract fun contactDao(): ContactDao

    companion object {
        @Volatile
        private var mInstance: ContactDatabase? = null

        /**
         * Double-checked locking on the volatile field builds the database once. A null context
         * falls back to the application object. If that is also null, or building throws, the
         * method returns null and a later call tries again.
         */
        fun getDatabase(context: Context?): ContactDatabase? {
            if (mInstance == null) {
                synchronized(ContactDatabase::class.java) {
                    try {
                        if (mInstance == null) {
                            val databaseContext = context ?: AppModuleApplication.sApplication
                            if (databaseContext != null) {
                                mInstance = buildDatabase(databaseContext.applicationContext)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return mInstance
        }

        /**
         * Throws if context is null; getDatabase passes the application context so the instance
         * holds no activity.
         */
        fun buildDatabase(context: Context?) : ContactDatabase {
            val databaseBuilder = Room.databaseBuilder(context!!,
                ContactDatabase::class.java, DatabaseNames.CONTACT)
            return databaseBuilder.build()
        }

        fun getContactMap(context: Context): Map<String, ContactEntityBean> {
            val dataBase = getDatabase(context) ?: return HashMap()
            var dbContactList = dataBase!!.contactDao().getAllByDesc()
            val bookList = if (dbContactList!=null){
                ArrayList(dbContactList!!)
            } else {
                null
            }

            if (bookList == null || bookList.size == 0) {
                return HashMap()
            }
            val bookMap: MutableMap<String, ContactEntityBean> = HashMap()
            for (itemBook in bookList) {
                // Removes plain spaces only, so "12 34 56" becomes "123456"; the change is made to
                // the loaded bean in memory.
                val phone = Regex(" ").replace(itemBook.phone, "")
                itemBook.phone = phone
                // A later row with the same contactId replaces an earlier one, so the map keeps
                // the last one in the DAO's order.
                bookMap[itemBook.contactId] = itemBook
            }
            return bookMap
        }

        fun saveContactsAsync(context: Context, modifyContactList:List<ContactEntityBean>?) {
            if (CollectionUtils.isEmpty(modifyContactList)) {
                return
            }
            val dataBase = getDatabase(context) ?: return
            // Only inserts run off the calling thread, and this method returns before the insert
            // finishes; update and delete below run synchronously.
            ThreadUtils.execute { dataBase.contactDao().insert(modifyContactList) }
        }

        fun updateContacts(context: Context, modifyContactList:HashMap<String, ContactEntityBean>) {
            if (modifyContactList.size == 0) {
                return
            }
            getDatabase(context)?.contactDao()?.update(modifyContactList.values)
        }

        fun deleteContacts(application: Context, modifyContactList:HashMap<String, ContactEntityBean>) {
            if (modifyContactList.size == 0) {
                return
            }
            val dataBase = getDatabase(application) ?: return
            dataBase.contactDao()?.delete(modifyContactList.values)
        }
    }
}
