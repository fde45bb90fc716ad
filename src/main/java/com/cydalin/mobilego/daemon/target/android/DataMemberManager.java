/*
 * Copies contacts, contact groups, SMS messages, and calendar events with their reminders from
 * Android content providers into JSON-encoded items. It delivers them page by page to a
 * ProgressListener, and it can also write such items back as new provider rows. The read side
 * builds a SimpleQuery or RelatedQuery and runs it through the content resolver. It then unwraps
 * the cursor into an AbstractWindowedCursor so each column's type can be inspected, and serializes
 * the chosen columns with putColumn; blobs become Base64 text under a key ending in ":b". The
 * write side reverses this through parseJsonValues and putValue, then inserts rows via a per-type
 * ProviderListener that supplies the URI and fills in foreign keys. A single ListenerManager keeps
 * the calendar caches alive for the life of this manager.
 */
package com.cydalin.mobilego.daemon.target.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.util.Base64;

import com.cydalin.mobilego.daemon.target.ITarget.EIState;
import com.cydalin.mobilego.daemon.target.ITarget.MemberItem;
import com.cydalin.mobilego.daemon.target.ITarget.MemberType;
import com.cydalin.mobilego.daemon.target.ITarget.ParentItemGroup;
import com.cydalin.mobilego.daemon.target.PhotoOperations;
import com.cydalin.mobilego.daemon.target.ProgressListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PhotoOperations methods are used here as entry points: loadThumbnail reads provider data,
 * and deletePhoto and insertPhoto act on the write and calendar-resolution side.
 */
public class DataMemberManager extends ContentTarget implements PhotoOperations {
	/**
	 * Key suffix that marks a JSON value as Base64-encoded blob bytes; putColumn appends it and
	 * putValue strips it.
	 */
	private final String C_Blob_Suffix = ":b";

	/**
	 * Name of the private field in CursorWrapper that holds the wrapped cursor, read by reflection
	 * in toWindowedCursor.
	 */
	private final String C_InternalCursor_Field = "mCursor";

	/**
	 * Created once per manager, so listeners and their calendar caches are shared by every read
	 * and insert.
	 */
	private ListenerManager listenerMgr = new ListenerManager();

	public DataMemberManager(Context context) {
		super(context);
	}

	/**
	 * Dispatches on the group's type to one of the sync methods, which report through result; any
	 * other type returns false without calling result.
	 */
	@Override
	public boolean loadThumbnail(ParentItemGroup group, ProgressListener result) {

		switch (group.type) {
		case group:
			syncGroups(result);
			return true;
		case contact:
			syncContacts(result);
			return true;
		case event:
		case calander:
			syncEvents(result);
			return true;
		case sms:
			syncSms(result);
			return true;
		default:
			break;
		}

		return false;
	}

	/**
	 * Reads events as parents and reminders as children. Each event also carries its calendar's id
	 * and JSON description, taken from the map of selected calendars.
	 */
	public void syncEvents(ProgressListener result) {
		CalendarListener listener = listenerMgr.getCalendarListener();
		String[] projection1 = new String[] { "_id", "_sync_account",
				"_sync_account_type", "_sync_id", "_sync_version",
				"_sync_time", "_sync_dirty", "calendar_id", "htmlUri", "title",
				"eventLocation", "description", "eventStatus",
				"selfAttendeeStatus", "commentsUri", "dtstart", "dtend",
				"eventTimezone", "duration", "allDay", "visibility",
				"transparency", "hasAlarm", "hasExtendedProperties", "rrule",
				"rdate", "exrule", "exdate", "originalEvent",
				"originalInstanceTime", "originalAllDay", "lastDate",
				"hasAttendeeData", "guestsCanModify", "guestsCanInviteOthers",
				"guestsCanSeeGuests", "organizer", "deleted" };

		String[] projection2 = new String[] { "_id", "event_id", "minutes",
				"method" };

		// Reminder rows are matched to events through event_id. Events are ordered by _id and
		// reminders by event_id, which is what the merge walk in loadRelated needs.
		RelatedQuery related = new RelatedQuery(MemberType.event,
				MemberType.reminder);

		// The calendar_id column of each event is looked up in parent_parentList to fill parentId
		// and parentText.
		related.parent_parentId = "calendar_id";
		related.parent_parentList = listener.getCalendarMap(listener
				.getCalendarUri());

		related.setParent(listener.getEventUri(), projection1, "_id");
		related.setChild(listener.getReminderUri(), projection2, "_id");
		related.child_parentId = "event_id";

		loadRelated(result, related);
	}

