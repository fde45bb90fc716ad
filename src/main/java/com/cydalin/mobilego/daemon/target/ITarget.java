/*
 * Defines the data records the daemon exchanges, all nested in the marker interface ITarget, which
 * each exchangeable record implements directly or through BaseRecord. BaseRecord gives a record a
 * string id, a previous oldId and an EIState, and setState turns a leading '+', '-' or '=' into
 * insert, delete or update. The change-set builders (buildChangeSet, diffItems) walk a record and
 * its child lists and copy only the oldId/id pairs of inserted items. They return null when
 * nothing was counted. Several types encode raw byte arrays as Base64 text, and PrimaryItem folds
 * two primary flags into one value from 0 to 2.
 */
package com.cydalin.mobilego.daemon.target;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.cydalin.recovery.DiskInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Members declared inside an interface are implicitly public and static, so every nested class
 * here can be created without any enclosing instance, and the int fields are compile-time
 * constants.
 */
public interface ITarget {
    /**
     * These four values line up with the 0 to 3 codes that DiskEntry.type documents for its own
     * field.
     */
    public static final int DISKTYPE_IMG = 0;         // 图片
    public static final int DISKTYPE_VIDEO = 1;        // 视频
    public static final int DISKTYPE_AUDIO = 2;        // 音频
    public static final int DISKTYPE_FILE = 3;         // 文件

    /**
     * Notification record whose fields are filled and read directly by other code; the only
     * behaviour is turning the icon bytes into text.
     */
    public class TNotify implements ITarget, Serializable {
        public int type;

        /**
         * Returns null both when bitmap is null and when it is a zero-length array, so callers
         * cannot tell those two cases apart from the result. With Base64.DEFAULT (no NO_WRAP flag)
         * the encoded text may contain line breaks.
         */
        public String bitmapToBase64()
        {
            String bitmapString = null;

            if(this.bitmap != null && this.bitmap.length != 0)
            {
                bitmapString = Base64.encodeToString(bitmap, Base64.DEFAULT);
            }

            return bitmapString;
        }

        public long time;
        public String pckName;
        public int flags;

        public String title;

        public String text;

        public String summaryText;

        public String textLines;
        public String tickerText;

        /*--- icon*/
        public byte[] bitmap ;

        public String subText;
    }

    /**
     * Contact record whose child lists hold typed sub-items; buildChangeSet reduces it to the id
     * pairs created by an insert.
     */
    public class ContactInfo extends ContactRecord {
        public NameInfo names; // 姓名信息单元
        public String contact_id;                 // 联系人Raw id
        public String starred;                    // 喜爱
        public PhotoData icon;
        public ArrayList<LabeledValue> numbers; // 号码
        public ArrayList<LabeledValue> emails;  // e-mail
        public ArrayList<LabeledValue> ims;    // 即时通讯 Instant Message
        public ArrayList<LabeledValue> events;  // 日期事件 Anniversaries and Debut Events
        public ArrayList<PostalAddress> addresses; // 地址s
        public ArrayList<OrganizationInfo> organizations; // 公司
        public ArrayList<ValueItem> sipAddresses; // 网络电话地址
        public ArrayList<ValueItem> groupIds; // 分组
        public ArrayList<ValueItem> websites; // 网址
        public ArrayList<ValueItem> nickNames; // 昵称
        public ArrayList<ValueItem> notes;     // 备注

        public String custom_ringtone;          // 定制地铃声

        /**
         * Mutable counter passed by reference into each buildSubList call, so that every list can
         * add to one shared total that buildChangeSet checks at the end. It is an inner
         * (non-static) class, so an instance needs an enclosing ContactInfo, which buildChangeSet
         * supplies through this.
         */
        public class ChangeCounter{
            public int iCount;
        }

        /**
         * Adds to the caller's list in place when one is given and returns that same list; only a
         * null list causes a new one to be created. Callers must store the return value, because
         * on null input the new list exists nowhere else.
         */
        public ArrayList appendToList(ArrayList arySub,BaseRecord objSub)
        {
            ArrayList aryRet;

            if( arySub != null )
            {
                aryRet = arySub;
            }
            else
            {
                aryRet = new ArrayList();
            }

            aryRet.add( objSub );

            return aryRet;
        }

