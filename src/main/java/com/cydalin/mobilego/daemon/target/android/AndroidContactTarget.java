/*
 * Reads, writes and deletes device contacts through the Android contacts provider, turning raw
 * contacts and their data rows into ITarget.ContactInfo records and back. Reads merge two cursors
 * sorted by raw contact id. queryRawContacts supplies the raw contact rows, and one Data query
 * supplies every data row, which readDataRow sends by MIME type to a per-kind helper. Writes go
 * the other way: each DataHelper subclass fills ContentValues from a record and inserts, updates
 * or deletes it by the record's state, while insertContact batches all inserts after creating the
 * raw contact. All helpers share the outer contentResolver, which the public entry points reassign
 * from the context, and GroupHelper's cached group cursor must be opened before a read pass and
 * closed after it.
 */
package com.cydalin.mobilego.daemon.target.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.SipAddress;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;
import android.provider.ContactsContract.Settings;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.target.AppListOperations;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.ITarget.BaseRecord;
import com.cydalin.mobilego.daemon.target.ProgressListener;
import com.cydalin.mobilego.daemon.util.AppLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Besides contact rows, it lists the accounts contacts can be stored under, via getAppList.
 */
public class AndroidContactTarget extends ContentTarget implements
		AppListOperations {
	/**
	 * Builds the account list from two sources: the provider's per-account Settings rows, then
	 * AccountManager accounts of the GoogleAccount type that have no Settings row yet. Entries are
	 * unique by account name, and the first row with a given name wins even if its type differs.
	 * Returns null both when the Settings query fails and when nothing is left after filtering.
	 */
	@Override
    public ITarget.AccountTypeInfo[] getAppList() {
		final String[] projection = new String[] {
				Settings.ACCOUNT_NAME,  Settings.ACCOUNT_TYPE, Settings.SHOULD_SYNC
		};
		final String PhoneModel = Build.MODEL;
		final String PhoneBrand = Build.MANUFACTURER;
    	Cursor cur = contentResolver.query(Settings.CONTENT_URI, projection, null, null, null);
        if (cur != null) {
        	ITarget.AccountTypeInfo tmpAccountTypeInfo = null;
            List<ITarget.AccountTypeInfo> listAccountTypeInfo = new ArrayList<ITarget.AccountTypeInfo>();
            if (cur.moveToFirst()) {
                do {
                	tmpAccountTypeInfo = new ITarget.AccountTypeInfo() ;
                	tmpAccountTypeInfo.name = cur.getString(0);
                    // A null or empty name or type becomes "", so the equals calls in the
                    // duplicate checks below never meet null.
                    if (TextUtils.isEmpty(tmpAccountTypeInfo.  name))
                    	tmpAccountTypeInfo.  name = "";

                    tmpAccountTypeInfo.type = cur.getString(1);
                    if (TextUtils.isEmpty(tmpAccountTypeInfo.type))
                    	tmpAccountTypeInfo.type = "";

                    // shouldSync is read as an int from SHOULD_SYNC; accounts added later from
                    // AccountManager get 0.
                    tmpAccountTypeInfo.shouldSync = cur.getInt(2);

        			KLog.i("name=" + tmpAccountTypeInfo.name + " type=" + tmpAccountTypeInfo.type);
        			// On one device model, rows of this account type are left out of the list.
        			if ("Liquid MT".equalsIgnoreCase(PhoneModel) && "com.android.contacts.mycard".equalsIgnoreCase(tmpAccountTypeInfo.type))
        				continue;


        			// Rows of this SIM account type are left out on devices of this manufacturer.
        			if ("Samsung".equalsIgnoreCase(PhoneBrand) && "vnd.sec.contact.sim".equalsIgnoreCase(tmpAccountTypeInfo.type)) {
            			continue;
        			}

                	// Linear duplicate check by name only: with Settings rows ("a","x") and
                	// ("a","y"), only ("a","x") is kept.
                	boolean bfound = false;
                    for (ITarget.AccountTypeInfo accountTypeInfo : listAccountTypeInfo) {
                    	if (accountTypeInfo.  name.equals(tmpAccountTypeInfo.  name)) {
                      		bfound = true;
                       		break;
                    	}
                	}
                	if (!bfound) {
                		listAccountTypeInfo.add(tmpAccountTypeInfo);
                	}
                } while (cur.moveToNext());
            }
            // The Settings cursor is closed before AccountManager is queried; it is not needed
            // past this point.
            cur.close();
            ITarget.AccountTypeInfo userAccountTypeInfo = null;
            AccountManager am = AccountManager.get(context);
            // getAccounts returns accounts of every type on the device, so the type checks below
            // narrow them down.
            Account accounts[] = am.getAccounts();
            for (Account account : accounts) {
    			KLog.i("account name=" + account.name + " type=" + account.type);
            	// Accounts of these types are skipped before the GoogleAccount check.
            	if ("com.htc.sync.provider.weather".equalsIgnoreCase(account.type) ||
            			"com.htc.android.Stock".equalsIgnoreCase(account.type) ||
            			"com.htc.stock".equalsIgnoreCase(account.type) ||
            			"com.htc.showme".equalsIgnoreCase(account.type) ||
            			"com.htc.newsreader".equalsIgnoreCase(account.type)
            			) {
            		continue;
            	}

    			// Only accounts of the GoogleAccount type can be added from AccountManager; all
    			// other types are dropped here.
    			if(account.type.equals(GoogleAccount)){
    				if ("Liquid MT".equalsIgnoreCase(PhoneModel) && "com.android.contacts.mycard".equalsIgnoreCase(account.type))
    					continue;

    				boolean bfound = false;
                    for (ITarget.AccountTypeInfo accountTypeInfo : listAccountTypeInfo) {
                    	if (accountTypeInfo.  name.equals(account.name)) {
                      		bfound = true;
                       		break;
                    	}
                	}

                	// An account with no Settings row of the same name is still offered, with
                	// shouldSync 0.
                	if (!bfound) {
                		userAccountTypeInfo = new ITarget.AccountTypeInfo();
                		userAccountTypeInfo.  name = account.name;
                		userAccountTypeInfo.type = account.type;
                		userAccountTypeInfo.shouldSync = 0;
                		listAccountTypeInfo.add(userAccountTypeInfo);
                	}
    			}
            }
            // An empty list is reported as null rather than as an empty array.
            return listAccountTypeInfo.isEmpty() ? null :
            	listAccountTypeInfo.toArray(new ITarget.AccountTypeInfo[0]);

        }
        return null;
	}

	/**
	 * True when the list is null or empty, or when its first element ranks below item by
	 * compareByPrimary. Only the first element is compared. readDataRow's quick mode uses it to
	 * decide whether a phone or email joins the list.
	 */
	public final boolean isBefore(ArrayList clist, ITarget.PrimaryItem item) {
		return (clist == null || clist.size() <= 0) ||
			ITarget.PrimaryItem.compareByPrimary((ITarget.PrimaryItem)clist.get(0), item) < 0;
	}

	/**
	 * Deletes all given raw contacts in one provider call by building an "_id in (...)" selection
	 * from their ids; ids 4, 7 and 9 give "_id in (4,7,9)". Returns the provider's row count, or 0
	 * for null or empty input without calling the provider.
	 */
	public int deleteRawContacts(ITarget.ContactInfo[] deletelist) {
		if (deletelist == null || deletelist.length == 0) {
			return 0;
		}

		// The resolver is taken fresh from the context, as the other entry points do.
		contentResolver = context.getContentResolver();
    	int len = deletelist.length;
    	String wIDs ="";
    	for (int i=0; i<len; i++)
    		wIDs += deletelist[i].getId_long() + ",";
    	wIDs = "_id in (" +
    		wIDs.substring(0, wIDs.length() - ",".length()) + ")";
    	Uri deleteUri = RawContacts.CONTENT_URI;
		int rowNum = contentResolver.delete(deleteUri, wIDs, null);
		return rowNum;
	}

	/**
	 * Copies one Data cursor row into contact according to its MIME type. The cursor must use
	 * Data_PROJECTION, since column 0 is the data id and the helpers read fixed column indexes.
	 * Names, photos and group memberships are read the same way in both modes. With isQuick, only
	 * phones, emails, one birthday and one nickname are kept, and photo bytes are not loaded;
	 * without it every supported kind is appended. A null mimetype leaves contact unchanged.
	 */
	public final void readDataRow(Cursor c,
			ITarget.ContactInfo contact, String mimetype, boolean isQuick) {
		if (mimetype == null)
			return;

		final long dataId = c.getLong(0);
		if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
			ITarget.NameInfo name = iContactName.readName(c, dataId);
			// One name is kept per contact: a later name row replaces the stored one only when the
			// stored one ranks lower by compareByPrimary, so a higher-ranked name survives later
			// plain ones.
			if (contact.names != null) {
				//
				// Check primary fields
				//
				if (ITarget.PrimaryItem.compareByPrimary(contact.names, name) >= 0)
					return;
			}
			contact.names = name;
		} else if (Photo.CONTENT_ITEM_TYPE.equals(mimetype)) {
			ITarget.PhotoData pdata = new ITarget.PhotoData();
			pdata.setId(dataId);
			readPrimaryFlags(c, pdata);
			// Same rule as names: at most one photo, chosen by its primary flags.
			if (contact.icon != null) {
				//
				// Check primary fields
				//
				if (ITarget.PrimaryItem.compareByPrimary(contact.icon, pdata) >= 0)
					return;
			}
			// In quick mode the photo keeps its id and flags, but data stays null and the blob is
			// not read.
			if (!isQuick)
				pdata.data =c.getBlob(PHOTO_DATA15);
			contact.icon = pdata;
		} else if (GroupMembership.CONTENT_ITEM_TYPE.equals(mimetype)) {
			ITarget.ValueItem groupData = iContactGroup.readGroup(c, dataId);
			// readGroup returns null for a membership with no group id, or whose group is missing
			// from the open group cursor; such rows are dropped.
			if (groupData != null)
				contact.groupIds = contact.appendToList(contact.groupIds, groupData);
		} else if (isQuick) {
			// isQuick
		    if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
		    	final ITarget.LabeledValue ph = iContactNumber.readPhone(c, dataId);
		    	// Quick mode keeps a phone only when the list is empty or its first entry ranks
		    	// below the new one.
		    	if (isBefore(contact.numbers, ph))
		    		contact.numbers = contact.appendToList(contact.numbers, ph);
		    } else if (Email.CONTENT_ITEM_TYPE.equals(mimetype)) {
				final ITarget.LabeledValue em = iContactEmail.readEmail(c, dataId);
		    	if (isBefore(contact.emails, em))
		    		contact.emails = contact.appendToList(contact.emails, em);
			}  else if (Event.CONTENT_ITEM_TYPE.equals(mimetype)) {
				final ITarget.LabeledValue ev = iContactEvent.readEvent(c, dataId);
				// Quick mode keeps one birthday: the first is appended, and each later one
				// overwrites index 0, so the last birthday row read wins. Other event types are
				// ignored.
				if (iContactEvent.hasBirthdayType(ev)) {
					if (contact.events == null || contact.events.size() <= 0)
						contact.events = contact.appendToList(contact.events, ev);
					else
						contact.events.set(0, ev);
				}
			}  else if (Nickname.CONTENT_ITEM_TYPE.equals(mimetype)) {
				// Only the first nickname row is read in quick mode; later ones are not even
				// parsed.
				if (contact.nickNames == null || contact.nickNames.size() == 0) {
					final ITarget.ValueItem nick = iContactNickname.readNickname(c, dataId);
					contact.nickNames = contact.appendToList(contact.nickNames, nick);
				}
			}
		} else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
			final ITarget.LabeledValue ph = iContactNumber.readPhone(c, dataId);
			contact.numbers = contact.appendToList(contact.numbers, ph);
		} else if (Email.CONTENT_ITEM_TYPE.equals(mimetype)) {
			final ITarget.LabeledValue em = iContactEmail.readEmail(c, dataId);
			contact.emails = contact.appendToList(contact.emails, em);
		} else if (Im.CONTENT_ITEM_TYPE.equals(mimetype)) {
			final ITarget.LabeledValue im = iContactIm.readIm(c, dataId);
			contact.ims = contact.appendToList(contact.ims, im);
		} else if (Event.CONTENT_ITEM_TYPE.equals(mimetype)) {
			final ITarget.LabeledValue ev = iContactEvent.readEvent(c, dataId);
			contact.events = contact.appendToList(contact.events, ev);
		} else if (StructuredPostal.CONTENT_ITEM_TYPE.equals(mimetype)) {
			final ITarget.PostalAddress pa = iContactAddress.readAddress(c, dataId);
			contact.addresses = contact.appendToList(contact.addresses, pa);
		} else if (Organization.CONTENT_ITEM_TYPE.equals(mimetype)) {
			final ITarget.OrganizationInfo org = iContactOrganization.readOrganization(c, dataId);
			contact.organizations = contact.appendToList(contact.organizations, org);
		} else if (Website.CONTENT_ITEM_TYPE.equals(mimetype)) {
			final ITarget.ValueItem site = iContactWebsite.readWebsite(c, dataId);
			contact.websites = contact.appendToList(contact.websites, site);
		} else if (Nickname.CONTENT_ITEM_TYPE.equals(mimetype)) {
			final ITarget.ValueItem nick = iContactNickname.readNickname(c, dataId);
			contact.nickNames = contact.appendToList(contact.nickNames, nick);
		} else if (Note.CONTENT_ITEM_TYPE.equals(mimetype)) {
			final ITarget.ValueItem nt = iContactNote.readNote(c, dataId);
			contact.notes = contact.appendToList(contact.notes, nt);
		} else if (iContactSipAddress != null && iContactSipAddress.getMimeType().equals(mimetype)) {
			final ITarget.ValueItem sip = iContactSipAddress.readSipAddress(c, dataId);
			contact.sipAddresses = contact.appendToList(contact.sipAddresses, sip);
		}
	}

	/**
	 * Copies IS_PRIMARY and IS_SUPER_PRIMARY from columns 13 and 14 of Data_PROJECTION into the
	 * item.
	 */
	public final void readPrimaryFlags(Cursor c, ITarget.PrimaryItem item) {
		item.is_primary = c.getInt(Data_IS_PRIMARY);
		item.is_super_primary = c.getInt(Data_IS_SUPER_PRIMARY);
	}

	/**
	 * Maps StructuredName rows; columns 1 to 9 of Data_PROJECTION are the name fields, so readName
	 * depends on that projection's order.
	 */
	public class NameHelper extends DataHelper {
		@Override
		public String getMimeType() {
			return StructuredName.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillName((ITarget.NameInfo)br, values);
		}

		public ITarget.NameInfo readName(Cursor c, long id) {
			ITarget.NameInfo name = new ITarget.NameInfo();
			name.setId(id);
			readPrimaryFlags(c, name);
			name.displayName = c.getString(Data_DISPLAY_NAME);
			name.givenName = c.getString(Data_GIVEN_NAME);
			name.familyName = c.getString(Data_FAMILY_NAME);
			name.prefix = c.getString(Data_PREFIX);
			name.middleName = c.getString(Data_MIDDLE_NAME);
			name.suffix = c.getString(Data_SUFFIX);
			name.phoneticGiven = c.getString(Data_PHONETIC_GIVEN_NAME);
			name.phoneticMiddle = c.getString(Data_PHONETIC_MIDDLE_NAME);
			name.phoneticFamily = c.getString(Data_PHONETIC_FAMILY_NAME);
			return name;
		}

		/**
		 * A name counts as empty when existData reports nothing for both given and family name,
		 * even if display name, prefix or phonetic parts are set. updateContact deletes such a
		 * name, and insertContact does not write it.
		 */
		public boolean isNameEmpty(ITarget.NameInfo name) {
			return (existData(name.givenName) + existData(name.familyName)) == 0;
		}

		/**
		 * Writes the primary flags and each name column through updateColumn, then returns true,
		 * so a name row is written even when only some fields are set.
		 */
		public boolean fillName(ITarget.NameInfo name, ContentValues values) {
	    	putPrimaryFlags(name, values);
	    	updateColumn(values, StructuredName.DISPLAY_NAME, name.displayName);
	    	updateColumn(values, StructuredName.GIVEN_NAME, name.givenName);
	    	updateColumn(values, StructuredName.FAMILY_NAME, name.familyName);
	    	updateColumn(values, StructuredName.PREFIX, name.prefix);
	    	updateColumn(values, StructuredName.MIDDLE_NAME, name.middleName);
	    	updateColumn(values, StructuredName.SUFFIX, name.suffix);
	    	updateColumn(values, StructuredName.PHONETIC_GIVEN_NAME, name.phoneticGiven);
	    	updateColumn(values, StructuredName.PHONETIC_MIDDLE_NAME, name.phoneticMiddle);
	    	updateColumn(values, StructuredName.PHONETIC_FAMILY_NAME, name.phoneticFamily);
			return true;
		}

	}
	
	/**
	 * Photo rows are handled outside DataHelper. updateContact picks among these three methods by
	 * whether the photo has data and an id.
	 */
	public class PhotoHelper {
	    /**
	     * Deletes the photo's Data row by id and returns 0 without calling the provider if there
	     * is no id.
	     */
	    public int deletePhoto(ITarget.PhotoData pic) {
	    	if (pic == null || pic.getId() == null)
	    		return 0;
	    	final long dataId = pic.getId_long();
			Uri deleteUri = ContentUris.withAppendedId(
					android.provider.ContactsContract.Data.CONTENT_URI, dataId);
			int rowNum = contentResolver.delete(deleteUri, null, null);
			if (rowNum > 0) {
				pic.state = ITarget.EIState.delete;
			} else if (rowNum == 0) {
				// nothing was deleted: still treat the photo as removed
				pic.state = ITarget.EIState.delete;
				return 1;
			}
			return rowNum;
	    }

		/**
		 * Inserts a Photo row for the raw contact and marks it super-primary, so it becomes the
		 * contact's main photo. On success the new data id and state insert are stored in pic.
		 * values is cleared first, so anything the caller left in it is discarded.
		 */
		public Uri insertPhoto(long contactID, ITarget.PhotoData pic, ContentValues values) {
			if (pic == null || pic.data == null)
				return null;
			values.clear();
			values.put(android.provider.ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID,
					contactID);
			values.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
			values.put(StructuredName.IS_SUPER_PRIMARY, 1);
			values.put(Photo.PHOTO, pic.data);
			Uri uri = contentResolver.insert(Data.CONTENT_URI, values);
			if (uri != null) {
				pic.setId(ContentUris.parseId(uri));
				pic.state = ITarget.EIState.insert;
			}
			return uri;
		}

		/**
		 * Replaces only the PHOTO blob of an existing Data row; primary flags and other columns
		 * stay as stored. A result of 0 makes updateContact fall back to insertPhoto.
		 */
		public int updatePhoto(ITarget.PhotoData pic, ContentValues values) {
			if (pic == null || pic.getId() == null)
				return 0;
			final long dataId = pic.getId_long();
			Uri uri = ContentUris.withAppendedId(
					android.provider.ContactsContract.Data.CONTENT_URI, dataId);
			values.clear();
			values.put(Photo.PHOTO, pic.data);
			int rowNum = contentResolver.update(uri, values, null, null);
			if (rowNum > 0)
				pic.state = ITarget.EIState.update;
			return rowNum;
		}
	}
	
	/**
	 * Maps Phone rows to LabeledValue records; readPhone and fillPhone convert value and type in
	 * opposite directions.
	 */
	public class PhoneHelper extends DataHelper {
		/**
		 * Maps each type code 1 to 20 to its decimal text, which is how types are carried in
		 * LabeledValue.type; codes outside that range are carried as their label text instead.
		 */
		private HashMap<Integer, String> typeList = new HashMap<Integer, String>(20);
		{
			for (int i = 1; i <= 20; i++)
				typeList.put(i, String.valueOf(i));
		}

		@Override
		public String getMimeType() {
			return Phone.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillPhone((ITarget.LabeledValue)br, values);
		}

    	public ITarget.LabeledValue readPhone(Cursor cursor, long id) {
    		ITarget.LabeledValue phone = new ITarget.LabeledValue();
    		phone.setId(id);
    		readPrimaryFlags(cursor, phone);
    		// Phone.NUMBER, TYPE and LABEL are the generic DATA1, DATA2 and DATA3 columns, which
    		// is why indexes 1 to 3 of Data_PROJECTION hold them even though that projection names
    		// those slots by name columns.
    		phone.value = cursor.getString(PHONE_NUMBER);
    		int typeId = cursor.getInt(PHONE_TYPE);
    		// Type code 2 gives type "2"; Phone.TYPE_CUSTOM (0) is not in the map, so the LABEL
    		// text, possibly null, becomes the type.
    		phone.type = typeList.get(typeId);
    		if (phone.type == null)
    			phone.type = cursor.getString(PHONE_LABEL);
    		return phone;
    	}

    	public boolean fillPhone(ITarget.LabeledValue phone, ContentValues values) {
    		putPrimaryFlags(phone, values);
    		updateColumn(values, Phone.NUMBER, phone.value);
			// Reverse of readPhone: "2" is found by findTypeEntry and written as TYPE 2; other
			// text, such as "Boat", is written as TYPE_CUSTOM with that text as LABEL. A null type
			// writes neither column.
			if (phone.type != null) {
				Map.Entry typeEntry = findTypeEntry(typeList, phone.type);
				if (typeEntry != null)
					values.put(Phone.TYPE, (Integer)typeEntry.getKey());
				else {
					values.put(Phone.TYPE, Phone.TYPE_CUSTOM);
					values.put(Phone.LABEL, phone.type);
				}
			}
	    	// Returns false for a missing or empty number. insertItem and addInsertOp then skip
	    	// the row, while addBatchInserts and updateItem go ahead regardless.
	    	return phone.value != null && phone.value.length() > 0;
	    }
	}
	
	/**
	 * Same mapping as phones, for Email rows with type codes 1 to 4 in DATA1 to DATA3.
	 */
	public class EmailHelper extends DataHelper {
		private HashMap<Integer, String> typeList = new HashMap<Integer, String>(4);
		{
			for (int i = 1; i <= 4; i++)
				typeList.put(i, String.valueOf(i));
		}
		@Override
		public String getMimeType() {
			return Email.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillEmail((ITarget.LabeledValue)br, values);
		}

    	public ITarget.LabeledValue readEmail(Cursor cursor, long id) {
    		ITarget.LabeledValue email = new ITarget.LabeledValue();
    		email.setId(id);
    		readPrimaryFlags(cursor, email);
    		// Address in DATA1, type code in DATA2, label in DATA3, read through the shared
    		// projection.
    		email.value = cursor.getString(EMAIL_DATA);
    		int typeId = cursor.getInt(EMAIL_TYPE);
    		email.type = typeList.get(typeId);
    		if (email.type == null)
    			email.type = cursor.getString(EMAIL_LABEL);
    		return email;
    	}

    	public boolean fillEmail(ITarget.LabeledValue email, ContentValues values) {
    		putPrimaryFlags(email, values);
    		updateColumn(values, Email.DATA, email.value);
			if (email.type != null) {
				Map.Entry typeEntry = findTypeEntry(typeList, email.type);
				if (typeEntry != null)
					values.put(Email.TYPE, (Integer)typeEntry.getKey());
				else {
					values.put(Email.TYPE, Email.TYPE_CUSTOM);
					values.put(Email.LABEL, email.type);
				}
			}
	    	// False for a missing or empty address, with the same effect on callers as for phones.
	    	return email.value != null && email.value.length() > 0;
	    }
	}
	
	/**
	 * IM rows keep the address in DATA1 and the protocol in DATA5, with a custom protocol name in
	 * DATA6. The protocol code, not the TYPE column, is what maps to the type text.
	 */
	public class ImHelper extends DataHelper {
		private HashMap<Integer, String> typeList = new HashMap<Integer, String>(8);
		{
			for (int i = 0; i <= 8; i++) // 0:AIM,1:MSN,2:YAHOO,3:SKYPE,4:QQ,5:GTALK,6:ICQ,7:JABBER,8:NETMEETING,
				typeList.put(i, String.valueOf(i));
		}
		@Override
		public String getMimeType() {
			return Im.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillIm((ITarget.LabeledValue)br, values);
		}

    	public ITarget.LabeledValue readIm(Cursor cursor, long id) {
    		ITarget.LabeledValue im = new ITarget.LabeledValue();
    		im.setId(id);
    		readPrimaryFlags(cursor, im);
    		im.value = cursor.getString(IM_DATA);
    		int typeId = cursor.getInt(IM_PROTOCOL);
    		// Protocol 3 gives "3"; Im.PROTOCOL_CUSTOM (-1) is outside the map, so the
    		// CUSTOM_PROTOCOL text becomes the type.
    		im.type = typeList.get(typeId);
    		if (im.type == null)
    			im.type = cursor.getString(IM_CUSTOM_PROTOCOL);
    		return im;
    	}

    	public boolean fillIm(ITarget.LabeledValue im, ContentValues values) {
    		putPrimaryFlags(im, values);
    		updateColumn(values, Im.DATA, im.value);
			// A known protocol text is written back as its code; anything else becomes
			// PROTOCOL_CUSTOM with the text as CUSTOM_PROTOCOL.
			if (im.type != null) {
				Map.Entry typeEntry = findTypeEntry(typeList, im.type);
				if (typeEntry != null)
					values.put(Im.PROTOCOL, (Integer)typeEntry.getKey());
				else {
					values.put(Im.PROTOCOL, Im.PROTOCOL_CUSTOM);
					values.put(Im.CUSTOM_PROTOCOL, im.type);
				}
			}
	    	return im.value != null && im.value.length() > 0;
	    }
	}
	
	/**
	 * Event rows with type codes 1 to 3. Dates may be rewritten on read and on write by a
	 * device-specific EventDateModel.
	 */
	public class EventHelper extends DataHelper {
		private HashMap<Integer, String> typeList = new HashMap<Integer, String>(3);
		{
			for (int i = 1; i <= 3; i++)
				typeList.put(i, String.valueOf(i));
		}
		@Override
		public String getMimeType() {
			return Event.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillEvent((ITarget.LabeledValue)br, values);
		}

		/**
		 * Null on devices that match no model, in which case dates pass through unchanged; set
		 * once by the initializer below when the helper is built.
		 */
		private EventDateModel specialModel;
		{
			initSpecialModel();
		}
		
		/**
		 * Picks a date model from Build.MANUFACTURER and Build.MODEL, compared against the
		 * constants in EventDateModel. The first manufacturer needs an exact model match; the
		 * second needs a model ending in V880_MODEL after upper-casing. Returns whether a model
		 * was chosen.
		 */
		public final boolean initSpecialModel() {
			final String manufacturer = Build.MANUFACTURER;

			if (EventDateModel.MOTOROLA_MANUFACTURER
					.equalsIgnoreCase(manufacturer)) {
				final String model = Build.MODEL;

				if (EventDateModel.MB525_MODEL.equalsIgnoreCase(model)
						|| EventDateModel.ME722_MODEL.equalsIgnoreCase(model)) {
					specialModel = new MotorolaDateModel();
				}
			} else if (EventDateModel.ZTE_MANUFACTURER
					.equalsIgnoreCase(manufacturer)) {
				final String model = Build.MODEL;

				if (model != null
						&& model.toUpperCase().endsWith(
								EventDateModel.V880_MODEL)) {
					specialModel = new ZteDateModel();
				}
			}
			return specialModel != null;
		}

    	/**
    	 * The primary flags here come from the event type, not from the row's IS_PRIMARY columns.
    	 * A birthday is marked primary and super-primary, an anniversary primary only, and other
    	 * types keep the new record's initial flag values.
    	 */
    	public ITarget.LabeledValue readEvent(Cursor cursor, long id) {
    		ITarget.LabeledValue event = new ITarget.LabeledValue();
    		event.setId(id);
    		event.value = cursor.getString(EVENT_DATA);
    		if (specialModel != null)
    			event.value = specialModel.toDisplayValue(event.value);
    		int typeId = cursor.getInt(EVENT_TYPE);
    		switch (typeId) {
    		case Event.TYPE_BIRTHDAY:
    			event.is_super_primary = event.is_primary = 1;
    			break;
    		// The anniversary case falls through to default, which only breaks.
    		case Event.TYPE_ANNIVERSARY:
    			event.is_primary = 1;
			default:
				break;
    		}
    		event.type = typeList.get(typeId);
    		if (event.type == null)
    			event.type = cursor.getString(EVENT_LABEL);
    		return event;
    	}

    	/**
    	 * True only when type is the text of a mapped code equal to Event.TYPE_BIRTHDAY. "3" gives
    	 * true; "1" or a custom label gives false.
    	 */
    	public final boolean hasBirthdayType(ITarget.LabeledValue lab) {
    		boolean hasType = false;
			if (lab.type != null) {
				Map.Entry typeEntry = findTypeEntry(typeList, lab.type);
				if (typeEntry != null) {
					Integer typeInt = (Integer)typeEntry.getKey();
					hasType = typeInt.intValue() == Event.TYPE_BIRTHDAY;
				}
			}
			return hasType;
    	}

    	/**
    	 * Converts the date to the device's stored form in place, so event.value holds the stored
    	 * form after the call. Returns true, so an event with no date is still written.
    	 */
    	public boolean fillEvent(ITarget.LabeledValue event, ContentValues values) {
    		putPrimaryFlags(event, values);
    		if (specialModel != null)
    			event.value = specialModel.toStoredValue(event.value);
    		updateColumn(values, Event.DATA, event.value);
			if (event.type != null) {
				Map.Entry typeEntry = findTypeEntry(typeList, event.type);
				if (typeEntry != null)
					values.put(Event.TYPE, (Integer)typeEntry.getKey());
				else {
					values.put(Event.TYPE, Event.TYPE_CUSTOM);
					values.put(Event.LABEL, event.type);
				}
			}
	    	return true;
	    }
    	
    	/**
    	 * Stored form is milliseconds since the epoch as decimal text; display form is yyyy-MM-dd
    	 * in GMT. "2000-01-01" is stored as "946684800000", and that text reads back as
    	 * "2000-01-01".
    	 */
    	public class MotorolaDateModel implements EventDateModel {
    		private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    		
    		public MotorolaDateModel() {
    			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    		}
			@Override
			public String toStoredValue(String displayValue) {
				String storedValue = displayValue;
				// Null passes through unchanged.
				if (displayValue == null)
					return storedValue;
				try {
					Date date = formatter.parse(displayValue);
					storedValue = String.valueOf(date.getTime());
				} catch (ParseException e) {
				}
				return storedValue;
			}

			@Override
			public String toDisplayValue(String storedValue) {
				String displayValue = storedValue;
				if (storedValue != null) {
					try {
						// Text that is not a number, such as a date already in display form, is
						// returned unchanged.
						long time = Long.parseLong(storedValue);
						Date date = new Date(time);
						displayValue = formatter.format(date);
					} catch (NumberFormatException e) {
					}
				}
				return displayValue;
			}
    	}
    	/**
    	 * Stored form is the date followed by Time_End; display form is yyyy-MM-dd. "1990-5-3" is
    	 * stored as "1990-05-03T00:00:00.000Z". Reading that back parses the leading date, ignores
    	 * the rest, and gives "1990-05-03". Both directions use the same formatter and its default
    	 * time zone.
    	 */
    	public class ZteDateModel implements EventDateModel {
    		private final String Time_End = "T00:00:00.000Z";
    		private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

			@Override
			public String toStoredValue(String displayValue) {
				String storedValue = displayValue;
				if (storedValue != null) {
					try {
						Date date = formatter.parse(displayValue);
						storedValue = formatter.format(date);
						storedValue += Time_End;
					} catch (ParseException e) {
					}
				}
				return storedValue;
			}

			@Override
			public String toDisplayValue(String storedValue) {
				String displayValue = storedValue;
				if (storedValue != null) {
					try {
						Date date = formatter.parse(storedValue);
						displayValue = formatter.format(date);
					} catch (ParseException e) {
					}
				}
				return displayValue;
			}
    	}
	}

	/**
	 * Converts event dates between the form callers use and the form a device stores; the
	 * constants are what initSpecialModel matches against.
	 */
	public interface EventDateModel {
		static final String MB525_MODEL = "MB525";
		static final String ME722_MODEL = "ME722";
		static final String MOTOROLA_MANUFACTURER = "motorola";
		static final String V880_MODEL = "V880";
		static final String ZTE_MANUFACTURER = "ZTE";

		String toStoredValue(String displayValue);
		String toDisplayValue(String storedValue);
	}
	
	/**
	 * StructuredPostal rows: formatted address, type and label sit in DATA1 to DATA3 and the
	 * address parts in DATA4 to DATA10, which is why Data_PROJECTION reaches DATA10.
	 */
	public class AddressHelper extends DataHelper {
		private HashMap<Integer, String> typeList = new HashMap<Integer, String>(3);
		{
			for (int i = 1; i <= 3; i++)
				typeList.put(i, String.valueOf(i));
		}
		@Override
		public String getMimeType() {
			return StructuredPostal.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillAddress((ITarget.PostalAddress)br, values);
		}

		public ITarget.PostalAddress readAddress(Cursor cursor, long id) {
    		ITarget.PostalAddress address = new ITarget.PostalAddress();
    		address.setId(id);
    		readPrimaryFlags(cursor, address);
    		address.formattedAddress = cursor.getString(ADDRESS_FORMATTED_ADDRESS);
    		address.street = cursor.getString(ADDRESS_STREET);
			address.pobox = cursor.getString(ADDRESS_POBOX);
			address.neighborhood = cursor.getString(ADDRESS_NEIGHBORHOOD);
			address.city = cursor.getString(ADDRESS_CITY);
			address.region = cursor.getString(ADDRESS_REGION);
			address.postcode = cursor.getString(ADDRESS_POSTCODE);
			address.country = cursor.getString(ADDRESS_COUNTRY);
    		int typeId = cursor.getInt(ADDRESS_TYPE);
    		address.type = typeList.get(typeId);
    		if (address.type == null)
    			address.type = cursor.getString(ADDRESS_LABEL);
    		return address;
		}
		
		public boolean fillAddress(ITarget.PostalAddress address, ContentValues values) {
	    	putPrimaryFlags(address, values);
	    	updateColumn(values, StructuredPostal.FORMATTED_ADDRESS, address.formattedAddress);
	    	updateColumn(values, StructuredPostal.STREET, address.street);
	    	updateColumn(values, StructuredPostal.POBOX, address.pobox);
	    	updateColumn(values, StructuredPostal.NEIGHBORHOOD, address.neighborhood);
	    	updateColumn(values, StructuredPostal.CITY, address.city);
	    	updateColumn(values, StructuredPostal.REGION, address.region);
	    	updateColumn(values, StructuredPostal.POSTCODE, address.postcode);
	    	updateColumn(values, StructuredPostal.COUNTRY, address.country);
			// Same type mapping as phones: a known code text becomes TYPE, other text becomes
			// TYPE_CUSTOM plus LABEL.
			if (address.type != null) {
				Map.Entry typeEntry = findTypeEntry(typeList, address.type);
				if (typeEntry != null)
					values.put(StructuredPostal.TYPE, (Integer)typeEntry.getKey());
				else {
					values.put(StructuredPostal.TYPE, StructuredPostal.TYPE_CUSTOM);
					values.put(StructuredPostal.LABEL, address.type);
				}
			}
	    	// Returns true, so an address whose parts are all null is still written.
	    	return true;
		}
	}
	
	/**
	 * Organization rows with type codes 1 and 2; company, type and label in DATA1 to DATA3, other
	 * fields in DATA4 to DATA9.
	 */
	public class OrganizationHelper extends DataHelper {
		private HashMap<Integer, String> typeList = new HashMap<Integer, String>(2);
		{
			for (int i = 1; i <= 2; i++)
				typeList.put(i, String.valueOf(i));
		}

		@Override
		public String getMimeType() {
			return Organization.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillOrganization((ITarget.OrganizationInfo)br, values);
		}

		public ITarget.OrganizationInfo readOrganization(Cursor cursor, long id) {
    		ITarget.OrganizationInfo organize = new ITarget.OrganizationInfo();
    		organize.setId(id);
    		readPrimaryFlags(cursor, organize);
    		organize.company = cursor.getString(ORGANIZATION_COMPANY);
			organize.title = cursor.getString(ORGANIZATION_TITLE);
			organize.department = cursor.getString(ORGANIZATION_DEPARTMENT);
			organize.jobDescription = cursor.getString(ORGANIZATION_JOB_DESCRIPTION);
			organize.symbol = cursor.getString(ORGANIZATION_SYMBOL);
			organize.phoneticName = cursor.getString(ORGANIZATION_PHONETIC_NAME);
			organize.officeLocation = cursor.getString(ORGANIZATION_OFFICE_LOCATION);
    		int typeId = cursor.getInt(ORGANIZATION_TYPE);
    		organize.type = typeList.get(typeId);
    		if (organize.type == null)
    			organize.type = cursor.getString(ORGANIZATION_LABEL);
    		// With neither a known code nor a label, the type falls back to the text of TYPE_WORK.
    		// Every organization read here carries a type, which fillOrganization writes back as
    		// that code.
    		if (organize.type == null)
    			organize.type = String.valueOf(Organization.TYPE_WORK);
    		return organize;
		}
		
		public boolean fillOrganization(ITarget.OrganizationInfo organize, ContentValues values) {
	    	putPrimaryFlags(organize, values);
	    	updateColumn(values, Organization.COMPANY, organize.company);
	    	updateColumn(values, Organization.TITLE, organize.title);
	    	updateColumn(values, Organization.DEPARTMENT, organize.department);
	    	updateColumn(values, Organization.JOB_DESCRIPTION, organize.jobDescription);
	    	updateColumn(values, Organization.SYMBOL, organize.symbol);
	    	updateColumn(values, Organization.PHONETIC_NAME, organize.phoneticName);
	    	updateColumn(values, Organization.OFFICE_LOCATION, organize.officeLocation);
			if (organize.type != null) {
				Map.Entry typeEntry = findTypeEntry(typeList, organize.type);
				if (typeEntry != null)
					values.put(Organization.TYPE, (Integer)typeEntry.getKey());
				else {
					values.put(Organization.TYPE, Organization.TYPE_CUSTOM);
					values.put(Organization.LABEL, organize.type);
				}
			}
	    	return true;
	    }
	}

	/**
	 * Group memberships. groupCursor caches the ids of groups not marked deleted, so readGroup can
	 * drop memberships that point to any other group. Callers bracket a read pass with
	 * openGroupCursor and closeGroupCursor.
	 */
	public class GroupHelper extends DataHelper {
		private Cursor groupCursor;
		@Override
		public String getMimeType() {
			return GroupMembership.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillGroup((ITarget.ValueItem)br, values);
		}

		/**
		 * Queries only when no cursor is cached. A failing query is swallowed and leaves
		 * groupCursor null, and readGroup then accepts every group id.
		 */
		public final void openGroupCursor() {
			try {
				if (groupCursor == null)
					groupCursor = contentResolver.query(Groups.CONTENT_URI,
							new String[] { Groups._ID }, Groups.DELETED + "=0",
							null, Groups._ID);
			} catch (Exception e) {}
		}
		public final void closeGroupCursor() {
			if (groupCursor != null) {
				groupCursor.close();
				groupCursor = null;
			}
		}

    	/**
    	 * Scans the whole cached cursor for each membership, so the cost grows with groups times
    	 * memberships. The result's value is the group id as text, and its id is the membership's
    	 * own data id.
    	 */
    	public ITarget.ValueItem readGroup(Cursor cursor, long id) {
    		if (cursor.isNull(GROUP_ROW_ID))
    			return null;
    		final long group_id = cursor.getLong(GROUP_ROW_ID);
    		boolean find = true;

    		// When no cursor is open or it has no rows, find stays true and the membership is
    		// kept.
    		if (groupCursor != null && groupCursor.moveToFirst()) {
    			find = false;
    			do {
					if (group_id == groupCursor.getLong(0)) {
						find = true;
						break;
					}
				} while (groupCursor.moveToNext());
    		}

    		if (!find) // the group no longer exists, skip the membership
    			return null;

    		ITarget.ValueItem group = new ITarget.ValueItem();
    		group.setId(id);
    		readPrimaryFlags(cursor, group);
    		group.value = String.valueOf(group_id);
    		return group;
    	}

    	/**
    	 * Writes the group id text to GROUP_ROW_ID and returns false when it is missing or empty.
    	 */
    	public boolean fillGroup(ITarget.ValueItem group, ContentValues values) {
    		new StringBuilder().append("updateTo, ").append(group.value);
	    	putPrimaryFlags(group, values);
    		updateColumn(values, GroupMembership.GROUP_ROW_ID, group.value);
	    	return group.value != null && group.value.length() > 0;
	    }
	}
	
	/**
	 * Website rows with the URL in DATA1 and no type mapping.
	 */
	public class WebsiteHelper extends DataHelper {
		@Override
		public String getMimeType() {
			return Website.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillWebsite((ITarget.ValueItem)br, values);
		}

    	public ITarget.ValueItem readWebsite(Cursor cursor, long id) {
    		ITarget.ValueItem website = new ITarget.ValueItem();
    		website.setId(id);
    		readPrimaryFlags(cursor, website);
    		website.value = cursor.getString(WEBSITE_URL);
    		return website;
    	}

    	public boolean fillWebsite(ITarget.ValueItem website, ContentValues values) {
    		putPrimaryFlags(website, values);
    		updateColumn(values, Website.URL, website.value);
	    	return website.value != null && website.value.length() > 0;
	    }
	}
	
	/**
	 * Nickname rows with the name in DATA1 and no type mapping.
	 */
	public class NicknameHelper extends DataHelper {
		@Override
		public String getMimeType() {
			return Nickname.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillNickname((ITarget.ValueItem)br, values);
		}

    	public ITarget.ValueItem readNickname(Cursor cursor, long id) {
    		ITarget.ValueItem nick = new ITarget.ValueItem();
    		nick.setId(id);
    		readPrimaryFlags(cursor, nick);
    		nick.value = cursor.getString(NICKNAME_NAME);
    		return nick;
    	}

    	public boolean fillNickname(ITarget.ValueItem nick, ContentValues values) {
    		putPrimaryFlags(nick, values);
    		updateColumn(values, Nickname.NAME, nick.value);
	    	return nick.value != null && nick.value.length() > 0;
	    }
	}
	
	/**
	 * Note rows with the text in DATA1 and no type mapping.
	 */
	public class NoteHelper extends DataHelper {
		@Override
		public String getMimeType() {
			return Note.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillNote((ITarget.ValueItem)br, values);
		}

    	public ITarget.ValueItem readNote(Cursor cursor, long id) {
    		ITarget.ValueItem note = new ITarget.ValueItem();
    		note.setId(id);
    		readPrimaryFlags(cursor, note);
    		note.value = cursor.getString(NOTE_NOTE);
    		return note;
    	}

    	public boolean fillNote(ITarget.ValueItem note, ContentValues values) {
    		putPrimaryFlags(note, values);
    		updateColumn(values, Note.NOTE, note.value);
	    	return note.value != null && note.value.length() > 0;
	    }
	}
	
	/**
	 * Created by the constructor only from SDK 9 on; the address is in DATA1.
	 */
	public class SipAddressHelper extends DataHelper {
		public SipAddressHelper() {
		}

		@Override
		public String getMimeType() {
			return SipAddress.CONTENT_ITEM_TYPE;
		}

		@Override
		public boolean fillValues(BaseRecord br, ContentValues values) {
			return fillSipAddress((ITarget.ValueItem)br, values);
		}

    	public ITarget.ValueItem readSipAddress(Cursor cursor, long id) {
    		ITarget.ValueItem sipAddress = new ITarget.ValueItem();
    		sipAddress.setId(id);
    		readPrimaryFlags(cursor, sipAddress);
    		sipAddress.value = cursor.getString(SIP_ADDRESS_ADDRESS);
    		return sipAddress;
    	}

    	public boolean fillSipAddress(ITarget.ValueItem sipAddress, ContentValues values) {
    		putPrimaryFlags(sipAddress, values);
    		updateColumn(values, SipAddress.SIP_ADDRESS, sipAddress.value);
	    	return sipAddress.value != null && sipAddress.value.length() > 0;
	    }
	}

	/**
	 * Shared insert, batch, update and delete logic for one data kind. Subclasses supply the MIME
	 * type and fillValues, whose result says whether the record holds enough to write. Every
	 * method works on Data rows through the outer contentResolver.
	 */
	public abstract class DataHelper {
		public abstract String getMimeType();
		public abstract boolean fillValues(BaseRecord br, ContentValues values);

		public final boolean isMotorola() {
			return Build.MANUFACTURER.equalsIgnoreCase("motorola");
		}

	    /**
	     * Inserts one Data row for the raw contact, clearing and reusing values. On success the
	     * record gets the new row id and state insert. Returns null without calling the provider
	     * when fillValues returns false.
	     */
	    public Uri insertItem(long contactID, BaseRecord br, ContentValues values) {
	    	values.clear();
	    	values.put(Data.RAW_CONTACT_ID, contactID);
			values.put(Data.MIMETYPE, getMimeType());
			isMotorola();

	    	if (!fillValues(br, values))
	    		return null;
	    	Uri uri = contentResolver.insert(Data.CONTENT_URI, values);
	    	if (uri != null) {
	    		br.setId(ContentUris.parseId(uri));
				br.state = ITarget.EIState.insert;
			}
	    	return uri;
	    }


	    /**
	     * Queues an insert instead of running it. The record joins records in the same step as its
	     * operation, keeping both lists index-aligned for insertContact's result mapping; a record
	     * that fillValues rejects gets neither.
	     */
	    public void addInsertOp(long contactID, BaseRecord br,
						    	ContentValues values, ArrayList operations,
						    	ArrayList records) {
	    	values.clear();
	    	values.put(Data.RAW_CONTACT_ID, contactID);
			values.put(Data.MIMETYPE, getMimeType());
			isMotorola();

	    	if (!fillValues(br, values))
	    		return;
	    	records.add(br);
	    	operations.add(ContentProviderOperation.newInsert(
	    			android.provider.ContactsContract.Data.CONTENT_URI)
	    				.withValues(values)
	    				.build());
	    }
		/**
		 * Queues an insert for every record in the list. Unlike addInsertOp, the result of
		 * fillValues is not checked, so each record gets exactly one operation and one entry in
		 * addRecords, in the same order. Null or empty lists add nothing.
		 */
		public void addBatchInserts(long contactID, ArrayList records,
				ArrayList operations, ArrayList addRecords) {
			if (records != null && records.size() > 0) {
				BaseRecord br;
				final ContentValues values = new ContentValues();
				final String mimeType = getMimeType();
				for (int i = 0; i < records.size(); i++) {
					br = (BaseRecord)records.get(i);
					addRecords.add(br);
					values.clear();
					values.put(Data.RAW_CONTACT_ID, contactID);
					values.put(Data.MIMETYPE, mimeType);
					fillValues(br, values);
					operations.add(ContentProviderOperation
							.newInsert(Data.CONTENT_URI)
							.withValues(values).build());
				}
			}
		}

	    /**
	     * Applies each record by its state (insert, update or delete) and skips any other state.
	     * Returns 1 per successful insert plus the row counts of updates and deletes; an insert,
	     * an update and a delete that each touch one row give 3.
	     */
	    public int applyChanges(long contactID, ArrayList items, ContentValues values) {
			int updateNum = 0;
			if (items != null && items.size() > 0) {
				BaseRecord br;
				for (int i = 0; i < items.size(); i++) {
					br = (BaseRecord)items.get(i);
					values.clear();
					switch (br.state) {
					case insert:
						if (insertItem(contactID, br, values) != null)
							updateNum++;
						break;
					case update:
						updateNum += updateItem(br, values);
						break;
					case delete:
						updateNum += deleteItem(br);
						break;
					default:
						break;
					}
				}
			}
			return updateNum;
	    }

	    /**
	     * Deletes the Data row by id and marks the record deleted when a row went; a record with
	     * no id returns 0 without calling the provider.
	     */
	    public int deleteItem(BaseRecord br) {
	    	if (br.getId() == null)
	    		return 0;
	    	final long dataId = br.getId_long();
			Uri deleteUri = ContentUris.withAppendedId(
					android.provider.ContactsContract.Data.CONTENT_URI, dataId);
			int rowNum = contentResolver.delete(deleteUri, null, null);
			if (rowNum > 0)
				br.state = ITarget.EIState.delete;
			return rowNum;
	    }

	    /**
	     * Rewrites the Data row named by the record's id with the columns from fillValues. MIME
	     * type and raw contact id are not part of the values, so they stay as stored.
	     */
	    public int updateItem(BaseRecord br, ContentValues values) {
	    	values.clear();
	    	fillValues(br, values);
			Uri uri = ContentUris.withAppendedId(
					android.provider.ContactsContract.Data.CONTENT_URI, br.getId_long());
			int rowNum = contentResolver.update(uri, values, null, null);
			if (rowNum > 0)
				br.state = ITarget.EIState.update;
			return rowNum;
	    }
    	/**
    	 * Linear search by value rather than by key, because types are carried as text. Returns
    	 * null when no code's text matches, which makes callers fall back to the custom type and
    	 * label.
    	 */
    	public Map.Entry findTypeEntry(HashMap typeList, String type) {
    		Iterator iter = typeList.entrySet().iterator();
    		while (iter.hasNext()) {
    		    Map.Entry entry = (Map.Entry) iter.next();
    		    if (((String)entry.getValue()).equals(type))
    		    	return entry;
    		}
    		return null;
    	}
	}
	/**
	 * Built in the constructor; every Data index constant below refers to this array's order.
	 */
	private final String[] Data_PROJECTION;
    /**
     * AccountManager accounts of this type are the only ones getAppList adds beyond the Settings
     * rows.
     */
    private static final String GoogleAccount = "com.google";

    /**
     * Raw contact columns; queryRawContacts and updateApp read them by fixed indexes 0 to 8.
     */
    private final String[] RawContacts_PROJECTION;
    /**
     * Chosen once in the constructor by manufacturer and shared by queryRawContacts and getCount,
     * so both see the same raw contacts.
     */
    private String RawContacts_Where;

    /**
     * Indexes into Data_PROJECTION. The per-kind constants further down reuse the same generic
     * DATA slots under each kind's meaning.
     */
    private static final int Data_DISPLAY_NAME = 1;
    private static final int Data_GIVEN_NAME = 2;
    private static final int Data_FAMILY_NAME = 3;
    private static final int Data_PREFIX = 4;
    private static final int Data_MIDDLE_NAME = 5;
    private static final int Data_SUFFIX = 6;
    private static final int Data_PHONETIC_GIVEN_NAME = 7;
    private static final int Data_PHONETIC_MIDDLE_NAME = 8;
    private static final int Data_PHONETIC_FAMILY_NAME = 9;
    /**
     * Raw contact id, MIME type and primary flags sit after the DATA1 to DATA10 slots; the merge
     * loops in getApps and loadApps rely on 11 and 12.
     */
    private static final int Data_RAW_CONTACTS_ID = 11;
    private static final int Data_MIMETYPE = 12;
    private static final int Data_IS_PRIMARY = 13;
    private static final int Data_IS_SUPER_PRIMARY = 14;

    /**
     * Photo blob, read only in full mode.
     */
    private static final int PHOTO_DATA15 = 15;

    private static final int PHONE_NUMBER = 1;
    private static final int PHONE_TYPE = 2;
    private static final int PHONE_LABEL = 3;

    private static final int EMAIL_DATA = 1;
    private static final int EMAIL_TYPE = 2;
    private static final int EMAIL_LABEL = 3;

    private static final int IM_DATA = 1;
    /**
     * IM protocol and custom protocol are DATA5 and DATA6, not the DATA2 and DATA3 used by the
     * other typed kinds.
     */
    private static final int IM_PROTOCOL = 5;
    private static final int IM_CUSTOM_PROTOCOL = 6;

    private static final int EVENT_DATA = 1;
    private static final int EVENT_TYPE = 2;
    private static final int EVENT_LABEL = 3;

    private static final int ADDRESS_FORMATTED_ADDRESS = 1;
    private static final int ADDRESS_TYPE = 2;
    private static final int ADDRESS_LABEL = 3;
    private static final int ADDRESS_STREET = 4;
    private static final int ADDRESS_POBOX = 5;
    private static final int ADDRESS_NEIGHBORHOOD = 6;
    private static final int ADDRESS_CITY = 7;
    private static final int ADDRESS_REGION = 8;
    private static final int ADDRESS_POSTCODE = 9;
    private static final int ADDRESS_COUNTRY = 10;

    private static final int ORGANIZATION_COMPANY = 1;
    private static final int ORGANIZATION_TYPE = 2;
    private static final int ORGANIZATION_LABEL = 3;
    private static final int ORGANIZATION_TITLE = 4;
    private static final int ORGANIZATION_DEPARTMENT = 5;
    private static final int ORGANIZATION_JOB_DESCRIPTION = 6;
    private static final int ORGANIZATION_SYMBOL = 7;
    private static final int ORGANIZATION_PHONETIC_NAME = 8;
    private static final int ORGANIZATION_OFFICE_LOCATION = 9;

    /**
     * Group id of a membership, in DATA1.
     */
    private static final int GROUP_ROW_ID = 1;

    private static final int WEBSITE_URL = 1;

    private static final int NICKNAME_NAME = 1;

    private static final int NOTE_NOTE = 1;

    private static final int SIP_ADDRESS_ADDRESS = 1;

	/**
	 * Writes only the flags that are set, so a null flag leaves the stored value on update and the
	 * provider's default on insert.
	 */
	public final void putPrimaryFlags(ITarget.PrimaryItem pi, ContentValues values) {
		if (pi.is_primary != null)
			values.put(Data.IS_PRIMARY, pi.is_primary);
		if (pi.is_super_primary != null)
			values.put(Data.IS_SUPER_PRIMARY, pi.is_super_primary);
	}

	/**
	 * One helper per data kind; as inner classes, they share this object's resolver and index
	 * constants.
	 */
	private final NameHelper iContactName;
	private final PhotoHelper iContactIcon;
	private final PhoneHelper iContactNumber;
	private final EmailHelper iContactEmail;
	private final ImHelper iContactIm;
	private final EventHelper iContactEvent;
	private final AddressHelper iContactAddress;
	private final OrganizationHelper iContactOrganization;
	private final GroupHelper iContactGroup;
	private final WebsiteHelper iContactWebsite;
	private final NicknameHelper iContactNickname;
	private final NoteHelper iContactNote;

	/**
	 * Picks the raw contact filter from Build.MANUFACTURER, then builds both projections and every
	 * helper.
	 */
	public AndroidContactTarget(Context ctx) {
		super(ctx);
		String manufacturer = Build.MANUFACTURER;
		// For two manufacturers, the filter also hides raw contact 1 when it belongs to a given
		// local account type. Every variant hides raw contacts flagged deleted.
		if(manufacturer.equalsIgnoreCase("HTC")){
			RawContacts_Where = "NOT (" + RawContacts._ID + "=1 AND " + RawContacts.ACCOUNT_TYPE + "='" + "DeviceOnly" + "') AND " + RawContacts.DELETED + "<>1";
		}else if(manufacturer.equalsIgnoreCase("Sony Ericsson")){
			RawContacts_Where = "NOT (" + RawContacts._ID + "=1 AND " + RawContacts.ACCOUNT_TYPE + "='" + "com.sonyericsson.localcontacts" + "') AND " + RawContacts.DELETED + "<>1";
		}else{
			RawContacts_Where = RawContacts.DELETED + "<>1";
		}
			
		RawContacts_PROJECTION = new String[] {
    			RawContacts._ID,
    			RawContacts.CONTACT_ID,
    			RawContacts.STARRED,
    			RawContacts.CUSTOM_RINGTONE,
    			RawContacts.ACCOUNT_NAME,
    			RawContacts.ACCOUNT_TYPE,
    			RawContacts.SOURCE_ID,
    			RawContacts.VERSION,
    			RawContacts.DIRTY
    	    };

		// Slots 1 to 10 and 15 are the generic DATA1 to DATA10 and DATA15 columns under name and
		// photo aliases, so one cursor serves every data kind.
		Data_PROJECTION = new String[] {
				Data._ID, //0
				StructuredName.DISPLAY_NAME, //1
				StructuredName.GIVEN_NAME, //2
				StructuredName.FAMILY_NAME, //3
				StructuredName.PREFIX, //4
				StructuredName.MIDDLE_NAME, //5
				StructuredName.SUFFIX, //6
				StructuredName.PHONETIC_GIVEN_NAME, //7
				StructuredName.PHONETIC_MIDDLE_NAME, //8
				StructuredName.PHONETIC_FAMILY_NAME, //9
				Data.DATA10, //10
				Data.RAW_CONTACT_ID, //11
				Data.MIMETYPE, //12
				Data.IS_PRIMARY, //13
				Data.IS_SUPER_PRIMARY, //14
				Photo.PHOTO //15
		};

		iContactName = new NameHelper();
		iContactIcon = new PhotoHelper();
		iContactNumber = new PhoneHelper();
		iContactEmail = new EmailHelper();
		iContactIm = new ImHelper();
		iContactEvent = new EventHelper();
		iContactAddress = new AddressHelper();
		iContactOrganization = new OrganizationHelper();
		iContactGroup = new GroupHelper();
		iContactWebsite = new WebsiteHelper();
		iContactNickname = new NicknameHelper();
		iContactNote = new NoteHelper();
		// The SipAddress data kind exists from API level 9, so older systems get no helper.
		if (ContentTarget.SysSDK >= 9)
			iContactSipAddress = new SipAddressHelper();
		else
			iContactSipAddress = null;
	}
	private final SipAddressHelper iContactSipAddress; // null if SysSDK<9

	/**
	 * Returns the raw contacts passing RawContacts_Where, sorted by _ID ascending, which is the
	 * order the merge in getApps and loadApps needs. Returns null when the query fails or finds no
	 * rows.
	 */
	public final ArrayList queryRawContacts() {
		Cursor curContact = contentResolver.query(RawContacts.CONTENT_URI,
    			RawContacts_PROJECTION,
    			RawContacts_Where,
    			null,
    			RawContacts._ID);
		if (curContact != null && curContact.moveToFirst()) {
			ArrayList<ITarget.ContactInfo> contacts = new ArrayList<ITarget.ContactInfo>(curContact.getCount());
			do {
				final long id = curContact.getLong(0);
				ITarget.ContactInfo contact = new ITarget.ContactInfo();
				contact.setId(id);
				contact.contact_id = curContact.getString(1);
				contact.starred = curContact.getString(2);
				contact.custom_ringtone = curContact.getString(3);
				contact.account_name = curContact.getString(4);
				contact.account_type = curContact.getString(5);
				contact.source_id = curContact.getString(6);
				contact.version = curContact.getString(7);
				contact.dirty = curContact.getString(8);
				contacts.add(contact);
			} while (curContact.moveToNext());
			curContact.close();
			return contacts;
		}
		if (curContact != null)
			curContact.close();
		return null;
	}

	@Override
	public int updateTarget(ITarget target) {
		return updateContact((ITarget.ContactInfo)target);
	}

	/**
	 * The raw contact's account and its id on that account's server, as the peer sent them.
	 */
	public final void updateContactSyncColumns(ITarget.ContactInfo xContact, ContentValues values) {
		updateContactAccount(xContact, values);
		updateColumn(values, RawContacts.SOURCE_ID, xContact.source_id);
	}

	public final void updateContactAccount(ITarget.ContactInfo xContact, ContentValues values) {
		updateColumn(values, RawContacts.ACCOUNT_NAME, xContact.account_name);
		updateColumn(values, RawContacts.ACCOUNT_TYPE, xContact.account_type);
	}

	/**
	 * Creates the raw contact with a direct insert, then queues every data row and the photo into
	 * one applyBatch call. The i-th batch result is matched to the i-th entry in records, so each
	 * queued operation must add exactly one record, in the same order. Returns 1 only when the raw
	 * contact was created and the batch ran without an exception. If the batch fails, the raw
	 * contact row remains.
	 */
	public int insertContact(ITarget.ContactInfo xContact) {
		int result = 0;
		int inserted = 0;
	    ContentValues values = new ContentValues();
		ArrayList<ContentProviderOperation> operations = new ArrayList();
		ArrayList records = new ArrayList();

	    updateColumn(values,
	    		RawContacts.STARRED, xContact.starred);
		updateColumn(values,
		    	RawContacts.CUSTOM_RINGTONE, xContact.custom_ringtone);
		updateContactSyncColumns(xContact, values);
		    
	    // Aggregation is suspended on the new raw contact, so the provider does not aggregate it
	    // while its data rows arrive.
	    values.put(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_SUSPENDED);
	    ContentResolver cr = context.getContentResolver();
		// The helpers use the shared field, so it is refreshed before any of them run.
		this.contentResolver = cr;
		Uri rawContactUri = cr.insert(RawContacts.CONTENT_URI,
	    		values);
		if (rawContactUri != null) {
	    	long rawContactID = ContentUris.parseId(rawContactUri);
	    	xContact.setId(rawContactID);
			if (xContact.names != null && !iContactName.isNameEmpty(xContact.names)) {
				// For one device model, the name is collapsed into givenName as family, middle and
				// given name joined by spaces, and family and middle are cleared. Family "Lee" and
				// given "Ann" become given "Lee Ann". This changes xContact.names itself.
				if (Build.MODEL.equalsIgnoreCase("GT-S5570")) {
		    		String display_name = "";
		    		if (xContact.names.familyName != null)
		    			display_name += xContact.names.familyName + " ";
		    		if (xContact.names.middleName != null)
		    			display_name += xContact.names.middleName + " ";
		    		if (xContact.names.givenName != null)
		    			display_name += xContact.names.givenName;
		    		xContact.names.familyName = xContact.names.middleName = null;
					xContact.names.givenName = display_name;
				}
				iContactName.addInsertOp(rawContactID, xContact.names, values, operations, records);
			}
		    // Each call appends to the same operations and records lists, so the order of these
		    // calls sets the order of the batch results.
		    iContactNumber.addBatchInserts(rawContactID, xContact.numbers, operations, records);
			iContactEmail.addBatchInserts(rawContactID, xContact.emails, operations, records);
			iContactIm.addBatchInserts(rawContactID, xContact.ims, operations, records);
			iContactEvent.addBatchInserts(rawContactID, xContact.events, operations, records);
			iContactAddress.addBatchInserts(rawContactID, xContact.addresses, operations, records);
			iContactOrganization.addBatchInserts(rawContactID, xContact.organizations, operations, records);
			iContactGroup.addBatchInserts(rawContactID, xContact.groupIds, operations, records);
			iContactWebsite.addBatchInserts(rawContactID, xContact.websites, operations, records);
			iContactNickname.addBatchInserts(rawContactID, xContact.nickNames, operations, records);
			iContactNote.addBatchInserts(rawContactID, xContact.notes, operations, records);
			if (iContactSipAddress != null)
				iContactSipAddress.addBatchInserts(rawContactID, xContact.sipAddresses, operations, records);
			inserted = 1;
			// The photo's record and operation are added together, keeping records aligned with
			// operations.
			if (xContact.icon != null && xContact.icon.data != null) {
				records.add(xContact.icon);
				xContact.icon.state = ITarget.EIState.insert;
				values.clear();
				values.put(android.provider.ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID,
						rawContactID);
				values.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
				values.put(StructuredName.IS_SUPER_PRIMARY, 1);
				values.put(Photo.PHOTO, xContact.icon.data);
				operations.add(ContentProviderOperation.
						newInsert(Data.CONTENT_URI).
						withValues(values).
						build());
			}
		    	
			xContact.state = ITarget.EIState.insert;
		}
		// The batch runs with whatever was queued, which is nothing when the raw contact insert
		// failed.
		try {
			ContentProviderResult[] opsRes = cr.applyBatch(ContactsContract.AUTHORITY, operations);
			for (int i = 0; i < opsRes.length; i++) {
				// Each result URI ends with the new Data row id, which is written back to the
				// matching record.
				long data_id = ContentUris.parseId(opsRes[i].uri);
				BaseRecord br = (BaseRecord)records.get(i);
				br.setId(data_id);
			}
			result = inserted;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Applies a contact's changes to an existing raw contact. Raw contact columns go first, then
	 * the name, then each data kind by record state, then the photo; finally the display name the
	 * provider computed is read back. Returns the total of rows and items changed. Any exception
	 * is printed and the partial total returned, with the steps already done left in place.
	 */
	public int updateContact(ITarget.ContactInfo xContact) {
		int result = 0;
		try {
			final long id = xContact.getId_long();
			ContentResolver cr = context.getContentResolver();
			this.contentResolver = cr;
			ContentValues values = new ContentValues();
			updateColumn(values,
			    	RawContacts.STARRED, xContact.starred);
				
		
			// A non-empty ringtone that does not already contain the external audio URI is treated
			// as a media id and prefixed with that URI; "42" becomes the URI text plus "/42".
			// Empty or full values are written as given. A null ringtone leaves the column
			// untouched.
			if(xContact.custom_ringtone!=null){
				AppLog.trace("ContactManager:update, custom_ringtone: " + xContact.custom_ringtone);
				Uri defaultRingtoneUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				updateColumn(values, RawContacts.CUSTOM_RINGTONE, 
						((xContact.custom_ringtone.length() > 0 ) &&
							( !xContact.custom_ringtone.contains(defaultRingtoneUri.toString())) ) ?
								(defaultRingtoneUri.toString() + "/" + xContact.custom_ringtone) : 
								xContact.custom_ringtone
				);
		    }
			
			updateContactAccount(xContact, values);
			
			// The raw contact row is updated only when at least one column was set.
			if (values.size() > 0) {
				Uri raw_uri = ContentUris.withAppendedId(
		    			RawContacts.CONTENT_URI,
			    		id);
				result += cr.update(raw_uri,
			    		values,
			    		null,
			    		null);
			}
			
			if (xContact.names != null) {
				// Names with no given or family name are deleted. Otherwise an id other than null
				// or "0" means update, and anything else inserts a new name row.
				if (iContactName.isNameEmpty(xContact.names)) {
					result += iContactName.deleteItem(xContact.names);
				}
				else {
					String data_id = xContact.names.getId();
					if (data_id != null && !data_id.equals("0"))
						result += iContactName.updateItem(xContact.names, values);
					else if (iContactName.insertItem(id, xContact.names, values) != null)
							result++;
				}
			}
			
			// values is reused by every helper; each helper clears it before filling.
			result += iContactNumber.applyChanges(id, xContact.numbers, values);
			result += iContactEmail.applyChanges(id, xContact.emails, values);
			result += iContactIm.applyChanges(id, xContact.ims, values);
			result += iContactEvent.applyChanges(id, xContact.events, values);
			result += iContactAddress.applyChanges(id, xContact.addresses, values);
			result += iContactOrganization.applyChanges(id, xContact.organizations, values);
			result += iContactGroup.applyChanges(id, xContact.groupIds, values);
			result += iContactWebsite.applyChanges(id, xContact.websites, values);
			result += iContactNickname.applyChanges(id, xContact.nickNames, values);
			result += iContactNote.applyChanges(id, xContact.notes, values);
			if (iContactSipAddress != null)
				result += iContactSipAddress.applyChanges(id, xContact.sipAddresses, values);

			// Photo: no data means delete, no id means insert, and otherwise update, with an
			// insert when no row was updated.
			if (xContact.icon != null) {
				if (xContact.icon.data == null) {
					result += iContactIcon.deletePhoto(xContact.icon);
				} else if (xContact.icon.getId() == null) {
					if (iContactIcon.insertPhoto(id, xContact.icon, values) != null)
						result++;
				} else {
					int cnt = iContactIcon.updatePhoto(xContact.icon, values);
					if (cnt == 0) // update failed, insert the photo instead
						cnt = iContactIcon.insertPhoto(id, xContact.icon, values) != null ? 1 : 0;
					result += cnt;
				}
			}
			// The display name comes back from the provider rather than from what was sent, so it
			// is read into xContact.names.
			String selection = null;
			if (xContact.names != null) {
				long dataId = xContact.names.getId_long();
				Uri data_uri = ContentUris.withAppendedId(
		    			android.provider.ContactsContract.Data.CONTENT_URI,
			    		dataId);
			    Cursor nameCur = cr.query(data_uri,
			    		Data_PROJECTION,
			    		selection,
			    		null,
			    		null);
			    if (nameCur != null && nameCur.moveToFirst()) {
			    	xContact.names.displayName = nameCur.getString(Data_DISPLAY_NAME);
			    }
			    if (nameCur != null)
			    	nameCur.close();
			} else {
				// With no name record, column 1 of the first Data row of the raw contact becomes
				// the display name. A NameInfo is created only when such a row exists.
				selection = "raw_contact_id = " + xContact.getId_long();
				Cursor nameCur = cr.query(android.provider.ContactsContract.Data.CONTENT_URI,
						Data_PROJECTION, selection, null, null);
			    if (nameCur != null && nameCur.moveToFirst()) {
			    	xContact.names = new ITarget.NameInfo();
			    	xContact.names.displayName = nameCur.getString(Data_DISPLAY_NAME);
			    }
			    if (nameCur != null) {
			    	nameCur.close();
			    }
			}
			
			xContact.state = ITarget.EIState.update;
		} catch (Exception ex) {
  		ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns a record holding just the raw contact id and its photo, read from the Photo row
	 * sorted super-primary first. Returns null for a contact without an id, and a record with no
	 * icon when there is no photo row.
	 */
	@Override
	public ITarget.ContactInfo insertApp(ITarget.ContactInfo contact) {
		final String id = contact.getId();
		if (id == null)
			return null;
		ITarget.ContactInfo insertedRow = new ITarget.ContactInfo();
		insertedRow.setId(id);

		final String[] projection = new String[] { Photo._ID, Photo.PHOTO,
				Photo.IS_PRIMARY, Photo.IS_SUPER_PRIMARY };
		// Both id and MIME type are passed as selection arguments.
		final String selection = Data.RAW_CONTACT_ID + "=?" + " AND "
				+ Data.MIMETYPE + "=?";
		final String[] selectionArgs = new String[] { id, Photo.CONTENT_ITEM_TYPE };
		final String sortOrder = Data.IS_SUPER_PRIMARY + " DESC"; // read only
																	// the
																	// primary
																	// photo
		Cursor cur = contentResolver.query(Data.CONTENT_URI, projection,
				selection, selectionArgs, sortOrder);

		if (cur != null && cur.moveToFirst()) { // only read the first row
												// (primary photo)
			final long dataId = cur.getLong(0);
			ITarget.PhotoData photo = new ITarget.PhotoData();
			photo.setId(dataId);
			photo.data = cur.getBlob(1);
			photo.is_primary = cur.getInt(2);
			photo.is_super_primary = cur.getInt(3);
			insertedRow.icon = photo;
		}
		if (cur != null) {
			cur.close();
			cur = null;
		}

		return insertedRow;
	}

	/**
	 * Deletes every raw contact with an id above 0 through a URI carrying a caller_is_syncadapter
	 * query, and returns the provider's count.
	 */
	@Override
	public int deleteAll() {
		int rowNum = 0;

		this.contentResolver = context.getContentResolver();
		String rawUri = RawContacts.CONTENT_URI.toString();
		Uri deleteUri = Uri.parse(rawUri+"?caller_is_syncadapter = true");
		rowNum = contentResolver.delete(deleteUri, RawContacts._ID + " > 0" , null);

		return rowNum;
	}

	/**
	 * Re-reads one raw contact and all its data rows in full mode, returning a fresh record.
	 * Returns null when the raw contact row is missing. The id is not checked against
	 * RawContacts_Where.
	 */
	@Override
	public ITarget.ContactInfo updateApp(ITarget.ContactInfo xInfo) {
		contentResolver = context.getContentResolver();
		final long id = xInfo.getId_long();
		Uri uri = ContentUris.withAppendedId(RawContacts.CONTENT_URI, id);
		Cursor cursor = contentResolver.query(uri, RawContacts_PROJECTION,
				null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			ITarget.ContactInfo updatedRow = new ITarget.ContactInfo();
			updatedRow.setId(id);
			updatedRow.contact_id = cursor.getString(1);
			updatedRow.starred = cursor.getString(2);
			updatedRow.custom_ringtone = cursor.getString(3);
			updatedRow.account_name = cursor.getString(4);
			updatedRow.account_type = cursor.getString(5);
			updatedRow.source_id = cursor.getString(6);
			updatedRow.version = cursor.getString(7);
			updatedRow.dirty = cursor.getString(8);
			cursor.close();
			
			// Data rows come in id order, so each list is filled in that order.
			final String selection = Data.RAW_CONTACT_ID + "=" + id;
			final String order = Data._ID;
			cursor = contentResolver.query(Data.CONTENT_URI, Data_PROJECTION,
					selection, null, order);
			if (cursor != null && cursor.moveToFirst()) {
				// The group cursor is open only for this pass, so memberships of deleted groups
				// are dropped.
				iContactGroup.openGroupCursor();
				do {
					readDataRow(cursor, updatedRow, cursor
							.getString(Data_MIMETYPE), false);
				} while (cursor.moveToNext());
				iContactGroup.closeGroupCursor();

			}
			if (cursor != null)
				cursor.close();

			return updatedRow;
		}
		if (cursor != null)
			cursor.close();
		return null;
	}

	/**
	 * Counts raw contacts with the same filter queryRawContacts uses; returns 0 when the query
	 * fails.
	 */
	@Override
	public int getCount() {
		int count = 0;

		contentResolver = context.getContentResolver();

		Cursor contactIdCursor = contentResolver.query(
				RawContacts.CONTENT_URI, new String[] { RawContacts._ID },
				RawContacts_Where , null, null);
		if (contactIdCursor != null) {
			count = contactIdCursor.getCount();
			contactIdCursor.close();
			contactIdCursor = null;
		}
		return count;
	}

	@Override
	public int insertTarget(ITarget target) {
		return insertContact((ITarget.ContactInfo) target);
	}

	@Override
	public int removeTarget(ITarget target) {
		// A single contact is wrapped in an array so it goes through the same one-call delete.
		return deleteRawContacts(new ITarget.ContactInfo[] { (ITarget.ContactInfo) target });
	}

	@Override
	public int removeTargets(ITarget[] deletelist) {
		return deleteRawContacts((ITarget.ContactInfo[]) deletelist);
	}

	/**
	 * Loads all contacts at once by merging the raw contacts with one Data query sorted by
	 * RAW_CONTACT_ID. Both sequences ascend, so each contact takes its matching rows, skips rows
	 * with lower ids, and stops at the first higher id, which stays for the next contact. With
	 * contacts 3 and 5 and data rows for 3, 3, 4 and 5, contact 3 takes two rows, and contact 5
	 * skips the row for 4 and takes the last.
	 */
	@Override
	public ITarget.ContactInfo[] getApps(boolean isQuick) {
		contentResolver = context.getContentResolver();

		final int total;
		ArrayList<ITarget.ContactInfo> contacts = queryRawContacts();
		if (contacts == null)
			total = 0;
		else
			total = contacts.size();
		if (total > 0) {
			Cursor c = contentResolver.query(Data.CONTENT_URI,
					Data_PROJECTION, null, null, Data.RAW_CONTACT_ID);
			if (c != null && c.moveToFirst()) {
				iContactGroup.openGroupCursor();
				ArrayList<ITarget.ContactInfo> results = new ArrayList<ITarget.ContactInfo>(total);
				final int count = c.getCount();
				ITarget.ContactInfo contact;
				// The head of contacts is removed after each pass, so the loop ends once every raw
				// contact, with or without data rows, is in results.
				while (contacts.size() > 0) {
					contact = contacts.get(0);
					final long id = contact.getId_long();
					// After the last row moveToNext fails and the position is past the end, so
					// later contacts read no rows.
					while (c.getPosition() < count) {
						long raw_id = c.getLong(Data_RAW_CONTACTS_ID);
						if (id == raw_id) {
							readDataRow(c, contact, c.getString(Data_MIMETYPE), isQuick);
						} else if (id < raw_id) {
							break;
						} // else read the next row
						if (!c.moveToNext())
							break;
					}

					results.add(contact);
					contacts.remove(0);
				}
				c.close();
				iContactGroup.closeGroupCursor();

				if (results.size() > 0) {
					ITarget.ContactInfo[] appinfos = results.toArray(new ITarget.ContactInfo[0]);
					results.clear();
					return appinfos;
				} else {
					return null;
				}
			} else
				if (c != null)
					c.close();
		}
		// Reached when the Data query fails or has no rows: a single raw contact is returned
		// without data, and more than one gives null.
		if (total == 1)
			return new ITarget.ContactInfo[] { contacts.get(0) };
		else
			return null;
	}

	/**
	 * Same merge as getApps, but contacts go to the listener in chunks of getOneMax. The value
	 * onProgress returns bounds the chunk index: full chunks are numbered 0, 1 and so on, and the
	 * loop stops when the index reaches that value. A leftover partial chunk is sent with index
	 * all - 1. With 250 contacts and chunks of 100, chunks 0 and 1 carry 100 each, then 50 go with
	 * index all - 1.
	 */
	@Override
	public void loadApps(ProgressListener progressLister, boolean isQuick) {
		AppLog.log("isQuick:" + isQuick);
		contentResolver = context.getContentResolver();

		final int total;
		ArrayList<ITarget.ContactInfo> contacts = queryRawContacts();
		if (contacts == null)
			total = 0;
		else
			total = contacts.size();
		if (total > 0) {
			final int all = progressLister.onProgress(total);
			final int MaxSize = progressLister.getOneMax();
			Cursor c = contentResolver.query(Data.CONTENT_URI,
					Data_PROJECTION, null, null, Data.RAW_CONTACT_ID);
			if (c != null && c.moveToFirst()) {
				iContactGroup.openGroupCursor();
				int index = 0;
				ArrayList<ITarget.ContactInfo> results = new ArrayList<ITarget.ContactInfo>(MaxSize);
				final int count = c.getCount();
				ITarget.ContactInfo contact;
				while (contacts.size() > 0) {
					contact = contacts.get(0);
					final long id = contact.getId_long();
					while (true) {
						if (c.getPosition() < count) {
							long raw_id = c.getLong(Data_RAW_CONTACTS_ID);
							if (id == raw_id) {
								readDataRow(c, contact, c.getString(Data_MIMETYPE), isQuick);
							} else if (id < raw_id) {
								break;
							} // else read the next row
							// continue stays with the same contact. Once the cursor is exhausted,
							// control falls to the break below.
							if (c.moveToNext())
								continue;
						} // when no more rows
						break;
					}

					results.add(contact);
					contacts.remove(0);
					if (results.size() >= MaxSize) {
						ITarget.ContactInfo[] appinfos = results.toArray(new ITarget.
								ContactInfo[0]);
						results.clear();
						progressLister.onResult(index++,
								all, appinfos);
						if (index >= all)
							break;
					}
				}
				c.close();
				iContactGroup.closeGroupCursor();
				if (results.size() > 0) {
					ITarget.ContactInfo[] appinfos = results.toArray(new ITarget.ContactInfo[0]);
					progressLister.onResult(all - 1, all, appinfos);
					results.clear();
				}
				return;
			}
			if (c != null)
				c.close();
		}
		// Without data rows, a single raw contact is sent alone as chunk 0 of 1; otherwise an
		// empty report with null is sent.
		if (total == 1) {
			progressLister.onResult(0, 1, new ITarget.ContactInfo[] { contacts.get(0) });
		} else {
			progressLister.onResult(0, 0, null);
		}
	}
}