	/**
	 * Reads raw contacts as parents and their data rows as children, linked by raw_contact_id.
	 */
	public final void syncContacts(ProgressListener result) {
		String[] projection1 = new String[] { "_id", "account_name",
				"account_type", "sourceid", "version", "dirty", "deleted",
				"contact_id", "aggregation_mode", "custom_ringtone",
				"send_to_voicemail", "times_contacted", "last_time_contacted",
				"starred", "sync1", "sync2", "sync3", "sync4" };

		String[] projection2 = new String[] { "_id", "data1", "data2", "data3",
				"data4", "data5", "data6", "data7", "data8", "data9", "data10",
				"data11", "data12", "data13", "data14", "data15",
				"raw_contact_id", "mimetype", "is_primary", "is_super_primary",
				"data_version" };

		RelatedQuery related = new RelatedQuery(MemberType.contact,
				MemberType.data);

		related.setParent(ContactsContract.RawContacts.CONTENT_URI,
				projection1, "_id");
		// Only raw contacts that have an aggregated contact are read.
		related.parent_selection = "contact_id IS NOT NULL ";

		related.setChild(ContactsContract.Data.CONTENT_URI, projection2,
				"_id");
		related.child_parentId = "raw_contact_id";

		loadRelated(result, related);
	}

	/**
	 * Groups have no children, so a flat query ordered by _id is enough.
	 */
	public void syncGroups(ProgressListener result) {
		String[] projection = new String[] { "_id", "account_name",
				"account_type", "sourceid", "version", "dirty", "title",
				"notes", "system_id", "deleted", "group_visible",
				"should_sync", "sync1", "sync2", "sync3", "sync4" };

		SimpleQuery simpleQuery = new SimpleQuery(MemberType.group);
		simpleQuery.id = "_id";
		simpleQuery.uri = ContactsContract.Groups.CONTENT_URI;
		simpleQuery.projection = projection;
		simpleQuery.sort = "_id";

		loadSimple(result, simpleQuery);
	}

	/**
	 * Messages are read newest first; no selection is applied, so all rows the provider returns
	 * are included.
	 */
	public final void syncSms(ProgressListener result) {
		String[] projection = new String[] { "_id", "type", "thread_id",
				"address", "person", "date", "read", "seen", "status",
				"subject", "body", "protocol", "reply_path_present",
				"service_center", "locked", "error_code", "meta_data" };

		SimpleQuery simpleQuery = new SimpleQuery(MemberType.sms);
		simpleQuery.id = "_id";
		simpleQuery.uri = Telephony.Sms.CONTENT_URI;
		simpleQuery.projection = projection;
		simpleQuery.sort = "date DESC";

		loadSimple(result, simpleQuery);
	}

	/**
	 * Returns the cursor as an AbstractWindowedCursor, whose isString/isLong/isFloat/isBlob checks
	 * putColumn depends on, or null when that is not possible. Only one level of wrapping is
	 * removed: if the inner cursor is another wrapper or any other type, the result is null, as it
	 * is when the reflective access throws.
	 */
	public final AbstractWindowedCursor toWindowedCursor(Cursor cursor) {
		if (cursor == null) {
			return null;
		}
		if (cursor instanceof CursorWrapper) {
			// the wrapped cursor is only reachable through the private field of CursorWrapper
			Class<?> wrapperClass = cursor.getClass();
			// Climbs from the concrete wrapper subclass up to CursorWrapper itself, because
			// getDeclaredField only finds fields declared on that exact class.
			while (!CursorWrapper.class.equals(wrapperClass)) {
				wrapperClass = wrapperClass.getSuperclass();
			}
			try {
				Field field = wrapperClass.getDeclaredField(C_InternalCursor_Field);
				field.setAccessible(true);
				Object inner = field.get(cursor);
				if (inner instanceof AbstractWindowedCursor) {
					return (AbstractWindowedCursor) inner;
				}
				return null;
			} catch (Exception e) {
				return null;
			}
		}
		if (cursor instanceof AbstractWindowedCursor) {
			return (AbstractWindowedCursor) cursor;
		}
		return null;
	}

	/**
	 * Returns, for each projection name in order, the index of the first not-yet-used cursor
	 * column with that name. Names the cursor lacks are skipped, so the list can be shorter than
	 * the projection. Example: projection {"_id","title"} over columns ["title","_id","x"] gives
	 * [1, 0].
	 */
	public final ArrayList<Integer> mapColumnIndexes(Cursor cursor,
			String[] projection1) {
		ArrayList<Integer> indexes = new ArrayList<Integer>(projection1.length);
		String[] colNames = cursor.getColumnNames();
		// Marks columns already claimed, so a projection name listed twice maps to a second column
		// of the same name rather than to the same index again.
		int[] colDo = new int[colNames.length];
		for (String proName : projection1) {
			for (int index = 0; index < colNames.length; index++) {
				String colName = colNames[index];
				if (colDo[index] == 1) {
					continue;
				}
				if (proName.equals(colName)) {
					indexes.add(Integer.valueOf(index));
					colDo[index] = 1;
					break;
				}
			}
		}
		return indexes;
	}

