/*
 * Restores deleted contacts through the Android contacts provider. recoverSelected pulls selected
 * beans out of the caller's list and batches updates that clear their DELETED flag. Beans returned
 * by recoverResultCheck then go to recoverContacts, which reinserts each one as a new raw contact
 * with name and phone rows. A bean whose insert returns a URI takes the new id and is saved to the
 * local database asynchronously; the others go back into the caller's list. classifyContacts and
 * markModified sort incoming beans by contactId into insert and modify maps, and emptyTip caches
 * the text shown for a bean with no phone.
 */
package contactsync

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import android.text.TextUtils
import com.cydalin.common.R
import com.cydalin.common.util.CollectionUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.contact.ContactHelper
import com.cydalin.contact.room.dbbean.ContactEntityBean
import com.cydalin.contact.room.dbimpl.ContactDatabase

object ContactRecovery {

    /**
     * Cached after the first non-empty lookup; while it is null or empty, every call reads the
     * resource again.
     */
    private var emptyTip: String? = null

    fun getEmptyTip(context: Context): String? {
        return try {
            if (TextUtils.isEmpty(emptyTip)) {
                emptyTip = context.getString(R.string.display_after_recovery)
            }
            emptyTip
        } catch (e: Exception) {
            // Unless throwIfDebug itself throws, any failure to load the string yields an empty
            // string rather than null.
            ThrowableUtils.throwIfDebug(e)
            ""
        }
    }

    fun getDisplayPhone(context: Context, contactEntityBean: ContactEntityBean): String? {
        val phone = contactEntityBean.phone
        // A null or empty phone is replaced by the tip, so callers always get display text for the
        // phone.
        return if (TextUtils.isEmpty(phone)) {
            getEmptyTip(context)
        } else phone
    }

    /**
     * 恢复联系人操作对象
     *
     * @return operation
     */
    fun buildUndeleteOperation(sourceId: String): ContentProviderOperation {
        // The update matches one raw contact by _ID, flagged as a sync-adapter call, and sets
        // DELETED back to 0; allowing a yield lets the provider yield between operations in a
        // large batch.
        return ContentProviderOperation.newUpdate(ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                .build())
                .withSelection(String.format("%s=?", ContactsContract.RawContacts._ID), arrayOf(sourceId))
                .withValue(ContactsContract.RawContacts.DELETED, 0)
                .withYieldAllowed(true)
                .build()

    }

    /**
     * 恢复联系人
     */
    fun recoverContacts(context: Context, deleteContact: MutableList<ContactEntityBean>, selectedList: ArrayList<ContactEntityBean>) {
        // Each contact adds exactly three operations, so contact i owns slots i*3, i*3+1 and
        // i*3+2, and i*3 is its raw contact insert. For example, the contact at index 2 uses slots
        // 6 to 8, and its name and phone rows back-reference the result of slot 6.
        val ops = ArrayList<ContentProviderOperation>()

        for ((index, contact) in selectedList.withIndex()) {
            ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI) //创建联系人
                    .withValue(RawContacts.ACCOUNT_TYPE, contact.getAccountTypeCheckName()) //新账户类型
                    .withValue(RawContacts.ACCOUNT_NAME, contact.getAccountNameCheckType())
                    .build())

