/*
 * Keeps a process-wide, in-memory copy of device contacts and compares it with a Room-backed
 * record to expose contacts that were deleted from the system. init or refresh runs
 * loadContactTask while holding the INSTANCE lock. It fills the database map, then the phone-row
 * map from the contacts provider, then the deleted raw-contact map, classifies new and changed
 * entries, writes them back and finally sets initSuccess. deletedContact hands out a copy of the
 * deleted map only after a load has finished. recoverResultCheck rereads the provider after a
 * restore and drops restored entries from the caller's list and from the deleted map.
 */
package com.cydalin.contact

import android.content.Context
import android.provider.ContactsContract
import android.text.TextUtils
import com.cydalin.common.util.PermissionUtils
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.contact.room.dbbean.ContactEntityBean
import com.cydalin.contact.room.dbimpl.ContactDatabase
import contactsync.ContactRecovery

/**
 * 联系人数据类
 *
 *
 */
enum class ContactHelper {
    INSTANCE;
    /**
     * Set false when a load starts and true at the end of loadContactTask; deletedContact reads it
     * from other threads.
     */
    @Volatile
    private var initSuccess = false
    /**
     * Stops init and refresh from starting a second load while one is marked running; it is
     * cleared at the end of loadContactTask.
     */
    @Volatile
    private var initializing = false
    /**
     * Shared empty list that deletedContact returns before a load completes.
     */
    private val emptyArrayList = ArrayList<ContactEntityBean>()
    /**
     * Deleted contacts keyed by contactId, which is the raw _id for provider rows; after a load it
     * is de-duplicated by removeSameContact.
     */
    private val mDeleteContactMap = HashMap<String, ContactEntityBean>()
    /**
     * Database records keyed by contactId, merged in with putAll on each load.
     */
    private val mDatabaseContactMap = HashMap<String, ContactEntityBean>()
    /**
     * Current provider phone rows keyed by raw_contact_id, rebuilt by loadAllContactInfo.
     */
    private val mLocalContactMap = HashMap<String, ContactEntityBean>()

    /**
     * Merges a database-only contact into the deleted map. When an entry with the same id exists,
     * it fills that entry's phone only if the phone is null or empty, so the first entry's other
     * fields win.
     */
    private fun add2DeleteMap(contact: ContactEntityBean) {
        val key = contact.contactId
        val todo = mDeleteContactMap[key]
        if (todo == null) {
            mDeleteContactMap[key] = contact
        } else {
            if (TextUtils.isEmpty(todo.phone)) {
                todo.phone = contact.phone
            }
        }
    }