	/**
	 * Pages parent rows together with their child rows. All columns are queried, and only those in
	 * the projections are serialized. parent_id serves as both the parent sort order and the id
	 * column, and child_parentId serves as both the child sort order and the foreign key. Both
	 * orders must be ascending for the child walk to attach every child. When the parent query
	 * yields no usable cursor or no rows, onResult(0, 0, null) is sent once.
	 */
	public final void loadRelated(ProgressListener result, RelatedQuery related) {
		Cursor parentCursor = contentResolver.query(related.parent_uri, null,
				related.parent_selection, related.parent_selectionArgs,
				related.parent_id);
		AbstractWindowedCursor parSrc = toWindowedCursor(parentCursor);
		if (parSrc == null) {
			if (parentCursor != null) {
				parentCursor.close();
			}
			result.onResult(0, 0, null);
			return;
		}
		// parentCursor is closed here rather than parSrc; it is the caller-visible cursor that
		// owns the resources.
		if (parSrc.moveToFirst() == false) {
			parentCursor.close();
			result.onResult(0, 0, null);
			return;
		}

		// onProgress turns the row count into a page count; getOneMax is the page size. Example:
		// 25 rows with size 10 and onProgress returning 3 gives pages 0 and 1 from the loop and
		// page 2 from the tail send.
		int totalRow = parSrc.getCount();
		int totalPage = result.onProgress(totalRow);

		int onPageCount = result.getOneMax();
		ArrayList<ParentItemGroup> items = new ArrayList<ParentItemGroup>(
				onPageCount);

		ArrayList<Integer> indexes1 = mapColumnIndexes(parSrc,
				related.parent_projection);
		int idIndex = parSrc.getColumnIndex(related.parent_id);

		int parentIdIndex = -1;
		if (related.parent_parentId != null) {
			parentIdIndex = parSrc.getColumnIndex(related.parent_parentId);
		}

		// Every child row is read in one query sorted by the foreign key, instead of one query per
		// parent.
		Cursor relatedCursor = contentResolver.query(related.child_uri, null,
				null, null, related.child_parentId);

		AbstractWindowedCursor childSrc = toWindowedCursor(relatedCursor);
		ArrayList<Integer> indexes2 = null;
		int child_idIndex = -1;
		int child_parentIdIndex = -1;
		// A missing or empty child cursor simply leaves every parent without children; childSrc
		// null turns the walk off.
		if (childSrc == null) {
			if (relatedCursor != null) {
				relatedCursor.close();
			}
			relatedCursor = null;
		} else {
			if (childSrc.moveToFirst()) {
				indexes2 = mapColumnIndexes(childSrc,
						related.child_projection);
				child_idIndex = childSrc.getColumnIndex(related.child_id);
				child_parentIdIndex = childSrc
						.getColumnIndex(related.child_parentId);
			} else {
				relatedCursor.close();
				childSrc = null;
				relatedCursor = null;
			}
		}

		// Reused across rows and overwritten on each iteration.
		int page = 0;
		long id_event = 0;
		JSONObject jsonObject;
		ParentItemGroup parentItem;
		MemberItem childItem;

		do {
			jsonObject = new JSONObject();
			for (Integer column : indexes1) {
				putColumn(jsonObject, parSrc, column);
			}

			parentItem = new ParentItemGroup();
			id_event = parSrc.getLong(idIndex);
			parentItem.setId(id_event);
			parentItem.type = related.parent_type;
			parentItem.text = jsonObject.toString();

			// Only set for events, where calendar_id maps to the calendar's JSON description.
			HashMap<Long, String> parentList = related.parent_parentList;
			if (parentList != null && parentIdIndex != -1) {
				long parentId = parSrc.getLong(parentIdIndex);
				parentItem.parentId = String.valueOf(parentId);

				String text = parentList.get(parentId);
				parentItem.parentText = text;
			}

			// children are sorted by their parent id, so walk them alongside the parents
			if (childSrc != null) {
				do {
					// Three cases. An equal key attaches the child. A greater key belongs to a
					// later parent, so the loop breaks and the cursor stays on that row for the
					// next parent. A smaller key has no matching parent and is passed over.
					long eventCf = childSrc.getLong(child_parentIdIndex);
					if (id_event == eventCf) {
						jsonObject = new JSONObject();
						for (Integer column : indexes2) {
							putColumn(jsonObject, childSrc, column);
						}

						long id = childSrc.getLong(child_idIndex);
						childItem = new MemberItem();
						childItem.setId(id);
						childItem.type = related.child_type;
						childItem.text = jsonObject.toString();

						parentItem.addItem(childItem);
					} else if (id_event < eventCf) {
						break;
					}

				} while (childSrc.moveToNext());

				// Once every child has been consumed, the child cursor is closed early and the
				// walk is skipped for the remaining parents.
				if (childSrc.isAfterLast()) {
					relatedCursor.close();
					childSrc = null;
					relatedCursor = null;
				}
			}

			items.add(parentItem);
			// continue in a do-while jumps to the moveToNext condition, so rows accumulate until a
			// full page is ready.
			if (items.size() < onPageCount) {
				continue;
			}

			result.onResult(page, totalPage,
					items.toArray(new ParentItemGroup[0]));
			items.clear();
			page++;
			// Stops reading once the page count from onProgress is reached, even if the cursor
			// still has rows.
			if (page >= totalPage) {
				break;
			}
		} while (parSrc.moveToNext());

		parentCursor.close();
		if (relatedCursor != null) {
			relatedCursor.close();
		}

		// A partial last page is always labelled totalPage - 1, whatever number of full pages went
		// before it.
		if (items.size() > 0) {
			result.onResult(totalPage - 1, totalPage,
					items.toArray(new ParentItemGroup[0]));
			items.clear();
		}
	}