        /**
         * Builds a sparse ContactInfo that carries only what a store operation created or cleared,
         * counting each contribution in cc. For example, a contact in update state with one
         * inserted phone number gives iCount 2 and a result holding the contact id and a
         * one-element numbers list. A contact in none state with no child changes gives iCount 0
         * and null.
         */
        public ContactInfo buildChangeSet() {
            ContactInfo ci = new ContactInfo();
            ChangeCounter cc = new ChangeCounter();
            cc.iCount = 0;

            // For an inserted contact, the result maps the previous oldId to the new id and keeps
            // the insert state.
            if( state == EIState.insert )
            {
                ci.oldId = oldId;
                ci.id = id;
                ci.state = state;
                cc.iCount++;
            }

            // Only insert and delete states of the name add to the result; none, update and error
            // fall through the switch unchanged.
            if(names != null && names.state != null) {
                NameInfo tempName;
                switch (names.state) {
                    case insert:
                        tempName = new NameInfo();
                        if(names.displayName != null)
                        {
                            tempName.displayName = names.displayName;
                        }
                        // Only the new id (and display name, if any) is carried; the name's oldId
                        // is not copied here.
                        tempName.id = names.id;
                        ci.names = tempName;
                        cc.iCount++;
                        break;
                    case delete:
                        tempName = new NameInfo();
                        // A deleted name is reported as a NameInfo whose id is the single
                        // character '.' (C_ClearText), used as a clear marker rather than a real
                        // id.
                        tempName.id = String.valueOf( BaseRecord.C_ClearText );
                        ci.names = tempName;
                        cc.iCount++;
                        break;
                }
            }

            // The photo follows the same rule as the name: insert carries the id, delete carries
            // the '.' marker, and other states are skipped.
            if(icon != null && icon.state != null) {
                PhotoData tempIcon;
                switch(icon.state) {
                    case insert:
                        tempIcon = new PhotoData();
                        tempIcon.id = icon.id;
                        ci.icon = tempIcon;
                        cc.iCount++;
                        break;
                    case delete:
                        tempIcon = new PhotoData();
                        tempIcon.id = String.valueOf( BaseRecord.C_ClearText );
                        ci.icon = tempIcon;
                        cc.iCount++;
                        break;
                }
            }

            // Each call passes the result's own list (still null at this point) so buildSubList
            // can create it only if an inserted item is found; a list with no inserts stays null
            // in the result.
            ci.numbers = buildSubList( numbers, ci.numbers, cc );
            ci.emails = buildSubList( emails, ci.emails, cc );
            ci.ims = buildSubList( ims, ci.ims, cc );
            ci.events = buildSubList( events, ci.events, cc );
            ci.addresses = buildSubList( addresses, ci.addresses, cc );
            ci.organizations = buildSubList( organizations, ci.organizations, cc );
            ci.sipAddresses = buildSubList( sipAddresses, ci.sipAddresses, cc );
            ci.groupIds = buildSubList( groupIds, ci.groupIds, cc );
            ci.websites = buildSubList( websites, ci.websites, cc );
            ci.nickNames = buildSubList( nickNames, ci.nickNames, cc );
            ci.notes = buildSubList( notes, ci.notes, cc );

            // Account name and type are copied whenever present but do not increment the counter,
            // so on their own they never turn a null result into a non-null one.
            if( account_name != null )
            {
                ci.account_name = account_name;
            }

            if( account_type != null )
            {
                ci.account_type = account_type;
            }

            // An update always counts once, so an updated contact always produces a non-null
            // change set carrying its id.
            if( state == EIState.update )
            {
                ci.id = id;
                cc.iCount++;
                if(names != null && names.displayName != null)
                {
                    // This replaces any NameInfo built by the switch above, so for an update the
                    // result keeps only the display name and not the name's id.
                    ci.names = new NameInfo();
                    ci.names.displayName = names.displayName;
                }
            }

            // A count of zero means no insert, delete or update was found anywhere, and null tells
            // the caller there is nothing to report.
            if( cc.iCount <= 0 )
            {
                return null;
            }
            else
            {
                return ci;
            }
        }

        // The item kind is taken from the first element of the list
        public final ArrayList buildSubList( ArrayList oldList, ArrayList newList, ChangeCounter cc ) {
            ArrayList aryNewList = newList;
            Class itemClass = null;

            if( oldList != null )
            {
                for( Object objItem : oldList )
                {
                    if( itemClass == null )
                    {
                        itemClass = objItem.getClass();
                    }

                    if(((BaseRecord) objItem).state == EIState.insert) {

                        BaseRecord newItem = null;

                        if( itemClass.equals( LabeledValue.class ) )
                        {
                            newItem = new LabeledValue();
                        }
                        else if( itemClass.equals( ValueItem.class ) )
                        {
                            newItem = new ValueItem();
                        }
                        else if( itemClass.equals( PostalAddress.class ) )
                        {
                            newItem = new PostalAddress();
                        }
                        else if( itemClass.equals( OrganizationInfo.class ) )
                        {
                            newItem = new OrganizationInfo();
                        }
                        else //not support
                        {
                            break;
                        }

                        newItem.oldId = ((BaseRecord)objItem).oldId;
                        newItem.id = ((BaseRecord)objItem).id;

                        aryNewList = appendToList( aryNewList, newItem );
                        cc.iCount++;
                    }
                }
            }

            return aryNewList;
        }
    }

    /**
     * Structured name of a contact; the change-set code reads only displayName and the inherited
     * id and state.
     */
    public class NameInfo extends PrimaryItem {
        public String displayName;               // 显示的名字.
        public String familyName;                // 姓
        public String phoneticFamily;            // 对应the family_name的英文音标标识
        public String middleName;                // 中间姓名
        public String phoneticMiddle;            // 对应middle_name的英文音标标识
        public String givenName;                 // 名字
        public String phoneticGiven;             // 对应given_name的英文音标标识
        public String prefix;                    // Prefix (e.g., Sir)
        public String suffix;                    // Suffix (e.g., Jr.)
    }

    /**
     * Contact photo; the change-set code carries only its id, never the bytes in data.
     */
    public class PhotoData extends PrimaryItem {

        public byte[] data;                     // 头像数据或缩略图数据