            // The back reference fills RAW_CONTACT_ID with the id produced by this contact's raw
            // contact insert in the same batch.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI) //设置姓名
                    .withValueBackReference(  //第一个insert操作的结果
                            ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, index * 3) //关联的id
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                            contact.name)
                    .build())

            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)//设置电话号码
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, index * 3)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                            contact.phone)
                    .build())
        }

        try {
            // The results line up one-to-one with ops, which is why the three-per-contact layout
            // can be indexed below.
            val contentProviderResults = context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)


            val nativeRecovered = ArrayList<ContactEntityBean>()
            val newRecovered = ArrayList<ContactEntityBean>()
            // idx and number are both the list position, so idx*3 picks this bean's raw contact
            // insert result.
            for ((idx, number) in selectedList.indices.withIndex()) {
                val result = contentProviderResults[idx * 3]
                val bean = selectedList[number]
                if (result.uri != null) {
                    val path = result.uri!!.toString()

                    // Takes the last URI path segment as the new id, e.g. a URI ending in "/57"
                    // gives "57", and overwrites the bean's contactId with it.
                    val oldId = path.substring(path.lastIndexOf('/') + 1)
                    bean.contactId = oldId
                    newRecovered.add(bean)
                } else {
                    // With no URI the insert did not yield a row, so the bean stays in the deleted
                    // list.
                    nativeRecovered.add(bean)
                }
            }


            // Failed beans return to the caller's list; beans with new ids are then recorded
            // locally.
            deleteContact.addAll(nativeRecovered)

            //插入本地恢复记录
            ContactDatabase.saveContactsAsync(context, newRecovered)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the batch fails, every selected bean goes back to the deleted list, skipping any
            // already present by reference so none is added twice.
            deleteContact.addAll(selectedList.filterNot { bean -> deleteContact.any { it === bean } })
        }

    }

    /**
     * 分类联系人
     */
    fun classifyContacts(databaseContactMap: HashMap<String, ContactEntityBean>,
                         srcValues: Collection<ContactEntityBean>,
                         insertContactList: HashMap<String, ContactEntityBean>,
                         modifyContactMap: HashMap<String, ContactEntityBean>) {
        // A contactId absent from databaseContactMap means a new contact; otherwise the database
        // bean is passed first to markModified along with the incoming one.
        for (bean in srcValues) {
            val localBean = databaseContactMap[bean.contactId]
            if (localBean == null) {
                insertContactList[bean.contactId] = bean
            } else {
                markModified(modifyContactMap, localBean, bean)
            }
        }
    }

    /**
     * 标记已修改联系人
     */
    fun markModified(modifyContactMap: HashMap<String, ContactEntityBean>,
                     dbBean: ContactEntityBean, localBean: ContactEntityBean) {
        // Identical contacts are left out of the modify map entirely.
        if (localBean.isSameContact(dbBean)) {
            return
        }

        // The database bean, after clone is called with the incoming bean, is stored under its
        // contactId; a later bean with the same id overwrites the earlier entry.
        dbBean.clone(localBean)
        modifyContactMap[dbBean.contactId] = dbBean
    }

    fun recoverSelected(context: Context, srcList: MutableList<ContactEntityBean>, runnable: Runnable) {

        // With an empty list it returns without running the runnable.
        if (srcList.size == 0) {
            return
        }

        val ops = ArrayList<ContentProviderOperation>()
        val selectedList = ArrayList<ContactEntityBean>()
        var i = 0
        try {
            // i advances only past unselected beans, because removeAt shifts the next bean into
            // slot i. For [A selected, B not], A is removed, B moves to index 0, and the next pass
            // skips B.
            while (i < srcList.size) {
                val bean = srcList[i]
                if (!bean.isSelect) {
                    i++
                    continue
                }
                ops.add(buildUndeleteOperation(bean.contactId))
                selectedList.add(bean)

                srcList.removeAt(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With nothing selected it also returns without running the runnable.
        if (ops.size == 0) {
            return
        }

        try {
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)

            // Only the beans that recoverResultCheck returns are reinserted, and recoverContacts
            // returns any that fail into srcList.
            val recoveredList = ContactHelper.INSTANCE.recoverResultCheck(context, selectedList)
            if (!CollectionUtils.isEmpty(recoveredList)) {
                recoverContacts(context, srcList, recoveredList)
            }
        } catch (e: OperationApplicationException) {
            // On a provider failure the selected beans are appended back to srcList, at its end
            // rather than in their original positions.
            e.printStackTrace()
            srcList.addAll(selectedList)
        } catch (e: RemoteException) {
            e.printStackTrace()
            srcList.addAll(selectedList)
        }

        // Runs after the batch whether it succeeded or failed, but only when at least one bean was
        // selected.
        runnable.run()

    }
}