	/**
	 * Same paging scheme as loadRelated, for a single table. Each row becomes a ParentItemGroup
	 * with no children.
	 */
	public final void loadSimple(ProgressListener result, SimpleQuery simpleQuery) {
		Cursor parentCursor = contentResolver.query(simpleQuery.uri, null,
				simpleQuery.selection, simpleQuery.selectionArgs,
				simpleQuery.sort);
		AbstractWindowedCursor childSrc = toWindowedCursor(parentCursor);
		if (childSrc == null) {
			if (parentCursor != null) {
				parentCursor.close();
			}
			result.onResult(0, 0, null);
			return;
		}
		if (childSrc.moveToFirst() == false) {
			parentCursor.close();
			result.onResult(0, 0, null);
			return;
		}

		ArrayList<Integer> indexes1 = mapColumnIndexes(childSrc,
				simpleQuery.projection);
		int idIndex = childSrc.getColumnIndex(simpleQuery.id);
		int totalRow = childSrc.getCount();
		int totalPage = result.onProgress(totalRow);

		int onPageCount = result.getOneMax();
		ArrayList<ParentItemGroup> items = new ArrayList<ParentItemGroup>(
				onPageCount);

		JSONObject jsonObject;
		int page = 0;
		// A row whose serialization throws is dropped, and the loop moves on to the next row.
		do {
			try
			{
				jsonObject = new JSONObject();
				for (Integer column : indexes1) {
					putColumn(jsonObject, childSrc, column);
				}

				ParentItemGroup item = new ParentItemGroup();
				long id = childSrc.getLong(idIndex);
				item.setId(id);
				item.type = simpleQuery.type;
				item.text = jsonObject.toString();

				items.add(item);
				if (items.size() < onPageCount) {
					continue;
				}

				result.onResult(page, totalPage,
						items.toArray(new ParentItemGroup[0]));
				items.clear();
				page++;
				if (page >= totalPage) {
					break;
				}
			}
			catch(Exception e){}

		} while (childSrc.moveToNext());

		parentCursor.close();

		if (items.size() > 0) {
			result.onResult(totalPage - 1, totalPage,
					items.toArray(new ParentItemGroup[0]));
			items.clear();
		}
	}


	/**
	 * Writes one cursor cell into outObj under its column name and reports which kind was written.
	 * A NULL cell writes nothing and returns none. Blob cells go in as Base64 text under "name:b",
	 * so putValue can turn them back into bytes. A JSON failure yields Error with the key possibly
	 * unwritten.
	 */
	public final DbType putColumn(JSONObject outObj, AbstractWindowedCursor srcCursor,
			int index) {
		DbType back = null;
		if (srcCursor.isNull(index)) {
			return DbType.none;
		}

		String colName = null;
		try {
			colName = srcCursor.getColumnName(index);

			if (srcCursor.isString(index)) {
				String value = srcCursor.getString(index);
				outObj.put(colName, value);
				back = DbType.String;
			} else if (srcCursor.isLong(index)) {
				long value = srcCursor.getLong(index);
				outObj.put(colName, value);
				back = DbType.Long;
			} else if (srcCursor.isFloat(index)) {
				float value = srcCursor.getFloat(index);
				outObj.put(colName, value);
				back = DbType.Float;
			} else if (srcCursor.isBlob(index)) {
				byte[] blob = srcCursor.getBlob(index);
				String ext = Base64.encodeToString(blob, Base64.DEFAULT);
				colName += ":b";
				outObj.put(colName, ext);
				back = DbType.Blob;
			} else {
				back = DbType.Other;
			}

		} catch (JSONException e) {
			back = DbType.Error;
		}

		return back;
	}

	/**
	 * Turns the item's JSON into values, lets the listener add foreign keys, and inserts one row.
	 * It returns 1 on success, or 0 when there is nothing to insert. On success the item's id
	 * becomes the row id from the returned URI and its state becomes insert. It throws if the
	 * insert returns null and the JSON held no id column.
	 */
	public final int insertRecord(MemberItem item, Long parentId,
			ProviderListener listener, ContentValues values) throws Exception {
		String idColumn = listener.getIdColumn(item.type);
		// parseJsonValues clears values first, so the same ContentValues can be reused for a
		// parent and all its children.
		boolean idFind = parseJsonValues(item.text, values, idColumn);

		// Runs after parsing so listener-supplied keys such as raw_contact_id override the copies
		// that came from JSON.
		listener.prepareValues(item, values, parentId);

		int count = 0;
		if (values.size() > 0) {

			Uri uri = null;
			while (true) {
				uri = listener.getUri(item.type);
				uri = contentResolver.insert(uri, values);
				if (uri != null) {
					// The new row id is the last path segment of the returned URI.
					long newId = ContentUris.parseId(uri);
					item.setId(newId);

					count = 1;
					item.state = EIState.insert;

					break;
				}

				// retry once without the original id column
				if (idFind == false) {
					throw new Exception("insert uri is null");
				}

				// The second attempt drops the source row's _id, so the provider chooses one;
				// idFind false means a further null result throws.
				values.remove(idColumn);
				idFind = false;
			}
		}

		return count;
	}