        /**
         * Returns null when data is null or empty, otherwise the Base64 text of the bytes.
         */
        public String dataToBase64()
        {
            String dataString = null;

            if(this.data != null && this.data.length != 0)
            {
                dataString = Base64.encodeToString(data, Base64.DEFAULT);
            }

            return dataString;
        }

        /**
         * Set photo data from base64 encoded string
         */
        public void setDataFromBase64(String dataString)
        {
            // An empty string (length 0) clears the photo and marks it for deletion. A null
            // argument fails both tests and leaves data and state untouched, while any non-empty
            // string is decoded and replaces data without changing state.
            if(isEmptyString(dataString))
            {
                // set empty data
                data = null;
                state = EIState.delete;
            }
            else if(dataString != null && dataString.length() > 0)
            {
                data = Base64.decode(dataString, Base64.DEFAULT);
            }
        }
    }

    /**
     * Value with its own type label; unlike PostalAddress and OrganizationInfo it declares type
     * itself instead of inheriting it from LabeledItem.
     */
    public class LabeledValue extends PrimaryItem {
        public String value;
        public String type;    // 号码类型，如Home，Work
    }

    public class ValueItem extends PrimaryItem {
        public String value;
    }

    public class PostalAddress extends LabeledItem {
        public String street;                   // Street
        public String pobox;                    // Post office box
        public String neighborhood;             // 居民区（e.g.,Downtown)
        public String city;                     // City
        public String region;                   // State/Province
        public String postcode;                 // Postal code
        public String country;                  // Country
        public String formattedAddress;         // 联合的地址格式
    }

    public class OrganizationInfo extends LabeledItem {
        public String company;                   // 公司
        public String jobDescription;            // 工作描述
        public String title;                     // 工作title
        public String officeLocation;            // the location of the employee's office
        public String symbol;                    // 工作公司的Symbol
        public String phoneticName;
        public String department;                // 部门
    }

    /**
     * Display options held as private fields behind getters and setters; the setters take an int
     * and treat any non-zero value as true.
     */
    public class DisplaySettings implements ITarget {
        // data
        private int mInfoType;
        private boolean mSetScreenAlwaysLightFlag;
        private boolean mAdjustScreenBrightnessFlag;

        // constructor
        public DisplaySettings() {
            // A new object starts with info type 0 and both flags off.
            mInfoType = INFO_TYPE_DEFAULT;
            mSetScreenAlwaysLightFlag = false;
            mAdjustScreenBrightnessFlag = false;
        }

        // method
        public boolean getAdjustScreenBrightnessFlag() {
            return mAdjustScreenBrightnessFlag;
        }

        public int getInfoType() {
            return mInfoType;
        }

        public boolean getScreenAlwaysLightFlag() {
            return mSetScreenAlwaysLightFlag;
        }

        /**
         * For example, setAdjustScreenBrightnessFlag(5) or (-1) turns the flag on, and only 0
         * turns it off.
         */
        public void setAdjustScreenBrightnessFlag(int nFlag) {
            if (0 != nFlag) {
                mAdjustScreenBrightnessFlag = true;
            } else {
                mAdjustScreenBrightnessFlag = false;
            }
        }

        public void setInfoType(int nType) {
            mInfoType = nType;
        }

        public void setScreenAlwaysLightFlag(int nFlag) {
            if (0 != nFlag) {
                mSetScreenAlwaysLightFlag = true;
            } else {
                mSetScreenAlwaysLightFlag = false;
            }
        }

        public static final int INFO_TYPE_DEFAULT = 0x00000000;
    }

    /**
     * Input-method exchange record. mInfoType is meant to hold one of the INFO_TYPE_* codes below,
     * but the constructor starts it at 0, which matches none of them.
     */
    public class InputMethodInfo implements ITarget {
        // data
        private int mInfoType;
        private String mContentId;
        private String mContent;
        private boolean mFocusStatus;
        private boolean mStartupStatus;
        private String mCurImeId;
        private String mSectionText;

        // constructor
        public InputMethodInfo() {
            mInfoType = 0;
            mContentId = null;
            mContent = null;
            mFocusStatus = false;
            mStartupStatus = false;
            mCurImeId = null;
            mSectionText = null;
        }

        // method
        public String getContent() {
            return mContent;
        }

        public String getContentId() {
            return mContentId;
        }

        public String getCurImeId() {
            return mCurImeId;
        }


        public boolean getFocusStatus() {
            return mFocusStatus;
        }

        public int getInfoType() {
            return mInfoType;
        }

        /**
         * Reads mSectionText; setSelectText writes the same field.
         */
        public String getSelectText() {
            return mSectionText;
        }

        public boolean getStartupStatus() {
            return mStartupStatus;
        }


        public void setContent(String strContent) {
            mContent = strContent;
        }

        public void setContentId(String strContentId) {
            mContentId = strContentId;
        }

        public void setCurImeId(String strCurImeId) {
            mCurImeId = strCurImeId;
        }

        public void setFocusStatus(boolean bFocusStatus) {
            mFocusStatus = bFocusStatus;
        }

        public void setInfoType(int nInfoType) {
            mInfoType = nInfoType;
        }

        public void setSelectText(String strSectionText) {
            mSectionText = strSectionText;
        }