    /**
     * Rebuilds mLocalContactMap from every phone data row. Because the key is raw_contact_id, a
     * contact with several numbers keeps only the last row read: rows (7, 111) then (7, 222) leave
     * phone 222. Failures go to ThrowableUtils.throwIfDebug, and the map may then be empty or
     * partly filled.
     */
    private fun loadAllContactInfo(context: Context) {
        mLocalContactMap.clear()
        try {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                contactSqlColumn, null, null, null
            ).use { cursor ->
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Columns are read by position, so they follow the order of
                        // contactSqlColumn.
                        val contactId = cursor.getString(0)
                        val name = cursor.getString(1)
                        // Spaces are stripped, so 555 123 is stored as 555123 before any
                        // comparison.
                        val phone = Regex(" ").replace(cursor.getString(2), "")
                        val accountType = cursor.getString(3)
                        val accountName = cursor.getString(4)
                        val initial = nameInitial(name)
                        val contact =
                            ContactEntityBean(contactId, name, initial, phone, accountType, accountName)
                        mLocalContactMap[contactId] = contact
                    }
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            ThrowableUtils.throwIfDebug(e)
        }
    }

    /**
     * Projection order matters, because loadAllContactInfo reads indexes 0 to 4.
     */
    private val contactSqlColumn = arrayOf(
        "raw_contact_id"
        , "display_name"
        , "data1"//phone number
        , "account_type"
        , "account_name"
    )

    /**
     * Sort key column, used for the filter, for the ordering and as the deleted contact's name.
     */
    private val selection: String
        get() = "sort_key"

    private fun loadContactTask(context: Context) {
        synchronized(INSTANCE) {
            // 加载数据库中记录
            mDatabaseContactMap.putAll(ContactDatabase.getContactMap(context))
            // Snapshot taken before the provider reads; whether it is empty decides between a
            // first import and the diff path.
            val databaseCurrentSystemContact = ArrayList(mDatabaseContactMap.values)

            // 记录系统中所有的Contact
            loadAllContactInfo(context)

            // 记录已删除的Contact
            loadDeletedContact(context)
            val newAddedContact = HashMap<String, ContactEntityBean>()
            // First run: every deleted and live entry is saved as new, and live entries overwrite
            // deleted ones with the same key because they are put last.
            if (databaseCurrentSystemContact.size == 0) {// 数据库为空，导入初始数据
                newAddedContact.putAll(mDeleteContactMap)
                newAddedContact.putAll(mLocalContactMap)
            } else {
                // 数据库不为空
                val changedContact = HashMap<String, ContactEntityBean>()
                // 获取已更新的被删除联系人
                ContactRecovery.classifyContacts(
                    mDatabaseContactMap,
                    mDeleteContactMap.values,
                    newAddedContact,
                    changedContact
                )
                // 获取已更新的未删除联系人
                ContactRecovery.classifyContacts(
                    mDatabaseContactMap,
                    mLocalContactMap.values,
                    newAddedContact,
                    changedContact
                )

                // 遍历数据库中备份的联系人数据
                for (bContact in databaseCurrentSystemContact) {
                    // 在系统联系人中，寻找该联系人
                    val sContact = mLocalContactMap[bContact.contactId]
                    // A record the database has but no current phone row matches is treated as
                    // deleted and merged through add2DeleteMap.
                    if (sContact == null) {// 数据库中有该联系人，但是系统中未查询到
                        add2DeleteMap(bContact)
                        continue
                    }
                    // 标记更新
                    ContactRecovery.markModified(changedContact, bContact, sContact)
                }


                // 处理新增的被删除的联系人
                for (contact in mDeleteContactMap.values) {
                    val key = contact.contactId
                    val todo = mDatabaseContactMap[key]
                    if (todo == null) {//删除联系人不在记录中，新增
                        newAddedContact[key] = contact
                        continue
                    }
                    if (contact.isSameContact(todo)) {
                        continue
                    }
                    //记录与最新数据不同，更新记录数据
                    contact.clone(todo)
                    changedContact[key] = contact
                }
                // Updates are written on this thread, while new entries are saved asynchronously
                // below.
                ContactDatabase.updateContacts(context, changedContact)
            }

            // 保存新增的联系人
            ContactDatabase.saveContactsAsync(context, ArrayList(newAddedContact.values))
            // Runs after saveContactsAsync took its copy, so the database stores every deleted entry while the list
            // returned to callers is de-duplicated.
            removeSameContact(mDeleteContactMap)
            // The flags flip only after removeSameContact, so deletedContact exposes the map only
            // after de-duplication.
            initSuccess = true
            initializing = false
        }
    }

    /**
     * Keeps only raw contacts with deleted == 1, keyed by raw _id. The sort key becomes the name.
     * The phone comes from the database record found by raw _id, or is empty.
     */
    private fun loadDeletedContact(context: Context) {
        // Only raw contacts with a non-null sort key are read, ordered by it with localized
        // collation.
        val selectionClause = selection + " IS NOT NULL"
        val sorts = selection + " COLLATE LOCALIZED ASC"
        try {
            context.contentResolver.query(
                ContactsContract.RawContacts.CONTENT_URI,
                null, selectionClause, null, sorts
            ).use { cursor ->
                if (cursor != null) {
                    if (cursor.count > 0) {
                        while (cursor.moveToNext()) {
                                // A row that fails to read is skipped, and the remaining rows are
                                // still processed.
                                try {
                                    val deleted = cursor.getInt(cursor.getColumnIndex("deleted"))
                                    if (deleted == 1) {
                                        val id = cursor.getInt(cursor.getColumnIndex("_id"))
                                            .toString()
                                        val contactIdColumn =
                                            cursor.getColumnIndex("contact_id")
                                        val contactId = cursor.getInt(contactIdColumn).toString()
                                        val sortKey = cursor.getString(cursor.getColumnIndex(selection))
                                        // Looked up by raw _id, so this relies on
                                        // mDatabaseContactMap being loaded first, as
                                        // loadContactTask does.
                                        val numberContact = mDatabaseContactMap[id]
                                        val phone = numberContact?.phone ?: ""
                                        val contact = ContactEntityBean(
                                            id,
                                            sortKey,
                                            nameInitial(sortKey),
                                            phone
                                        )
                                        mDeleteContactMap[contact.contactId] = contact
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a background load only when both permissions are granted and no load is marked
     * running; otherwise the call does nothing.
     */
    fun init(context: Context) {
        if (hasContactPermissions(context) && !initializing) {
            // Reset before the task is queued, so deletedContact returns the empty list until the
            // new load completes.
            initSuccess = false
            initializing = true
            ThreadUtils.execute { loadContactTask(context) }
        }
    }

    /**
     * 恢复结果校验，如果系统中无该联系人，则认为恢复失败
     */
    fun recoverResultCheck(
        context: Context,
        recoverItemList: MutableList<ContactEntityBean>
    ): ArrayList<ContactEntityBean> {
        // Rereads the provider under the lock, then splits the caller's items by whether their
        // contactId appears among the current phone rows. E.g. items 3 and 9 with only 3 present:
        // the result is [9], and recoverItemList keeps only 9.
        val recoverFailList = ArrayList<ContactEntityBean>()
        val recoverSuccessList = ArrayList<ContactEntityBean>()
        synchronized(INSTANCE) {
            loadAllContactInfo(context)
            for (contact in recoverItemList) {
                val key = contact.contactId
                val todo = mLocalContactMap[key]
                if (todo == null) {
                    recoverFailList.add(contact)
                } else {
                    recoverSuccessList.add(contact)
                }
            }
            removeRecoverSuccessContact(recoverSuccessList, recoverItemList)
        }
        return recoverFailList
    }

    /**
     * 从待恢复列表中删除已恢复过的记录
     *
     * @param recoverSuccessList 已恢复的联系人集合
     * @param list               待恢复的联系人集合
     */
    private fun removeRecoverSuccessContact(
        recoverSuccessList: ArrayList<ContactEntityBean>,
        list: MutableList<ContactEntityBean>
    ) {
        // With nothing restored, both the list and the deleted map are left unchanged.
        if (recoverSuccessList.size == 0) {
            return
        }
        for (contact in recoverSuccessList) {
            // Removing the entry here means the next deletedContact read no longer lists a
            // restored contact, without a reload.
            mDeleteContactMap.remove(contact.contactId)
            list.remove(contact)
        }
    }

    /**
     * Returns a fresh copy of the map's values after a successful load, so changes to the returned
     * list do not alter the map.
     */
    val deletedContact: ArrayList<ContactEntityBean>
        get() {
            return if (initSuccess) {
                ArrayList(mDeleteContactMap.values)
            } else emptyArrayList
        }


    /**
     * Works in two passes. The first keeps one contact per group that isSameContact matches,
     * keeping the first met in map order. The second drops any kept entry that matches a live
     * contact. E.g. deleted A, A' and B, with B still on the phone, leave only A.
     */
    private fun removeSameContact(deleteContacts: HashMap<String, ContactEntityBean>) {
        // An empty map is left untouched.
        if (deleteContacts.size > 0) {
            val deletedByDifferentName = HashMap<String, ContactEntityBean>()
            for (contact in deleteContacts.values) {
                var isNewContact = true
                for (bCon in deletedByDifferentName.values) {
                    if (contact.isSameContact(bCon)) {
                        isNewContact = false
                        break
                    }
                }
                if (isNewContact) {
                    val key = contact.contactId
                    deletedByDifferentName[key] = contact
                }
            }
            for (localContact in mLocalContactMap.values) {
                for (bCon in deletedByDifferentName.values) {
                    if (localContact.isSameContact(bCon)) {
                        deletedByDifferentName.remove(bCon.contactId)
                        // Breaking right after the removal stops iteration over the map that was
                        // just changed, which would otherwise throw
                        // ConcurrentModificationException.
                        break
                    }
                }
            }
            // The caller's map is refilled in place, so mDeleteContactMap keeps its identity.
            deleteContacts.clear()
            deleteContacts.putAll(deletedByDifferentName)
        }
    }

    /**
     * Uses the same guards as init, but runs the load on the calling thread and returns once it
     * finishes.
     */
    fun refresh(context: Context) {
        if (hasContactPermissions(context) && !initializing) {
            initSuccess = false
            initializing = true
            loadContactTask(context)
        }
    }

    /**
     * Clears selection on a background thread under the INSTANCE lock, so it waits for any running
     * load and is not finished when the call returns.
     */
    fun setSelectFalse() {
        ThreadUtils.execute {
            synchronized(INSTANCE) {       //将所有进行同步lock对象进行同步
                for (contact in mDeleteContactMap.values) {
                    contact.isSelect = false
                }
                for (contact in mDatabaseContactMap.values) {
                    contact.isSelect = false
                }
                for (contact in mLocalContactMap.values) {
                    contact.isSelect = false
                }
            }
        }
    }

    companion object {
        //得到联系人姓名首字母
        private fun nameInitial(name: String?): String {
            // A null or empty name gets N as its initial; otherwise the first UTF-16 char is used.
            return if (name == null || name.length == 0) "N" else firstChar(name)
        }

        fun firstChar(chinese: String): String {
            return try {
                // An empty string makes substring throw, which yields an empty result.
                chinese.substring(0, 1)
            } catch (e: Exception) {
                ""
            }
        }

        fun hasContactPermissions(context: Context): Boolean {
            // Both read and write contact permissions are required.
            return PermissionUtils.hasPermission(context, "android.permission.READ_CONTACTS") && PermissionUtils.hasPermission(context, "android.permission.WRITE_CONTACTS")
        }

        fun getPermissions(): Array<String> {
            return arrayOf(
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS"
            )
        }
    }
}