	/**
	 * Inserts the parent first and, only if that produced a row, each child. A child's failure is
	 * recorded on that child and the rest continue. A parent's failure is recorded on the parent
	 * and no child is attempted. The result counts every inserted row.
	 */
	public final int insertWithChildren(ParentItemGroup item,
			ProviderListener listener) {
		ContentValues value = new ContentValues();
		int count = 0;
		try {
			count = insertRecord(item, null, listener, value);

			if (count > 0) {
				ArrayList<MemberItem> child = item.items;
				if (child != null && child.size() > 0) {
					Long parentId = null;
					// When the inserted parent kept its old id, children keep the foreign key from
					// their own JSON. Otherwise the new id is handed to prepareValues to rewrite
					// it.
					if (item.getId().equals(item.getOldId()) == false) {
						parentId = item.getId_long();
					}

					for (MemberItem sub : item.items) {
						try {
							count += insertRecord(sub, parentId, listener,
									value);
						} catch (Exception e) {
							setError(sub, e);
						}
					}
				}
			}
		} catch (Exception e) {
			setError(item, e);
		}

		return count;
	}

	/**
	 * Records the exception as "SimpleName:message" on the item and marks it errored, so callers
	 * can report per-item failures.
	 */
	public final void setError(MemberItem item, Exception e) {
		item.error = e.getClass().getSimpleName() + ":" + e.getMessage();
		item.state = EIState.error;
	}

	/**
	 * Returns whether the id column was present and stored as a number, which insertRecord uses to
	 * allow one retry without it.
	 */
	public final boolean parseJsonValues(String jsonString,
			ContentValues outValue, String idColumn) throws JSONException {
		outValue.clear();

		JSONObject jsonObject = new JSONObject(jsonString);
		Iterator<?> keys = jsonObject.keys();
		boolean isid = false;
		while (keys.hasNext()) {
			String key = keys.next().toString();
			Object value = jsonObject.get(key);
			DbType type = putValue(key, value, outValue, idColumn);
			if (type == DbType.Id)
				isid = true;
		}

		return isid;
	}

	/**
	 * Maps one JSON value into ContentValues, checking the cases in order. The id column comes
	 * first, forced to long. A ":b" key is next, decoded from Base64 into bytes under the bare
	 * name. Then Integer and Long map to long kinds, Double to Float, other numbers are truncated
	 * to long, and strings stay strings. Any exception, such as a non-numeric id or bad Base64,
	 * gives Error and leaves that key out.
	 */
	public final DbType putValue(String key, Object value,
			ContentValues contentValues, String idColumn) {
		if (value == null) {
			return DbType.none;
		}

		DbType back = null;
		try {
			if (idColumn != null && idColumn.equals(key)) {
				long id = ((Number) value).longValue();
				contentValues.put(key, id);
				back = DbType.Id;
			} else if (key.endsWith(C_Blob_Suffix)) {
				key = key.substring(0, key.length() - C_Blob_Suffix.length());
				byte[] value2 = Base64.decode(value.toString(), Base64.DEFAULT);
				contentValues.put(key, value2);
				back = DbType.Blob;
			} else if (value instanceof Integer) {
				contentValues.put(key, (Integer) value);
				back = DbType.Long;
			} else if (value instanceof Long) {
				contentValues.put(key, (Long) value);
				back = DbType.Long;
			} else if (value instanceof Double) {
				contentValues.put(key, (Double) value);
				back = DbType.Float;
			} else if (value instanceof Number) {
				long value2 = ((Number) value).longValue();
				contentValues.put(key, value2);
				back = DbType.Long;
			} else if (value instanceof String) {
				contentValues.put(key, value.toString());
				back = DbType.String;
			} else {
				back = DbType.Other;
			}

		} catch (Exception e) {
			back = DbType.Error;
		}

		return back;
	}

	/**
	 * Only resolves calendars: for a calendar or event item with a calendar description, returns a
	 * new group with the same id and the device calendar id as parentId. In every other case it
	 * returns null.
	 */
	@Override
	public ParentItemGroup insertPhoto(ParentItemGroup item) {
		ParentItemGroup itemGroup = null;
		switch (item.type) {
		default:
			break;
		case calander:
		case event:
			if (item.parentText == null) {
				break;
			}

			CalendarListener listener = listenerMgr.getCalendarListener();
			Long calId = listener.findCalendarId(
					listener.getCalendarUri(), item.parentText);
			if (calId != null) {
				itemGroup = new ParentItemGroup();
				itemGroup.setId(item.getId());
				itemGroup.parentId = String.valueOf(calId);
			}

			break;
		}

		return itemGroup;
	}