        public void setStartupStatus(boolean bStartupStatus) {
            mStartupStatus = bStartupStatus;
        }


        /**
         * Info type codes numbered 1 to 5; setInfoType accepts any int without checking it against
         * them.
         */
        public static final int INFO_TYPE_SET_TEXT = 0x00000001;
        public static final int INFO_TYPE_GET_CURIME = 0x00000002;


        public static final int INFO_TYPE_GET_SELECTTEXT = 0x00000003;
        public static final int INFO_TYPE_NOTIFY_FOCUS = 0x00000004;
        public static final int INFO_TYPE_NOTIFY_USE = 0x00000005;

    }

    public class RootElevateInfo implements ITarget {
        /**
         * The type field is compared as a string, so the value is "1" and not the integer 1.
         */
        public static final String TYPE_ROOT_ELEVATE = "1" ;
        public String type ; //1:root elevate
    }

    public class WallpaperInfo implements ITarget {
        public String lockscreendata;
        public String lockscreenwallpaper;
        public String homescreendata;
        public String homescreenwallpaper;
    }

    /**
     * Installed-application record. permissions starts as an empty list and isAdd starts true, so
     * a freshly built object never has a null permission list.
     */
    public class TInstalledAppInfo implements ITarget {

        public enum Type {
            single,
            list,
            pic,
            packagename,
            runningapp
        }

        public String packageName;
        public String appName;
        public String location;
        public String memory;
        public List<String> permissions = new ArrayList<String>();
        public String isRunning;
        public byte[] icon;
        public Type type;
        public String versionName;
        public String versionCode;
        public long size;
        public int isCanMove;
        public String dataSize;
        public String cacheSize;
        public int isExtStorage; // whether the APP is installed in the external storage.
        public int uid;
        public int isSystem;  // whether the APP is system APP
        public String sourceDir = null;
        public boolean isAdd = true;
        public long installDate; //APP安装时间

        /**
         * Same encoding as the other Base64 helpers: a null or empty icon yields null.
         */
        public String getIconBase64()
        {
            String iconString = null;

            if(this.icon != null && this.icon.length != 0)
            {
                iconString = Base64.encodeToString(this.icon, Base64.DEFAULT);
            }

            return iconString;
        }
    }

    public class RecommendInfo implements ITarget {
        public String clickRecommend;
    }

    /**
     * Per-category count and sizes; it does not implement ITarget and is only used as a field of
     * the summary records below.
     */
    public class StorageUsage {
        public int count;
        public long totalSize;
        public long sdPathSize;
        public long sdextPathSize;
    }

    public class DiskUsageSummary implements ITarget {
        public StorageUsage audio;
        public StorageUsage file;
        public StorageUsage image;
        public boolean isTrash;
        public StorageUsage video;
    }

    public class BackupSummary implements ITarget {
        public StorageUsage audio;
        public StorageUsage image;
        public StorageUsage video;
        public StorageUsage userApp;
        public StorageUsage allApp;
        public String contact;
        public String contactgroup;
        public String mms;
        public String sms;
        public String calllog;
        public String event;
        public String mmssize;
    }

    public enum MediaState {
        none,
        mounted,
        unmounted,
        shared,
        removed,
        clearfinish,
        wipefinish,
        failed
    }

    public class StorageInfo implements ITarget {
        public long memTotal;
        public long memAvailable;
        public long sdTotal;
        public long sdAvailable;
        public long sdextTotal;
        public long sdextAvailable;
        public String sdPath;
        public String sdextPath;
        public boolean isPathCanWrite;
        public MediaState mediaState;
        public int mounted;
        public boolean isShared;
    }

    public enum MemberType {
        contact,
        data,
        group,
        sms,
        calander,
        event,
        reminder
    }

    /**
     * A group member or parent entry whose kind is parsed from text into MemberType.
     */
    public class MemberItem extends BaseRecord {
        public MemberType type;
        public String error;
        protected String errorType; //unrecognized member type value
        public String text;

        /**
         * MemberType.valueOf matches the exact constant name and is case-sensitive, so "sms" sets
         * type while "SMS" throws, and the catch records the raw text in errorType while leaving
         * type as it was. A successful parse clears errorType; a null value changes neither field.
         */
        public void setMemberType(String value) {
            if(value != null )
            {
                try {
                    type = MemberType.valueOf(value);
                    errorType = null;
                }
                catch( RuntimeException ex ){
                    errorType = value;
                }
            }
        }
    }

    public class ParentItemGroup extends MemberItem {
        public ArrayList<MemberItem> items;
        public String parentText;
        public String parentId;

        /**
         * Creates the list on first use, so items stays null until something is added.
         */
        public void addItem( MemberItem objSub )
        {
            if( items == null )
            {
                items = new ArrayList<MemberItem>();
            }

            items.add( objSub );
        }

