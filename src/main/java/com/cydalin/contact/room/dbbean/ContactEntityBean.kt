/*
 * Room entity for one row of the contact table, holding a contact's id, name, head, phone and
 * optional account type and name. Identity checks compare chosen fields with null-safe equality.
 * compareTo orders contacts by name, and isSelect is a screen-only flag.
 */
package com.cydalin.contact.room.dbbean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.cydalin.common.util.ThrowableUtils

@Entity(tableName = "tab_contact")
class ContactEntityBean(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo(name = "contactId")
    var contactId: String,
    @ColumnInfo(name = "name")
    var name: String?,
    @ColumnInfo(name = "head")
    var head: String,
    @ColumnInfo(name = "phone")
    var phone: String,
    @ColumnInfo(name = "accountType")
    var accountType: String?,//账号
    @ColumnInfo(name = "accountName")
    var accountName: String?,
) : Comparable<ContactEntityBean?>{
    /**
     * Room does not store this flag, so a bean loaded from the database starts unselected.
     */
    @Ignore
    var isSelect:Boolean = false

    /**
     * Both secondary constructors pass id 0, which Room's autoGenerate treats as unset and
     * replaces with a new key on insert.
     */
    constructor(contactId: String, name: String?, head: String, phone: String) : this(0, contactId, name, head, phone, null,null)
    constructor(contactId: String, name: String?, head: String, phone: String,accountType: String?,accountName: String?) : this(0, contactId, name, head, phone, accountType,accountName)

    /**
     * Copies contactId, name, head and phone from another bean; the id, account fields and
     * selection flag stay unchanged.
     */
    fun clone( localBean: ContactEntityBean) {
        contactId = localBean.contactId
        name = localBean.name
        head = localBean.head
        phone = localBean.phone
    }

    private fun isEquals(source: String?, target: String?): Boolean {
        return if (source == null) target == null else source == target
    }

    /**
     * Matches on contactId and name only, so a contact whose phone or head changed still matches.
     */
    fun equalsDelete(bean: ContactEntityBean): Boolean {
        try {
            return (isEquals(bean.contactId, this.contactId) && isEquals(bean.name, this.name))
        } catch (e: java.lang.Exception) {
            ThrowableUtils.throwIfDebug(e)
            return false
        }
    }

    /**
     * Compares name, head and phone but not contactId; a null argument gives false.
     */
    fun isSameContact(bean: ContactEntityBean?): Boolean {
        try {
            return if (bean == null) false else (isEquals(bean.name, this.name)
                    && isEquals(bean.head, this.head)
                    && isEquals(bean.phone, this.phone))
        } catch (e: java.lang.Exception) {
            ThrowableUtils.throwIfDebug(e)
            return false
        }
    }

    fun hasAccount(): Boolean {
        // True only when both account fields are non-null and non-empty.
        return !(accountName == null || accountType == null || accountName!!.isEmpty() || accountType!!.isEmpty())
    }

    fun getAccountNameCheckType(): String? {

        return if (accountType == null) null else accountName
    }

    fun getAccountTypeCheckName(): String? {
        return if (accountName == null) null else accountType
    }

    override fun compareTo(other: ContactEntityBean?) : Int {
        if(other==null){
            return 1
        }
        // The comparison ignores case, so "bob" sorts after "Alice". A null name sorts after any
        // non-null name, and two null names compare equal.
        val localSize = if (other.name == null) (if (name == null) 0 else -1) else {
            if(name==null) 1 else name!!.compareTo(other.name!!, true)
        }
        return localSize
    }

    override fun toString(): String {
        return "{\"id\":\"${id}\"," +
                "\"contactId\":\"${contactId}\"," +
                "\"name\":\"${name}\"," +
                "\"head\":\"${head}\"," +
                "\"phone\":\"${phone}\"," +
                "\"select\":\"${isSelect.toString()}\"," +
                "\"type\":\"${accountType.toString()}\"," +
                "\"accountName\":\"${accountName.toString()}\"}"
    }
}