	/**
	 * Inserts the item and its children through the listener for its type and returns the number
	 * of rows inserted. Types without a listener, including calander, return 0.
	 */
	@Override
	public int deletePhoto(ParentItemGroup item) {
		ProviderListener listener = null;
		switch (item.type) {
		case group:
			listener = listenerMgr.getGroupListener();
			break;
		case contact:
			listener = listenerMgr.getContactListener();
			break;
		case sms:
			listener = listenerMgr.getSmsListener();
			break;
		case event:
			listener = listenerMgr.getCalendarListener();
			break;
		default:
			break;
		}

		return listener == null ? 0 : insertWithChildren(item, listener);
	}

	/**
	 * Describes a flat paged read for loadSimple; sort is passed as the provider sort order, and
	 * id names the column used as each item's id.
	 */
	public class SimpleQuery {
		public Uri uri;
		public String[] projection;
		public String id;
		public String selection;
		public String[] selectionArgs;
		public String sort;
		public MemberType type;

		public SimpleQuery(MemberType type) {
			this.type = type;

		}
	}

	/**
	 * Describes a parent/child paged read for loadRelated.
	 */
	public class RelatedQuery {
		public MemberType parent_type;
		public Uri parent_uri;
		public String[] parent_projection;
		/**
		 * Used both as the parent id column and as the parent sort order.
		 */
		public String parent_id;
		public String parent_selection;
		public String[] parent_selectionArgs;
		/**
		 * Optional column on parent rows whose value is looked up in parent_parentList; both must
		 * be set for the lookup to happen.
		 */
		public String parent_parentId;
		public HashMap<Long, String> parent_parentList;

		public MemberType child_type;
		public Uri child_uri;
		public String[] child_projection;
		public String child_id;
		/**
		 * Used both as the child's foreign key column and as the child sort order.
		 */
		public String child_parentId;

		public RelatedQuery(MemberType parentType, MemberType childType) {
			parent_type = parentType;
			child_type = childType;

		}

		public final void setParent(Uri parentUri, String[] parentProjection,
				String parentId) {
			parent_uri = parentUri;
			parent_projection = parentProjection;
			parent_id = parentId;
		}

		public final void setChild(Uri childUri, String[] childProjection,
				String childId) {
			child_uri = childUri;
			child_projection = childProjection;
			child_id = childId;
		}
	}

	/**
	 * Each getter creates its listener on first use and returns the same instance afterwards.
	 */
	public class ListenerManager {
		private CalendarListener calendarListener;
		private ProviderListener contactListener;
		private ProviderListener groupListener;
		private ProviderListener smsListener;

		public CalendarListener getCalendarListener() {
			if (calendarListener == null) {
				calendarListener = new CalendarListener();
			}
			return calendarListener;
		}

		public ProviderListener getContactListener() {
			if (contactListener == null) {
				// For contact data rows, overrides raw_contact_id with the newly inserted raw
				// contact id when one is given.
				contactListener = new ProviderListener() {
					@Override
					public void prepareValues(MemberItem item,
							ContentValues values, Long parentId) {
						if (item.type == MemberType.data) {
							if (parentId != null)
								values.put("raw_contact_id", parentId);
						}
					}

					@Override
					public Uri getUri(MemberType type) {
						switch (type) {
						case contact:
							return ContactsContract.RawContacts.CONTENT_URI;
						case data:
							return ContactsContract.Data.CONTENT_URI;
						default:
							return null;
						}
					}

				};
			}

			return contactListener;
		}

		public ProviderListener getGroupListener() {
			if (groupListener == null) {
				groupListener = new ProviderListener() {
					@Override
					public Uri getUri(MemberType type) {
						if (type == MemberType.group) {
							return ContactsContract.Groups.CONTENT_URI;
						}

						return null;
					}

				};
			}
			return groupListener;
		}

		public ProviderListener getSmsListener() {
			if (smsListener == null) {
				smsListener = new ProviderListener() {
					@Override
					public Uri getUri(MemberType type) {
						if (type == MemberType.sms) {
							return Telephony.Sms.CONTENT_URI;
						}

						return null;
					}

				};
			}
			return smsListener;
		}
	}

	/**
	 * Supplies the insert URI and id column for each member type. prepareValues is a hook for
	 * adding foreign keys before insert and does nothing by default.
	 */
	public abstract class ProviderListener {
		public void prepareValues(MemberItem item, ContentValues values,
				Long parentId) {
		}

		public abstract Uri getUri(MemberType type);

		public String getIdColumn(MemberType type) {
			return "_id";
		}
	}