        /**
         * Reduces this group to the entries that need reporting: inserted entries whose id
         * actually changed, and entries in error state together with their error text. Example:
         * children A (insert, oldId "t1", id "7"), B (insert, oldId and id both "9") and C (error)
         * give a result holding A and C with iCount 2. Delete, update and none entries are
         * skipped.
         */
        public ParentItemGroup diffItems() {
            ParentItemGroup pig = new ParentItemGroup();

            int iCount = 0;
            if( state == EIState.insert )
            {
                // An insert whose id equals its oldId produced no new id, so it is not reported
                // and not counted.
                if( !id.equals( oldId ) ) {
                    pig.oldId = oldId;
                    pig.id = id;
                    pig.state = state;
                    iCount++;
                }
            }
            else
            if( state == EIState.error )
            {
                // An error state reports the id and error text without any oldId.
                pig.id = id;
                pig.error = error;
                pig.state = state;
                iCount++;
            }

            if( items != null ) {
                MemberItem tempItem;
                for (MemberItem objItem : items) {
                    if (objItem.state == EIState.insert) {
                        if (objItem.id.equals(objItem.oldId)) {
                            continue;
                        }
                        tempItem = new MemberItem();
                        tempItem.oldId = objItem.oldId;
                        tempItem.id = objItem.id;
                        tempItem.state = objItem.state;
                        pig.addItem(tempItem);
                    } else if (objItem.state == EIState.error) {
                        tempItem = new MemberItem();
                        tempItem.id = objItem.id;
                        tempItem.error = objItem.error;
                        tempItem.state = objItem.state;
                        pig.addItem(tempItem);
                    } else {
                        continue;
                    }

                    iCount++;
                }
            }

            // Null means neither the group nor any child had a reportable insert or error.
            if( iCount <= 0 )
            {
                return null;
            }

            return pig;
        }
    }

    public class GroupMember extends BaseRecord
    {
        public String audioId;        //related audio file id
        public String order;         //order in group
    }

    /**
     * Contact group and its members; buildChangeSet reports only the id pairs created by inserts.
     */
    public class ContactGroup extends BaseRecord {
        public String name;
        public ArrayList<GroupMember> members;

        /**
         * Unlike ContactInfo, an update on the group itself does not count: an updated group with
         * no inserted members returns null. Example: update state plus two inserted members gives
         * a result with the group id and a two-element members list.
         */
        public ContactGroup buildChangeSet(){
            ContactGroup cg = new ContactGroup();

            int iCount = 0;

            if( state == EIState.insert )
            {
                cg.oldId = oldId;
                cg.id = id;
                cg.state = state;
                iCount++;
            }

            if( members != null )
            {
                GroupMember newMember;
                for( GroupMember member : members )
                {
                    if( member.state == EIState.insert ) {
                        newMember = new GroupMember();
                        newMember.oldId = member.oldId;
                        newMember.id = member.id;
                        if( cg.members == null ){
                            cg.members = new ArrayList<>();
                        }
                        cg.members.add( newMember );
                        iCount++;
                    }
                }
            }

            // The group id is attached only when member inserts were found, so the receiver knows
            // which group they belong to.
            if( state == EIState.update && iCount > 0 )
            {
                cg.id = id;
            }

            if( iCount <= 0 )
            {
                return null;
            }
            else
            {
                return cg;
            }
        }
    }

    /**
     * Lifecycle state of a record; BaseRecord.setState maps the leading character of a marker
     * string onto insert, delete or update.
     */
    enum EIState {
        none,
        insert,
        update,
        delete,
        error // exception
    }

    /**
     * Common base for identifiable records: the current id, the id it had before (oldId), and an
     * EIState saying what happened to it.
     */
    public abstract class BaseRecord implements ITarget, IdRecord {
        /**
         * Marker characters matched against the first character of the string passed to setState;
         * C_ClearText is public because change sets use it as an id meaning cleared.
         */
        private static final char C_InsertId = '+';
        private static final char C_DeleteId = '-';
        private static final char C_UpdateId = '=';
        public static final char C_ClearText = '.';

        public String oldId;
        public String id;
        public EIState state;

        /**
         * True only for a non-null string of length zero; null returns false, so callers can tell
         * "explicitly empty" apart from "not given".
         */
        public boolean isEmptyString( String stringValue  )
        {
            boolean bRet = false;

            if( stringValue != null )
            {
                bRet = (stringValue.length() == 0);
            }

            return bRet;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns -1 when id is null or not a valid long, since Long.parseLong throws in both
         * cases and the exception is swallowed.
         */
        public long getId_long() {
            long iRet = -1;
            try {
                iRet = Long.parseLong(id);
            } catch (Exception ex) {
            }
            return iRet;
        }

        public String getOldId() {
            return oldId;
        }

        /**
         * Moves the current id into oldId before replacing it. For example, id "tmp3" followed by
         * setId(42) leaves oldId "tmp3" and id "42", which is the pair the change-set builders
         * later copy.
         */
        public void setId(long newId) {
            oldId = id;
            id = String.valueOf(newId);
        }

        /**
         * Unlike setId(long) this leaves oldId alone, and it only sets state to none when no state
         * has been set yet.
         */
        public void setId(String newId) {
            id = newId;
            if (state == null)
                state = EIState.none;
        }

        /**
         * Only the first character is examined: "+12" gives insert, "-12" gives delete, "=12"
         * gives update. Any other character, an empty string or null leaves state as it was.
         */
        public void setState(String stairs) {
            if( stairs != null ) {
                if (stairs.length() > 0) {
                    switch (stairs.charAt(0)) {
                        case C_InsertId:
                            state = EIState.insert;
                            break;
                        case C_DeleteId:
                            state = EIState.delete;
                            break;
                        case C_UpdateId:
                            state = EIState.update;
                            break;
                    }
                }
            }

            // A record left in none (for example by setId(String)) is promoted to update here,
            // even when the marker was missing or unrecognised. A null state stays null.
            if( state == EIState.none )
            {
                state = EIState.update;
            }
        }
    }

    public class AlarmInfo extends BaseRecord{
        public List<Integer> DAYS = new ArrayList<>();
        public String EXTRA_HOUR ;
        public String EXTRA_MINUTES;
        public String EXTRA_MESSAGE;
        public boolean EXTRA_VIBRATE;
        public String EXTRA_RINGTONE;
        public boolean VALUE_RINGTONE_SILENT;
    }

    public class BookmarkInfo extends BaseRecord{
        public int bookmark;
        public String title;
        public String url;
        public String date;
    }

    /**
     * Declares its own int id, which hides the inherited String id: code reading id on this type
     * gets this field, while getId() and setId() still use BaseRecord's field.
     */
    public class LocationInfo extends BaseRecord{
        public double Latitude = 0;
        public double Longitude= 0;
        public int type = 0;
        public int id = 0;
    }

    /**
     * As in LocationInfo, this int id hides the inherited String id used by getId() and setId().
     */
    public class PhoneNumberInfo extends BaseRecord{
        public String e164_number = "";
        public String original_number = "";
        public int id = 0;
    }

    public class RingtoneSettings implements ITarget {
        public String callringtone;
        public String smsringtone;
        public String alarmringtone;
    }

    public class DaemonRootInfo implements ITarget {
        public boolean isDaemonGetRoot;

        // 检测DAEMON是否具有ROOT权限
    }

    public class AppVersionInfo implements ITarget {
        public String versionCode;
        public String versionName;
    }

    public class PortConfig implements ITarget {
        public String charset;
        public String cmdPort;
        public String dataPort;
        public String enabled;
    }

    public class RunningState implements ITarget {
        public boolean isrunning;
    }


    public class ScreenRotationInfo implements ITarget {
        public int screenRotation;
    }

    public enum ScreenState {
        off,
        on,
        percent //占比
    }

    public enum BatteryState {
        low,
        normal,
        ok
    }

    /**
     * Audio file record; inherits size, path and time fields from MediaFileInfo and id and state
     * from BaseRecord.
     */
    public class AudioInfo extends MediaFileInfo {
        public String album;
        public String albumId;
        public String artist;
        public String artistId;
        public String hasAlbumArt;
        public String year;
        public String duration;
        public String genre;
    }

    /**
     * Common fields for media files; fileSize holds the size as a number while size holds it as
     * text.
     */
    public abstract class MediaFileInfo extends BaseRecord {
        public long fileSize;
        public String title;
        public String path;
        public String size;
        public String mimetype;
        public String addtime;
        public String modifytime;
    }

    /**
     * Adds the bucket name and id shared by photos and videos.
     */
    public abstract class BucketMediaInfo extends MediaFileInfo {
        public String bucketname;
        public String bucketid;
    }

    public class PhotoInfo extends BucketMediaInfo {
        public String takenplace;
        public String capturetime;
        public String orientation;
        public String aperture;
    }


    public class VideoInfo extends BucketMediaInfo {
        public String resolution;
        public String duration;
    }

    /**
     * Plain image descriptor; it neither implements ITarget nor extends BaseRecord.
     */
    public class ImageInfo {
        public String path;
        public String type;
        public String width;
        public String height;
        public String id;
    }

    public class IdNamePair {
        public String id;
        public String name;
    }

    public class CalendarAttendee extends BaseRecord {
        public String attendeeName;
        public String attendeeEmail;
    }

    public class EventAlarm extends BaseRecord{
        public String alarmTime;
    }

    public class EventReminder extends BaseRecord {
        public String minutes;
    }

    /**
     * Calendar event with lazily created child lists for attendees, alerts and reminders.
     */
    public class CalendarEvent extends BaseRecord {
        public String calendarId;
        public String title; //name of the event
        public String calendarName;
        public String calendarAccessLevel;
        public String visible;
        public String account;
        public String timeZone;
        public String description;
        public String rrule;
        public String dtstart; //start time
        public String dtend; //end time
        public String duration;
        public String location;
        public String transparency;
        public String visibility;
        public String caName;
        public String ownerAccount;
        public String hasAlarm;
        public String originalId;
        public String syncId;
        public String originalInstanceTime;
        public String all_day;
        public String syncEvents;
        public String status;
        public String account_type;
        public String canModifyTimeZone;
        public String canOrganizerRespond; //whether you can reply
        public ArrayList<CalendarAttendee> attendees;
        public ArrayList<EventAlarm> alert;
        public ArrayList<EventReminder> reminders;

        /**
         * The three add methods each create their list on first use, so an event with no children
         * keeps those lists null.
         */
        public void addAttendee( CalendarAttendee objSub )
        {
            if( attendees == null )
            {
                attendees = new ArrayList<CalendarAttendee>();
            }

            attendees.add( objSub );
        }