	/**
	 * Calendar access through the Calendar_AUTHORITY content URIs. A calendar is identified across
	 * devices by a JSON description of account name, account type, display name, and an account
	 * flag.
	 */
	public class CalendarListener extends ProviderListener {
		private final String ACCOUNT = "account";
		private final String LOCAL = "local";

		private final Uri Calander_CONTENT_URL = Uri.parse("content://"
				+ Calendar_AUTHORITY + "/calendars");

		private final Uri Event_CONTENT_URI = Uri.parse("content://"
				+ Calendar_AUTHORITY + "/events");

		private final Uri Reminder_CONTENT_URI = Uri.parse("content://"
				+ Calendar_AUTHORITY + "/reminders");
		private final String[] projection = { "_id", "_sync_account",
				"_sync_account_type", "name" };
		private final String Calander_Where = "selected=1";

		/**
		 * Cached first selected calendar whose account is not one of the device's accounts; once
		 * found, it is never reloaded.
		 */
		private CalendarAccount internalCalander;
		/**
		 * Maps a source calendar id string to the device calendar id resolved for it, so later
		 * events from the same calendar skip the provider query.
		 */
		private HashMap<String, Long> historyCalander;

		public HashMap<Long, String> getCalendarMap(Uri uri) {
			return loadCalendarMap(uri);
		}

		public Uri getCalendarUri() {
			return Calander_CONTENT_URL;
		}

		public Uri getEventUri() {
			return Event_CONTENT_URI;
		}

		public Uri getReminderUri() {
			return Reminder_CONTENT_URI;
		}

		public Long findCalendarId(Uri uri, String calendarName) {
			return queryCalendarId(uri, calendarName);
		}