        public void addAlert( EventAlarm objSub )
        {
            if( alert == null )
            {
                alert = new ArrayList<EventAlarm>();
            }

            alert.add( objSub );
        }

        public void addReminder( EventReminder objSub )
        {
            if( reminders == null )
            {
                reminders = new ArrayList<EventReminder>();
            }

            reminders.add( objSub );
        }

        /**
         * Builds a change set holding the event's new id and the id pairs of inserted reminders
         * and attendees; alerts are not scanned. Example: an updated event with one inserted
         * reminder returns an event carrying its id and a one-element reminders list, while an
         * updated event with no inserted children returns null.
         */
        public CalendarEvent buildChangeSet(){

            CalendarEvent ce = new CalendarEvent();

            int iCount = 0;

            if( state == EIState.insert )
            {
                // For an inserted event the calendar id is carried along with the oldId/id pair.
                ce.calendarId = calendarId;
                ce.oldId = oldId;
                ce.id = id;
                ce.state = state;
                iCount++;
            }

            if( reminders != null ) {
                EventReminder newReminder;
                for (EventReminder reminder : reminders) {
                    if( reminder.state == EIState.insert ) {
                        newReminder = new EventReminder();
                        newReminder.oldId = reminder.oldId;
                        newReminder.id = reminder.id;
                        ce.addReminder( newReminder );
                        iCount++;
                    }
                }
            }

            if( attendees != null ) {
                CalendarAttendee newAttendee;
                for (CalendarAttendee attendee : attendees) {
                    if( attendee.state == EIState.insert ) {
                        newAttendee = new CalendarAttendee();
                        newAttendee.oldId = attendee.oldId;
                        newAttendee.id = attendee.id;
                        ce.addAttendee( newAttendee );
                        iCount++;
                    }
                }
            }

            // As in ContactGroup, an update alone is not counted; the id is attached only when
            // inserted children exist.
            if( state == EIState.update && iCount > 0 )
            {
                ce.id = id;
            }

            if( iCount <= 0 )
            {
                return null;
            }
            else
            {
                return ce;
            }
        }
    }

    /**
     * Message record that may carry a PDU header and a list of parts.
     */
    public class SmsMessage2 extends BaseRecord {
        public String date;
        public String address;
        public String body;
        public String type;
        public String subject;
        public String locked;
        /**
         * Gson reads and writes this field under the JSON key "threadid" instead of the Java field
         * name.
         */
        @SerializedName("threadid")
        public String threadId;
        public String read;
        public String person_id;
        public String contactid;
        public String name;
        public MmsPduInfo pdu;
        public List<MmsPart> lspart;

        /**
         * Build a smsInfo2 with EIState=insert for insert operation
         */
        public SmsMessage2 buildChangeSet(){
            SmsMessage2 smsinfo = null;
            if(state == EIState.insert)
            {
                smsinfo = new SmsMessage2();
                smsinfo.oldId = oldId;
                smsinfo.id = id;
                smsinfo.state = state;
                if(lspart != null && lspart.size() > 0)
                {
                    smsinfo.lspart = new ArrayList<MmsPart>();
                    for (MmsPart item:lspart ) {
                        MmsPart mmspart = new MmsPart();
                        // MmsPart declares its own id field, which hides BaseRecord's id, so this
                        // copies the part-level field.
                        mmspart.id = item.id;
                        smsinfo.lspart.add(mmspart);
                    }
                }
            }
            return smsinfo;
        }
    }

    public class MmsPduInfo extends BaseRecord {
        public String pri;
        public String m_type;
        public String m_cls;
        public String seen;
        public String rr;
        public String m_size;
        public String ct_t;
        public String d_rpt;
        public String exp;
        public String v;
        public String sub_cs;
        public String sub;
    }

    /**
     * The id declared here hides the inherited BaseRecord id, so getId() and setId() act on a
     * different field from the one direct access reaches.
     */
    public class MmsPart extends BaseRecord {
        public String id;
        public String data;
        public String ct;
        public String cl;
        public String fn;
        public String cid;
        public String name;
        public String text;
        public String chset;
    }

    /**
     * File entry built either from explicit values or from a recovery DiskInfo; source records
     * which of the two constructors made it.
     */
    public class DiskEntry implements ITarget {
        public int id;
        public String name;
        public String path;
        public int type;  // 0 Img  1 Video 2 Audio 3 Other

        public String ext;
        public long size;
        public long mtime;          //modify time
        public String fullpath;
        public String source; //value is sdcard or trashinfo

        public DiskEntry(int id, String realPathPrefix, int type,String name,String fullpath, long size, long mtime, String ext){
            this.id = id;
            this.name = name;
            // Both path and fullpath receive the same full path.
            this.path = fullpath;
            this.type = type;
            this.ext = ext;
            this.fullpath = fullpath;
            this.size = size;
            this.mtime = mtime;
            // Entries built this way are tagged "sdcard", while the DiskInfo constructor tags them
            // "trashinfo".
            this.source = "sdcard";
        }

        /**
         * Copies each field from diskInfo and uses the given id in place of any id diskInfo may
         * have.
         */
        public DiskEntry(int id, DiskInfo diskInfo){
            this.id = id;
            this.name = diskInfo.name;
            this.path = diskInfo.fullpath;
            this.type = diskInfo.type;
            this.ext = diskInfo.ext;
            this.fullpath = diskInfo.fullpath;
            this.size = diskInfo.size;
            this.mtime = diskInfo.mtime;
            this.source = "trashinfo";
        }
    }