		@Override
		public void prepareValues(MemberItem item, ContentValues values,
				Long parentId) {
			// Events get calendar_id, resolved from the cache or the device, and reminders get
			// event_id from the new parent id. Other types are left untouched.
			switch (item.type) {
			case event:
				ParentItemGroup eventItem = (ParentItemGroup) item;
				if (eventItem.parentText != null) {
					Long calId = null;
					// The assignment inside the condition fills calId from the cache when the key
					// is present.
					if (eventItem.parentId == null || historyCalander == null
							|| (calId = historyCalander.get(eventItem.parentId)) == null) {
						// source id not found or source id is null, query
						// on device
						calId = queryCalendarId(
								getUri(MemberType.calander), eventItem.parentText);

						if (calId == null) {
							// Thrown undeclared; insertWithChildren's catch records it on the
							// event, and its reminders are not inserted.
							throw sneakyThrow(new Exception("Calendar is not find."));
						}

						if (historyCalander == null) {
							historyCalander = new HashMap<String, Long>();
						}
						// The key is the source id before it is replaced below; a null source id
						// is stored under the null key, which HashMap accepts.
						historyCalander.put(eventItem.parentId, calId);

						eventItem.parentId = String.valueOf(calId);

					} else {
						// source id found
						eventItem.parentId = String.valueOf(calId);
					}

				}

				if (eventItem.parentId != null) {
					values.put("calendar_id", eventItem.parentId);
				}

				break;
			case reminder:
				// Only set when the parent event got a new id.
				if (parentId != null) {
					values.put("event_id", parentId);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public Uri getUri(MemberType type) {
			switch (type) {
			case calander:
				return Calander_CONTENT_URL;
			case event:
				return Event_CONTENT_URI;
			case reminder:
				return Reminder_CONTENT_URI;
			default:
				return null;
			}
		}

		/**
		 * "local" goes straight to the internal calendar. Otherwise it looks for a selected
		 * calendar matching the parsed account name, type and display name. When none matches and
		 * the description marks it as not from an account (flag 0), it falls back to the internal
		 * calendar. JSON that fails to parse, or a missing account calendar, returns null.
		 */
		public final Long queryCalendarId(Uri uri, String syncJson) {
			Long id = null;
			if (LOCAL.equals(syncJson) == false) {
				CalendarAccount cAccount = new CalendarAccount();
				boolean useInternal = false;
				if (cAccount.parseJson(syncJson)) {
					String[] projection = new String[] { "_id" };
					String[] selectionArgs = { cAccount.account_name,
							cAccount.account_type, cAccount.display_name };
					Cursor cursor = contentResolver.query(
							uri,
							projection,
							"selected=1 AND _sync_account=? AND _sync_account_type=? AND name=? ",
							selectionArgs, null);
					if (cursor != null) {
						if (cursor.moveToFirst()) {
							id = cursor.getLong(0);
						} else if (cAccount.fromAccount == 0) {
							useInternal = true;
						}

						cursor.close();
					}
				}

				// only a missing local calendar falls back to the internal one
				if (id != null || useInternal == false) {
					return id;
				}
			}

			// Reached for "local" or for an unmatched non-account calendar; null when the device
			// has no such calendar.
			CalendarAccount internal = loadInternalCalendar(uri);
			return internal != null ? Long.valueOf(internal.id) : id;
		}

		/**
		 * Picks the first selected calendar, in _id order, whose name and type pair matches no
		 * device account. If every calendar matches an account, the cache stays null and the query
		 * runs again on the next call.
		 */
		public final CalendarAccount loadInternalCalendar(Uri uri) {
			if (internalCalander == null) {
				Account[] accounts = AccountManager.get(context)
						.getAccounts();
				Cursor cursor = contentResolver.query(uri, projection,
						Calander_Where, null, "_id");
				if (cursor != null) {

					if (cursor.moveToFirst()) {
						CalendarAccount calAccount = new CalendarAccount();
						// first calendar that does not belong to a device account
						label: while (true) {
							calAccount.account_name = cursor.getString(1);
							calAccount.account_type = cursor.getString(2);
							// A match means the calendar belongs to an account, so the labelled
							// loop advances to the next row or ends when rows run out.
							for (Account account : accounts) {
								if (account.name
										.equals(calAccount.account_name)
										&& account.type
												.equals(calAccount.account_type)) {
									if (cursor.moveToNext() == false) {
										break label;
									}
									continue label;
								}
							}

							calAccount.id = cursor.getLong(0);
							calAccount.display_name = cursor.getString(3);

							internalCalander = calAccount;
							break;
						}

					}
					cursor.close();
				}
			}

			return internalCalander;
		}

		/**
		 * Builds a map from calendar id to its JSON description for every selected calendar,
		 * setting the account flag to 1 when a device account has the same name and type. It
		 * returns null when the query fails or yields no rows.
		 */
		public final HashMap<Long, String> loadCalendarMap(Uri uri) {
			Account[] accounts = AccountManager.get(context)
					.getAccounts();
			HashMap<Long, String> calendarMap = null;
			Cursor cursor = contentResolver.query(uri, projection,
					Calander_Where, null, "_id");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int rowCount = cursor.getCount();
					calendarMap = new HashMap<Long, String>(rowCount);

					CalendarAccount calAccount = new CalendarAccount();

					do {
						calAccount.id = cursor.getLong(0);
						calAccount.account_name = cursor.getString(1);
						calAccount.account_type = cursor.getString(2);
						calAccount.display_name = cursor.getString(3);
						calAccount.fromAccount = 0;
						for (Account account : accounts) {
							if (account.name.equals(calAccount.account_name)
									&& account.type
											.equals(calAccount.account_type)) {
								calAccount.fromAccount = 1;
								break;
							}
						}
						// The description is taken now because calAccount is reused and
						// overwritten on the next row.
						calendarMap.put(calAccount.id, calAccount.toString());
						if (calAccount.fromAccount == 0
								&& internalCalander == null) {
							// A copy is cached because calAccount is mutated on later rows; this
							// also seeds the internal calendar before any insert needs it.
							internalCalander = calAccount.clone();
						}
					} while (cursor.moveToNext());
				}
				cursor.close();
			}

			return calendarMap;
		}

		// rethrows a checked exception without declaring it
		@SuppressWarnings("unchecked")
		private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		/**
		 * Fields mirror the four calendar columns plus fromAccount, which is 1 when a device
		 * account owns the calendar and 0 otherwise.
		 */
		public class CalendarAccount {
			public long id;
			public String account_name;
			public String account_type;
			public String display_name;
			public int fromAccount;

			@Override
			public CalendarAccount clone() {
				CalendarAccount account = new CalendarAccount();
				account.id = id;
				account.account_name = account_name;
				account.account_type = account_type;
				account.display_name = display_name;
				account.fromAccount = fromAccount;

				return account;
			}

			/**
			 * Fills the fields from a description made by toString; it returns false if any of the
			 * three names is missing or the text is not JSON.
			 */
			public boolean parseJson(String sync) {
				try {
					JSONObject jsonObject = new JSONObject(sync);
					account_name = jsonObject.getString("_sync_account");
					account_type = jsonObject.getString("_sync_account_type");
					display_name = jsonObject.getString("name");
					// A missing flag counts as account-owned (1).
					fromAccount = jsonObject.optInt("account", 1);

				} catch (JSONException e) {
					return false;
				}

				return true;
			}

			/**
			 * Produces the description stored as event parentText and later read back by
			 * parseJson; the flag goes under the "account" key.
			 */
			@Override
			public String toString() {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject();
					jsonObject.put("_sync_account", account_name);
					jsonObject.put("_sync_account_type", account_type);
					jsonObject.put("name", display_name);
					jsonObject.put(ACCOUNT, fromAccount);
				} catch (JSONException e) {
					return null;
				}
				return jsonObject.toString();
			}
		}

	}

	/**
	 * Outcome of converting one value between a cursor or JSON and ContentValues. none means a
	 * null value, Id means the id column, and Error means the conversion failed.
	 */
	public enum DbType {
		none, String, Long, Float, Blob, Other, Error, Id;
		/**
		 * True only for the four kinds that carry a stored value.
		 */
		public boolean isValue() {
			return equals(String) || equals(Long) || equals(Float)
					|| equals(Blob);
		}
	}
}