    public class NumberInfo implements ITarget {
        public String number;
    }

    public class ConnectedDevice implements ITarget{
        public String name;
        public String sys;
        public String unique;
        public String ip;
        public int    type;
        public String connectTime;

        public  String getConnectTime() {
            return connectTime;
        }
    }

    public class DeviceInfo2 implements ITarget {
        public String countryId; //语言国家
        public String model;
        public String brand;
        public String display;
        public String locale;
        public String manufacturer;
        public String cpu;
        public String memfree;
        public String memtotal;
        public String number;
        public String imeiNo;
        public String imsiNo;
        public String operator;
        public String bootloader;
        public String radio;     // Radio firmware rev
        public String osVersion; //system version
        public int sdk;      //API level
        public int widthPixels;
        public int heightPixels;
        public String deviceId;
        public ScreenState screenstate;
        public String batterylevel;
        public BatteryState batterystate;
        public String myRoot;
        public String phoneRoot;
        public boolean hasPermanent;
        public String googleAccount;
        public int batteryStatus;
    }

    /**
     * Adds sync bookkeeping fields shared by contacts and contact notes.
     */
    public abstract class ContactRecord extends BaseRecord {
        public String version;
        public String dirty;
        public String account_name; // Key account name
        public String account_type; // Key account type
        public String source_id;    // Key contact id on server
    }

    /**
     * Sub-item with two optional flags; null flags count as 0 in every method below.
     */
    public abstract class PrimaryItem extends BaseRecord {
        public Integer is_primary = null;
        public Integer is_super_primary = null;

        /**
         * @return 1 primary 2 super primary
         *         <p>
         *         primary is all right 1 or 2 2 is the highest
         */
        public String getPrimary() {
            int iPrimary = is_primary == null ? 0 : is_primary;
            iPrimary += is_super_primary == null ? 0 : is_super_primary;

            if (iPrimary > 2) {
                iPrimary = 2;
            } else if (iPrimary < 0) {
                iPrimary = 0;
            }

            return String.valueOf(iPrimary);
        }

        /**
         * Only raises flags: "1" sets is_primary, "2" or more sets both, and "0", a negative
         * number or text that is not a number leaves both fields unchanged, so a flag already set
         * is never cleared here.
         */
        public void setPrimary(String value) {
            if (value != null) {
                try {
                    int iPrimary = Integer.valueOf(value);
                    if (iPrimary >= 1) {
                        is_primary = 1;
                        if (iPrimary >= 2) {
                            is_super_primary = 1;
                        }
                    }
                } catch (NumberFormatException ex) {
                    //not valid number
                }
            }
        }

        /**
         * Orders by is_primary first and is_super_primary second, with null read as 0. Example:
         * (1, null) against (1, 1) returns -1, and (0, 1) against (1, null) also returns -1
         * because is_primary decides first.
         */
        public static int compareByPrimary(PrimaryItem item1, PrimaryItem item2) {
            int iPrimary1 = item1.is_primary == null ? 0 : item1.is_primary;
            int iPrimary2 = item2.is_primary == null ? 0 : item2.is_primary;

            if (iPrimary1 > iPrimary2) {
                return 1;
            } else if (iPrimary1 < iPrimary2) {
                return -1;
            } else {
                iPrimary1 = item1.is_super_primary == null ? 0 : item1.is_super_primary;
                iPrimary2 = item2.is_super_primary == null ? 0 : item2.is_super_primary;

                if (iPrimary1 > iPrimary2) {
                    return 1;
                } else if (iPrimary1 < iPrimary2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Adds a type label to a primary item; PostalAddress and OrganizationInfo get their type from
     * here.
     */
    public abstract class LabeledItem extends PrimaryItem {
        public String type;
    }

    public class ConversationInfo extends BaseRecord {
        public String address;
        public String date;
        public String message_count;
        public String snippet;
        public String read;
        public String unReadCount;
        public String delLock;

        /**
         * Returns null unless the conversation is in insert state; otherwise a copy carrying just
         * oldId, id and state.
         */
        public ConversationInfo buildChangeSet() {
            ConversationInfo conInfo = null;

            if( state == EIState.insert )
            {
                conInfo = new ConversationInfo();
                conInfo.oldId = oldId;
                conInfo.id = id;
                conInfo.state = state;
            }

            return conInfo;
        }
    }

    /**
     * shouldSync is an Integer, so it can be null when the value is not known.
     */
    public class AccountTypeInfo implements ITarget {
        public String name;
        public String type;
        public String label;
        public Integer shouldSync;
    }

    public class ContactNote extends ContactRecord {
        public String systemId;
        public String note;
        public String title;

        /**
         * Same rule as ConversationInfo: only an insert yields a non-null change set holding
         * oldId, id and state.
         */
        public ContactNote buildChangeSet() {
            ContactNote note = null;

            if( state == EIState.insert ) {
                note = new ContactNote();
                note.oldId = oldId;
                note.id = id;
                note.state = state;
            }

            return note;
        }
    }

}
