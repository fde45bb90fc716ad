/*
 * Reads and writes the device's SMS and MMS stores through the content resolver, and sends text
 * messages through SmsManager. Single messages are built from cursors by parseSms. Conversations
 * are built by the inner ThreadLoader, which holds lookup cursors over canonical addresses, SMS
 * rows and contact phone data; callers must pair openCursors with closeCursors. Each thread id
 * that ThreadLoader builds is added to the shared threadIds list, and SmsQuery reads that list
 * when asked for thread "-1". List loads go through the inherited querySingle and
 * querySingleNoParam with a CursorTargetFactory that supplies the cursor and turns each row into
 * an object.
 */
package com.cydalin.mobilego.daemon.target.android;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.target.CursorTargetFactory;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.ITarget.ConversationInfo;
import com.cydalin.mobilego.daemon.target.ProgressListener;
import com.cydalin.mobilego.daemon.target.SmsOperations;
import com.cydalin.mobilego.daemon.target.SmsSendCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Some entry points reassign the inherited resolver from the context before they query. The others
 * use it as it stands.
 */
public class SmsTarget extends ContentTarget implements SmsOperations {

	private static final String AUTHORITY = "sms";

	/**
	 * parseSms reads columns by position 0 to 9, so every cursor it parses must be queried with
	 * this array in this order.
	 */
	private final String[] Sms_PROJECTION = new String[] {
		"_id",// 0
		"type", // 1
		"thread_id", // 2
		"address", // 3
		"person", // 4
		"date", // 5
		"read", // 6
		"body", // 7
		"locked", // 8
		"subject" // 9
	};

	/**
	 * Projection for the contact phone data cursor that ThreadLoader.queryCursors opens, sorted by
	 * raw_contact_id.
	 */
	private final String[] SmsPhone_PROJECTION = new String[] {
		"raw_contact_id",
		"display_name",
		"data1",
		"data2",
		"data3"
	};
	
	/**
	 * Filled lazily by ThreadLoader.createTarget with every thread id it builds, duplicates
	 * included. SmsQuery uses it for thread "-1" to select SMS rows outside the known threads. It
	 * stays null until a thread has been built.
	 */
	private List<String> threadIds = null;
	public SmsTarget(Context context) {
		super(context);
	}

	// Looks up an already stored sent sms with the same address and body.
	@Override
	public ITarget.SmsMessage2 insertSms(ITarget.SmsMessage2 newM) 
	{
		// Type 2 is the sent box. Rows are sorted newest first, so the latest match is parsed.
		// With a null cursor or no match the argument is returned unchanged, and parseSms may give
		// null for a row with an empty type.
		String subWhere = "address =? and TYPE =2 and body =?";
		String[] whereArgs = {newM.address,newM.body};

		Cursor result = contentResolver.query(Telephony.Sms.CONTENT_URI,
				Sms_PROJECTION, subWhere, whereArgs, "date DESC");

		if (result == null)
			return newM;

		try
		{
			if(result.moveToFirst())
				newM = parseSms(result);
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}finally{
			result.close();
		}

		return newM;
	}

	@Override
	public ConversationInfo insertThread(ConversationInfo newT) {

		// The "simple=true" threads query returns the row shape that ThreadLoader.createTarget
		// reads by position, so this projection must match the one in
		// ThreadLoader.getSingleCursor.
		contentResolver = context.getContentResolver();

		Uri uri = Telephony.Threads.CONTENT_URI.buildUpon().appendQueryParameter("simple", "true").build();
		String[] projection = new String[]{  "_id",    //0
				"message_count",  //1
				"snippet",        //2
				"date",    //3
				"recipient_ids",  //4
				"read", //5
				"snippet_cs"}; //6
		String where = "_id = ?";

		Cursor cursor = contentResolver.query(
				uri,
				projection,
				where,
				new String[]{String.valueOf(newT.id)},
				null);
		// A ThreadLoader has its cursors opened only to build this one thread, and they are closed
		// in the finally block. The result is null when the id matches no thread. createTarget
		// also adds the id to threadIds.
		if(null != cursor && 0 != cursor.getCount()){
			cursor.moveToFirst();
			ThreadLoader threadLoader = new ThreadLoader();
			threadLoader.openCursors();
			try {
				ConversationInfo thread = threadLoader.createTarget(cursor);
				return thread;
			} finally {
				threadLoader.closeCursors();
				cursor.close();
			}
		}
		if (cursor != null)
			cursor.close();
		return null;
	}

	@Override
	public boolean updateMessageStatus(Uri msgUri, int newMessageBox,int messageError) {

		boolean value = true;
		boolean isMessageRead = false;
		boolean isMessageSeen = false;

		// Inbox and draft leave the read flag as it is, sent and outbox mark the row read, and
		// failed and queued mark it unread. Any other box returns false without touching the row.
		switch(newMessageBox) {
		case Telephony.Sms.MESSAGE_TYPE_INBOX:
		case Telephony.Sms.MESSAGE_TYPE_DRAFT:
			break;
		case Telephony.Sms.MESSAGE_TYPE_SENT:
		case Telephony.Sms.MESSAGE_TYPE_OUTBOX:
			isMessageRead = true;
			break;
		case Telephony.Sms.MESSAGE_TYPE_FAILED:
		case Telephony.Sms.MESSAGE_TYPE_QUEUED:
			isMessageSeen = true;
			break;
		default:
			return false;
		}
		// The result is true only when exactly one row changed. If the update throws, for example
		// where the provider rejects error_code, it is retried once without that column. An
		// exception from the retry propagates.
		ContentValues values = new ContentValues(3);
		values.put(Telephony.TextBasedSmsColumns.TYPE, newMessageBox);
		if(isMessageSeen){
			values.put(Telephony.TextBasedSmsColumns.READ, 0);
		}else if(isMessageRead){
			values.put(Telephony.TextBasedSmsColumns.READ, 1);
		}
		values.put(Telephony.TextBasedSmsColumns.ERROR_CODE, messageError);
		try{
			int caseValue = contentResolver.update(msgUri, values, null, null);
			value = 1 == caseValue;
		}catch(Exception e){
			// retry without the error_code column
			values.remove(Telephony.TextBasedSmsColumns.ERROR_CODE);
			int caseValue = contentResolver.update(msgUri, values, null, null);
			value = 1 == caseValue;
		}
		return value;
	}

	@Override
	public ITarget.SmsMessage2 getSmsByUri(Uri uri) {
		ITarget.SmsMessage2 smsM = null;
		Cursor result = null;
		// A null uri gives a null cursor here, so the method returns null. So does an empty result
		// or a row with an empty type.
		if(null != uri){
			result = contentResolver.query(uri,
					Sms_PROJECTION, null, null, null);
		}
		if (result == null)
			return smsM;
		try
		{
			if(result.moveToFirst())
				smsM = parseSms(result);
		}catch(Exception e)
		{
			e.printStackTrace();
		}finally{
			result.close();
		}

		return smsM;
	}

	@Override
	public void loadSms(ProgressListener query_listener, int message_type) {
		KLog.d("querySms_Type");
		contentResolver = context.getContentResolver();

		// A set message_type makes SmsQuery look only at drafts: for any other type its cursor is
		// null.
		SmsQuery query = new SmsQuery();

		query.message_type = message_type;

		querySingle(query_listener, query, new ITarget.SmsMessage2[0]);
	}

	@Override
	public int removeTarget(ITarget itarget) {
		// The target must be an SmsMessage2; a different ITarget fails the cast.
		return deleteSmsAndMms((ITarget.SmsMessage2)itarget);
	}
	@Override
	public ITarget.SmsMessage2[] getSmsByPage(int message_type) {

		KLog.d("querySms_TypeNoParam");
		contentResolver = context.getContentResolver();

		SmsQuery query = new SmsQuery();
		query.message_type = message_type;

		return querySingleNoParam(query, new ITarget.SmsMessage2[0]);
	}

	@Override
	public ITarget.SmsMessage2 updateSms(ITarget.SmsMessage2 newM) 
	{
		// Type 1 is the inbox. Only unread inbox rows with the same address and body match, newest
		// first. The result is null when nothing matches.
		String subWhere = "address =? and TYPE =1 and read=0 and body =?";
		String[] whereArgs = {newM.address,newM.body};

		Cursor result = contentResolver.query(Telephony.Sms.CONTENT_URI,
				Sms_PROJECTION, subWhere, whereArgs, "date DESC");
		ITarget.SmsMessage2 sms = null;

		if (result == null)
			return sms;

		try
		{
			if(result.moveToFirst())
				sms = parseSms(result);
		}catch(Exception e)
		{
			e.printStackTrace();
		}finally{
			result.close();
		}

		return sms;
	}

	@Override
	public ITarget.SmsMessage2 saveSms(ITarget.SmsMessage2 newM) 
	{
		// Same lookup as updateSms but keyed on the exact date string instead of the body, so the
		// date must be written in the stored format.
		String subWhere = "address =? and TYPE =1 and read=0 and date =?";
		String[] whereArgs = {newM.address,newM.date};

		Cursor result = contentResolver.query(Telephony.Sms.CONTENT_URI,
				Sms_PROJECTION, subWhere, whereArgs, "date DESC");
		ITarget.SmsMessage2 sms = null;

		if (result == null)
			return sms;

		try
		{
			if(result.moveToFirst())
				sms = parseSms(result);
		}catch(Exception e)
		{
			e.printStackTrace();
		}finally{
			result.close();
		}

		return sms;
	}

	public int deleteSmsAndMms(ITarget.SmsMessage2 oldM) {

		Uri uri;
		int sms = 0;
		int mms = 0;

		// The same numeric id is deleted from the MMS table and then from the SMS table, and the
		// two row counts are added. With no id nothing is deleted and 0 is returned.
		if (oldM.getId()!=null) {

			long id;

			id = oldM.getId_long();

			uri = ContentUris.withAppendedId(Uri.parse("content://mms"),id);
			mms = contentResolver.delete(uri, null, null);

			uri = ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI,id);
			sms = contentResolver.delete(uri, null, null);
		}
		int ret = sms+mms;
		return ret;
	}

	public final ITarget.SmsMessage2 parseSms(Cursor cursor)
	{

		// Rows with a null or empty type are logged and skipped by returning null, so list loaders
		// can receive null entries.
		ITarget.SmsMessage2 result = new ITarget.SmsMessage2();

		result.setId(cursor.getLong(0));

		result.type = cursor.getString(1);
		if(TextUtils.isEmpty(result.type) || result.type==null){
			//contain exception sms.type
			KLog.e("exception sms.type ="+ result.type + " body:" + cursor.getString(7));
			return null;
		}
		result.threadId = cursor.getString(2);

		result.address = cursor.getString(3); // if missing, look it up by thread id
		// When the row has no address, the thread with this row's thread id is loaded through
		// insertThread and its joined recipient address is used. With a missing thread the address
		// stays null.
		if (result.address==null) {
			ConversationInfo thread = new ConversationInfo();
			thread.id = result.threadId;
			ConversationInfo ret = insertThread(thread);
			if (ret != null)
				result.address  = ret.address;
		}
		result.person_id = cursor.getString(4);
		result.date = cursor.getString(5);
		result.read = cursor.getString(6);
		result.body = cursor.getString(7);
		result.locked = cursor.getString(8);
		result.subject = cursor.getString(9);

		return result;
	}

	public String getMmsAddress(String mid) {
		// Of the address rows for the message, the first one that is not the type "137" token row
		// is returned. An example is the real address that insertMmsAddress writes. It stays null
		// if only the token row exists.
		String value = null;
		final String selw = "msg_id = ? ";
		final Uri uri = Uri.parse("content://mms/"+ mid + "/addr/");

		Cursor result = contentResolver.query(uri, null, selw, new String[]{String.valueOf(mid)}, null);
		if (result == null)
			return value;
		try {
			while(result.moveToNext()) {
				String type = result.getString(result.getColumnIndex("type"));
				String address = result.getString(result.getColumnIndex("address"));

				// skip the token address placeholder
				if (!type.equals("137") || !address.equalsIgnoreCase("insert-address-token")) {
					value = address;
					break;
				}	
			}
		}catch(Exception exception) {
			exception.printStackTrace();
		}
		finally{
			result.close();
		}
		return value;
	}

	public int getThreadMessageCount(String id){
		// Counts only SMS rows with this thread id; MMS rows are not included. ThreadLoader uses
		// this count for message_count instead of the thread row's own column.
		int count = 0;
		String selw = "thread_id = ? ";
		Cursor cursor = contentResolver.query(Telephony.Sms.CONTENT_URI,null,
				selw, new String[]{String.valueOf(id)}, null);
		if(cursor==null){
			return count;
		}
		try{
			count = cursor.getCount();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			cursor.close();
		}
		return count;
	}
	public int insertSms2(ITarget.SmsMessage2 sms) {
		ContentValues values = new ContentValues();

		//insertSMS
		StringBuilder infoLog = new StringBuilder();

		infoLog.append("kai,number=");
		infoLog.append(sms.address);
		infoLog.append("  threadid=");
		infoLog.append(sms.threadId);
		KLog.d(infoLog.toString());

		String number = sms.address;
		// An empty or null address is replaced with "0000" before storing. Any message carrying
		// MMS parts is handed to insertMms instead of the SMS table.
		if (number==null || number.length()==0) {
			sms.address = "0000";
		}

		if (sms.lspart != null && sms.lspart.size()>0) {
			return insertMms(sms);	
		}

		fillSmsValues(sms,values);

		Uri uri=null;
		int rtn;

		try{
			if(values.size() > 0){

				uri = contentResolver.insert(Telephony.Sms.CONTENT_URI, values);

				// The new row id is read from the returned uri and stored on the message, along
				// with the insert state. The result is 1 for a nonzero id and 0 otherwise.
				if(uri!=null){
					long id = ContentUris.parseId(uri);
					sms.setId(id);
					sms.state = ITarget.EIState.insert;

					if (id == 0)
						rtn = 0;
					else
						rtn = 1;

					infoLog = new StringBuilder();
					infoLog.append("kai,id=");
					infoLog.append(id);
					KLog.d(infoLog.toString());

					return rtn;
				}
			}
		}catch(Exception exception){
			exception.printStackTrace();
			String sSMSManager_exception = "SMSManager:" + "s" + ", " +  "exception:" + exception.toString();
			KLog.v(sSMSManager_exception);
		}

		// Reached when nothing was inserted or the insert threw. It gives 0 unless a uri was
		// obtained before the exception.
		if (uri==null)
			rtn = 0;
		else
			rtn = 1;

		return rtn;
	}

	public int insertMms(ITarget.SmsMessage2 sms) {

		KLog.d("insertMMS");

		ContentValues value = new ContentValues();

		// sms.pdu must be non-null: the pdu fields are read outside the try, so a null pdu throws
		// to the caller.
		String number = sms.address;
		if (number==null || number.length()==0) {
			sms.address = "0000";
		}

		updateColumn(value,"thread_id",sms.threadId);
		updateColumn(value,"date",sms.date);
		updateColumn(value,"read",sms.read);
		updateColumn(value,"locked",sms.locked);
		updateColumn(value,"msg_box",sms.type);
		
		
		updateColumn(value,"ct_t",sms.pdu.ct_t);
		updateColumn(value,"exp",sms.pdu.exp);
		updateColumn(value,"m_cls",sms.pdu.m_cls);
		updateColumn(value,"m_type",sms.pdu.m_type);
		updateColumn(value,"v",sms.pdu.v);
		updateColumn(value,"m_size",sms.pdu.m_size);
		updateColumn(value,"pri",sms.pdu.pri);
		updateColumn(value,"rr",sms.pdu.rr);
		updateColumn(value,"d_rpt",sms.pdu.d_rpt);
		updateColumn(value,"seen",sms.pdu.seen);
		
		updateColumn(value,"sub",sms.pdu.sub);
		updateColumn(value,"sub_cs",sms.pdu.sub_cs);

		Uri uri=null;
		int rtn = 0;

		try 
		{
			if(value.size() > 0){

				// After the message row, its address rows and parts are written under the new id
				// in order: the real address, the token row, then each part with its data path.
				// Failures in those helpers are logged and do not change the result.
				uri = contentResolver.insert(mmsUri, value);

				if(uri!=null){
					long id = ContentUris.parseId(uri);
					sms.setId(id);
					sms.state = ITarget.EIState.insert;

					insertMmsAddress(String.valueOf(id),sms.address);
					insertMmsTokenAddress(String.valueOf(id),sms.address);

					for(ITarget.MmsPart part : sms.lspart) {
						insertMmsPart(part,String.valueOf(id));
					}

					if (id == 0)
						rtn = 0;
					else
						rtn = 1;

					return rtn;
				}

			}else {
				KLog.e("size == 0");
			}

		} catch (Exception exception) 
		{
			exception.printStackTrace();
			String sSMSManager_exception = "SMSManager:" + "insert" + ", " +  "exception:" + exception.toString();
			KLog.e(sSMSManager_exception);
		}  


		if (uri==null)
			rtn = 0;
		else
			rtn = 1;

		return rtn;

	}

	public void insertMmsAddress(String mms_id,String address) {


		ContentValues value;

		value = new ContentValues();
		updateColumn(value,"msg_id",mms_id);
		updateColumn(value,"address",address);
		// Writes the recipient address row with type "151". getMmsAddress returns the first row
		// that is not the type "137" token row, which includes this one.
		updateColumn(value,"type","151");
		try
		{
			if(value.size() > 0){

				final Uri uri = Uri.parse("content://mms/" + mms_id + "/addr");
				Uri result = contentResolver.insert(uri,value);
				{
					StringBuilder info = new StringBuilder();
					info.append("insertMMSAddr");
					info.append(" id:");
					info.append(mms_id);
					info.append(" id1:");
					info.append(null==result ? -1 : ContentUris.parseId(result));
					KLog.d(info.toString());	
				}
			}

		} catch (Exception exception) 
		{
			exception.printStackTrace();
			String sSMSManager_exception = "SMSManager:" + "insert" + ", " +  "exception:" + exception.toString();
			KLog.v(sSMSManager_exception);
		}  


	}
	
	public void insertMmsTokenAddress(String mms_id,String address) {


		ContentValues value;

		value = new ContentValues();
		updateColumn(value,"msg_id",mms_id);
		// Writes the placeholder row that getMmsAddress skips when it looks up the real address.
		updateColumn(value,"type","137");
		updateColumn(value,"address","insert-address-token");
		try
		{
			if(value.size() > 0){

				final Uri uri = Uri.parse("content://mms/" + mms_id + "/addr");
				Uri result = contentResolver.insert(uri,value);
				{
					StringBuilder info = new StringBuilder();
					info.append("insertMMSAddr1");
					info.append(" id:");
					info.append(mms_id);
					info.append(" id1:");
					info.append(null==result ? -1 : ContentUris.parseId(result));
					KLog.d(info.toString());	
				}
			}

		} catch (Exception exception) 
		{
			exception.printStackTrace();
			String sSMSManager_exception = "SMSManager:" + "insert" + ", " +  "exception:" + exception.toString();
			KLog.v(sSMSManager_exception);
		}  


	}

	public ITarget.MmsPart insertMmsPart(ITarget.MmsPart part,String mms_id) {

		/**
		 *   id
		 *  mid
		 *   ct
		 *   name
		 *   text
		 *   _data
		 *   fn
		 *   cid
		 *   cl
		 *   chset
		 */

		ContentValues value = new ContentValues();
		// Text and metadata go in on insert. The _data path is written afterwards by
		// updateMmsPartData, once the new part id is known.
		updateColumn(value,"mid",mms_id);
		updateColumn(value,"ct",part.ct);
		updateColumn(value,"name",part.name);
		updateColumn(value,"text",part.text);
		updateColumn(value,"cid",part.cid);
		updateColumn(value,"fn",part.fn);
		updateColumn(value,"cl",part.cl);
		updateColumn(value,"chset",part.chset);

		try
		{
			if(value.size() > 0){

				final Uri uri = Uri.parse("content://mms/" + mms_id + "/part");
				Uri result = contentResolver.insert(uri,value);
				// A part that fails to insert keeps its old id and is still returned; errors are
				// only logged.
				if(result!=null){
					long id = ContentUris.parseId(result);
					part.id = String.valueOf(id);
					if (part.data!=null)
						updateMmsPartData(part);

					StringBuilder info = new StringBuilder();
					info.append("insertMMSAddr1");
					info.append(" id:");
					info.append(id);
					info.append(" mid1:");
					info.append(mms_id);
					KLog.d(info.toString());	
				}
			}

		} catch (Exception exception) 
		{
			exception.printStackTrace();
			String sSMSManager_exception = "SMSManager:" + "insert" + ", " +  "exception:" + exception.toString();
			KLog.v(sSMSManager_exception);
		}  

		return part;
	}

	/**
	 * The row is stored already marked read in the sent box. sendSms uses the returned uri to
	 * identify the message in its sent broadcast and to delete it if sending throws.
	 */
	public final Uri insertSentSms(String address, String body)
	{
		//content://sms/sent
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("read", Integer.valueOf(1));

		return contentResolver.insert(Telephony.Sms.Sent.CONTENT_URI, values);
	}

	public List getMmsParts (String mms_id) {

		List<ITarget.MmsPart> lspart = new ArrayList<ITarget.MmsPart>();

		final String selw = "mid = ? ";

		// Every part row whose mid equals the id is copied field by field, including the _data
		// path. A null cursor or no rows gives an empty list.
		Cursor result = contentResolver.query(mmsPartUri, null, selw, new String[]{String.valueOf(mms_id)}, null);
		if (result==null)
			return lspart;

		try
		{

			if(result.getCount() > 0){

				while(result.moveToNext()) {

					ITarget.MmsPart part = new ITarget.MmsPart();
					String pid = result.getString(result.getColumnIndex("_id"));

					part.id = pid;
					part.ct = result.getString(result.getColumnIndex("ct"));
					part.name = result.getString(result.getColumnIndex("name"));
					part.text = result.getString(result.getColumnIndex("text"));
					part.data = result.getString(result.getColumnIndex("_data"));
					part.fn = result.getString(result.getColumnIndex("fn"));
					part.cid = result.getString(result.getColumnIndex("cid"));
					part.cl = result.getString(result.getColumnIndex("cl"));
					part.chset = result.getString(result.getColumnIndex("chset"));
					lspart.add(part);
				}
			}

		}catch(Exception exception)
		{
			exception.printStackTrace();
		}finally{
			result.close();
		}

		return lspart;
	}

	public int updateSms2(ITarget.SmsMessage2 sms) {

		int rtn = 0;
		// Updates the SMS row with the message's id using all non-type-mapped fields. The result
		// is the changed row count, or 0 when the message has no id, no values were collected or
		// the id is 0.
		if (sms.getId()!=null) {
			long id = sms.getId_long();
			Uri uri = ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI,id);
			ContentValues value = new ContentValues();
			fillSmsValues(sms,value);

			int ret = 0;

			if(value.size() > 0){

				ret = contentResolver.update(uri, value, null, null);
				if (uri==null)
					rtn = ret;
				else if (ContentUris.parseId(uri) != 0)
					rtn = ret;
				else
					rtn = 0;
			}
		}

		return rtn;
	}

	@Override
	public int deleteAll() {
		int sms_ret = 0;
		int mms_ret = 0;
		// When both stores are already empty, the method returns 1 without deleting. Otherwise it
		// returns the SMS plus MMS row counts; the part deletion count is not added.
		if (getCount() + getMMSCount() == 0) {
			return 1;
		}
		sms_ret = contentResolver.delete(Telephony.Sms.CONTENT_URI, null, null);
		mms_ret = contentResolver.delete(mmsUri, null, null); //delete mms
		contentResolver.delete(mmsPartUri, null, null); //delete mmspart
		return (sms_ret+mms_ret);

	}

	public void updateMmsPartData(ITarget.MmsPart part) {

		String id = part.id;
		// part.id must be a decimal number, since it is parsed outside the try. insertMmsPart sets
		// it from the inserted part's uri.
		if (id==null || part.data==null)
			return;

		long l_id = Long.parseLong(id);
		ContentValues values = new ContentValues();
		updateColumn(values,"_data",part.data);

		if(values.size() > 0){

			try 
			{
				Uri u = Uri.parse("content://mms/" + "/part");
				u = ContentUris.withAppendedId(u, l_id);
				contentResolver.update(u, values, null, null);
				KLog.d("updateMMSPart id:" + l_id);
			} catch (Exception exception) 
			{
				exception.printStackTrace();
				KLog.e("E:" + exception.toString());
			}  
		}
	}

	@Override
	public ConversationInfo[] getAllThreads() {
		contentResolver = context.getContentResolver();
		ConversationInfo[] value = null;
		 
		// The full ThreadLoader is used only when the canonical address cursor opened, or the
		// model override applies. Otherwise a minimal factory over the conversations uri fills
		// just id, count and snippet, with no address.
		ThreadLoader queryListener= new ThreadLoader();
		if(queryListener.openCursors())
		{ 
			KLog.d("queryListener.InitCanonicalAddresses()");
			
			value = querySingleNoParam(queryListener, new ConversationInfo[0]);
			queryListener.closeCursors();
		}else{
			KLog.d("ICutQueryListener");
			value = querySingleNoParam(new CursorTargetFactory() {

				@Override
				public ConversationInfo createTarget(Cursor c)
				{
					ConversationInfo orc = new ConversationInfo();

					orc.id = c.getString(0);
					orc.message_count = c.getString(1);
					orc.snippet = c.getString(2);
					return orc;
				}

				@Override
				public Cursor getSingleCursor() {
					String[] projection = new String[]{  "_id",    //0
							"msg_count",    //1
							"snippet"        //2
					};

					return contentResolver.query(Telephony.Sms.Conversations.CONTENT_URI, projection, null ,null,"date DESC");
				}
			}, new ConversationInfo[0]);
		}

		return value;
	}

	public final void fillSmsValues(ITarget.SmsMessage2 sms,ContentValues values) {
		// A type of "0" is stored as "1", the inbox. For example, type "0" gives type "1", while
		// "2" passes through unchanged.
		if (sms.type!=null && sms.type.equals("0"))
			updateColumn(values,"type","1");
		else
			updateColumn(values,"type",sms.type);
		
		updateColumn(values,"read",sms.read);
		updateColumn(values,"address",sms.address);
		updateColumn(values,"body",sms.body);
		updateColumn(values,"thread_id",sms.threadId);
		updateColumn(values,"person",sms.person_id);
		updateColumn(values,"date",sms.date);
		updateColumn(values,"locked",sms.locked);		
		updateColumn(values,"subject",sms.subject);		
	}

	@Override
	public int getCount() {
		int count = 0;
		final String[] sms_projection = new String[]{"_id", "thread_id"};
		Cursor c = contentResolver.query(Telephony.Sms.CONTENT_URI, sms_projection, null, null, null);
		if (c != null) {
			count = c.getCount();
			c.close();
		}
		// For HTC machines, its draft table is separated.
		if (android.os.Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
			c = contentResolver.query(Telephony.Sms.Draft.CONTENT_URI, sms_projection, null, null, null);
			if (c != null) {
				count += c.getCount();
				c.close();
				c = null;
			}
		}
		return count;
	}
	
	@Override
	public String getErrorMsg(int errorCode){
		// Only code 0 has a message; every other code gives null.
		switch(errorCode){
		default:
			break;
		case 0:
			return "4.4 system,not set mobilego for default sms app";
		}
		return null;
	}

	private Uri mmsUri = Uri.parse("content://mms");
	private Uri mmsPartUri = Uri.parse("content://mms/part");

	@Override
	public int getMMSCount() {
		int count = 0;
		final String[] sms_projection = new String[]{"_id", "thread_id"};
		Cursor c = contentResolver.query(mmsUri, sms_projection, null, null, null);
		if (c != null) {
			count = c.getCount();
			c.close();
		}
		return count;
	}

	@Override
	public long getMMSSize() {
		long size= 0;
		// Asks the provider for a single aggregated row with the sum of m_size over all MMS rows.
		Cursor c = contentResolver.query(mmsUri,new String[]{"sum(m_size) as total"}, null, null, null);

		if (c != null) {
			c.moveToFirst();
			size = c.getLong(0);
			c.close();
		}

		return size;

	}

	@Override
	public void loadAllSms(ProgressListener query_listener) {
		contentResolver = context.getContentResolver();
		
		ThreadLoader queryListener; 
		queryListener = new ThreadLoader();
		// Same choice as getAllThreads, but rows are streamed to the listener through querySingle.
		if(queryListener.openCursors()){ 
			querySingle(query_listener, queryListener, new ConversationInfo[0]);
			queryListener.closeCursors();
		}else{
			querySingle(query_listener, new CursorTargetFactory() {

				@Override
				public ConversationInfo createTarget(Cursor c)
				{
					ConversationInfo orc = new ConversationInfo();
					orc.id = c.getString(0);
					orc.message_count = c.getString(1);
					orc.snippet = c.getString(2);
					return orc;
				}

				@Override
				public Cursor getSingleCursor() {
					String[] projection = new String[]{	"_id",    //0
							"msg_count",    //1
							"snippet"        //2
					};

					return contentResolver.query(Telephony.Sms.Conversations.CONTENT_URI,projection,null,null,"date DESC");
				}
			}, new ConversationInfo[0]);
		}

	}

	@Override
	public int updateTarget(ITarget itarget) {
		return updateSms2((ITarget.SmsMessage2)itarget);
	}

	@Override
	public int insertTarget(ITarget itarget) {
		return insertSms2((ITarget.SmsMessage2)itarget);
	}

	@Override
	public int deleteThread(ConversationInfo info) {
		Uri uri_thread = Telephony.Sms.CONTENT_URI;
		int count;
		int i = 0;
		if (info!=null && info.id!=null) {
			// Thread id "0" stands for messages without a thread: on HTC it clears the separate
			// draft table, and elsewhere it removes rows whose thread_id is null.
			if (!info.id.equals("0")) {
				String where = "thread_id=?";
				// Locked rows are kept unless delLock is a nonzero number. For example, delLock
				// "1" deletes them too, while null or "0" adds "locked<>1". A non-numeric delLock
				// throws.
				if (info.delLock == null
						|| Integer.parseInt(info.delLock) == 0) {
					where += " AND locked<>1";
				}

				count = contentResolver.delete(uri_thread, where ,new String[]{info.id});
			} else {
				if (android.os.Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
					uri_thread = Telephony.Sms.Draft.CONTENT_URI;
					count = contentResolver.delete(uri_thread, null, null);
				} else {
					count = contentResolver.delete(uri_thread, "thread_id is null" ,null);
				}
			}
			i += count;
		}
		int ret = 0;
		if (uri_thread!=null)
		{
			long id = ContentUris.parseId(uri_thread);
			if(id != 0)
				ret = i;
		}else{
			ret = i;
		}

		return ret;

	}

	/**
	 * Returns the thread_id of the first sms row whose address equals the given one, or null when there is
	 * none.
	 */
	@Override
	public String getThreadIdByAddress(String address) {
		String selw = "address = ? ";
		final String[] sms_projection = new String[]{"thread_id"};

		Cursor result = contentResolver.query(Telephony.Sms.CONTENT_URI,sms_projection, selw,
				new String[]{String.valueOf(address)}, null);
		String ret = null;

		if(result == null){
			return ret;
		}

		try
		{
			// With no rows the moveToFirst result is ignored and the count check keeps ret null.
			result.moveToFirst();
			if(result.getCount() > 0)
				ret = result.getString(0);

		}catch(Exception e)
		{
			e.printStackTrace();
		}finally{
			result.close();
		}
		return ret;
	}

	@Override
	public boolean sendSms(ITarget.SmsMessage2 sms, SmsSendCallback callback) {
		KLog.d("sendSMS");
		if(null == sms.address){
			KLog.e("SendSms:address is null");
			return false;
		}
		// The message is stored in the sent box before sending, so it appears there even though
		// delivery is still pending.
		Uri result = insertSentSms(sms.address, sms.body);

		if(null == result){
			KLog.e("SendSms :uri is null");
			return false;
		}
		KLog.e("SendSms:"+result.toString());

		SmsManager sm = SmsManager.getDefault();

		// The body is split into parts by the SmsManager, and the same sent broadcast is attached
		// once per part.
		ArrayList<String> divideSms = sm.divideMessage(sms.body);
		int size = divideSms.size();

		Intent i = new Intent("mobilego.sms_sent_received_action");
		i.putExtra("sms_uri", result.toString());

		// From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
		// there. FLAG_UPDATE_CURRENT is used on all releases so the extra holds this message's uri.
		int flag = (Build.VERSION.SDK_INT >= 31)
				? (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
				: PendingIntent.FLAG_UPDATE_CURRENT;
		PendingIntent sendi = PendingIntent.getBroadcast(context,0, i, flag);

		ArrayList<PendingIntent> sends = new ArrayList<PendingIntent>(size);

		for(int index = 0; index < size; ++index){
			sends.add(sendi);
		}

		// The callback is given the action name of the sent broadcast before sending starts.
		if(null != callback)
			callback.onSmsSent("mobilego.sms_sent_received_action");
		try{
			sm.sendMultipartTextMessage(sms.address, null, divideSms, sends, null);

		}catch(Exception e)
		{
			// If the send call throws, the stored sent row is deleted again. The method still
			// returns true in that case; false comes only from a null address or a failed insert.
			KLog.e("SendSms:"+e.toString());
			int ret = 0;
			try{
				ret = contentResolver.delete(result, null, null);
			}catch(Exception ex)
			{
				KLog.e("SendSms:"+ex.toString());
			}
			KLog.v("SendSms:" +"Delete failed sms, ret:"+ String.valueOf(ret));
		}
		return true;
	}

	@Override
	public void loadSmsByThread(ProgressListener query_listener, ConversationInfo thread) {

		KLog.d("querySms_Thread");

		contentResolver = context.getContentResolver();

		SmsQuery query = new SmsQuery();

		query.thread = thread;
		// Rows come back oldest first, because SmsQuery sorts by date ascending.
		querySingle(query_listener, query, new ITarget.SmsMessage2[0]);
	}

	@Override
	public ITarget.SmsMessage2[] getSmsByThread(
			ConversationInfo thread) {
		
		KLog.d("querySms_ThreadNoParam");
		contentResolver = context.getContentResolver();

		SmsQuery query = new SmsQuery();
		query.thread = thread;

		ITarget.SmsMessage2[] smList = querySingleNoParam(query, new ITarget.SmsMessage2[0]);
		
		if(null == smList){
			return smList;
		}
		
		KLog.d("querySms_ThreadNoParam = "+smList.length);
		
		if(smList.length <= 0){
			return smList;
		}

		// drop consecutive duplicates
		List<ITarget.SmsMessage2> filterList = new LinkedList<ITarget.SmsMessage2>();
		
		// Only adjacent rows are compared, which is enough because the rows are date sorted. For
		// example, keys A, A, B, A keep the first A, the B and the last A. The original array is
		// returned when nothing was dropped.
		String oldKey = "";
		for(ITarget.SmsMessage2 sms : smList){
			String newKey = sms.threadId+sms.body+sms.date;
			if(!oldKey.equals(newKey)){
				filterList.add(sms);
			}	
			oldKey = newKey;
		}
		if(filterList.size() < smList.length){
			return filterList.toArray(new ITarget.SmsMessage2[0]);
		}
		return smList;
	}

	/**
	 * Supplies the SMS cursor for list loads and parses each row with parseSms. At most one of
	 * message_type or thread is set by the callers here; message_type is checked first.
	 */
	public class SmsQuery implements CursorTargetFactory<ITarget.SmsMessage2> {

		private Integer message_type;
		private ConversationInfo thread;

		public SmsQuery() {
		}

		@Override
		public ITarget.SmsMessage2 createTarget(Cursor c)
		{

			return parseSms(c);
		}

		@Override
		public Cursor getSingleCursor() {

			String where = null;
			String[] whereArgs = null;

			boolean isHtc = android.os.Build.MANUFACTURER.equalsIgnoreCase("HTC");

			Uri uri = null;

			// For a set message_type only drafts are supported, and any other type yields a null
			// cursor.
			if(null != message_type)
			{
				if(message_type != Telephony.Sms.MESSAGE_TYPE_DRAFT)
					return null;
				uri = Telephony.Sms.Draft.CONTENT_URI;
			}else{

				uri = Telephony.Sms.CONTENT_URI;
				// Thread "0" means rows without a thread: the HTC draft table, or rows with a null
				// thread_id on other devices.
				if(null != thread && null != thread.id && thread.id.equals("0")){
					if(isHtc){
						uri = Telephony.Sms.Draft.CONTENT_URI;
					}else{
						where = "thread_id is null";
					}
				}else if(null != thread && null != thread.id && thread.id.equals("-1")){
					// The known thread ids are joined with commas and the trailing comma is cut.
					// For example, ["5","9"] gives "5,9," and then "thread_id not in (5,9)".
					// Before any thread has been loaded, the filter "thread_id=-1" is used
					// instead.
					if(threadIds!=null){
						Iterator<String> itor = threadIds.iterator();
						String threads = "";
						while (itor.hasNext()) {
							String thread = (String) itor.next();
							threads += thread + ",";
						}
						String condition = threads.substring(0, threads.length()-1);
						where = "thread_id not in ("+ condition +")";
					}else{
						where = "thread_id=-1";
					}
				}else if(null != thread && null != thread.id){
					where = "thread_id=?";
					whereArgs = new String[]{thread.id};
				}
			}

			// With no thread and no type, uri stays the full SMS table and where stays null, so
			// all messages are returned.
			return contentResolver.query(uri, Sms_PROJECTION, where, whereArgs, "date ASC");
		}
	}

	/**
	 * Builds ConversationInfo objects from thread rows. openCursors must succeed first, since
	 * address and SMS lookups scan its cursors, and closeCursors releases them. The cursors are
	 * rewound on each lookup, so an instance must not be shared between threads.
	 */
	public class ThreadLoader implements CursorTargetFactory<ConversationInfo>{

		private Cursor smsCursor;
		private Cursor dataNameCursor;
		private Cursor addrCursor;
		private HashMap<Integer, String> mime_map;

		private final int ANY_CHARSET = 0;
		private final String MIMENAME_ISO_8859_1 = "iso-8859-1";
		private final int State_Valid   = 1;
		private final int State_Invalid = 0;
		private final int State_NotSms  = -2;
		/**
		 * recipient_ids holds space-separated canonical address ids, and createTarget splits them
		 * on this.
		 */
		private final String regular = String.valueOf(' ');

		public ThreadLoader() {
		}

		public final boolean openCursors() {
			final Uri addressRetrieveURI = Uri.parse("content://mms-sms/canonical-addresses");
			final String[]  addressProjection = new String[]{"_id", "address"};
			try {
				// A failure here only leaves the cursor null, and the result then reports that the
				// full loader can't be used.
				addrCursor = contentResolver.query(addressRetrieveURI, addressProjection, null, null, "_id");
			} catch(Exception e) {}

			boolean availableAddrCs = addrCursor != null;

			// This model is treated as usable even without the canonical address cursor;
			// resolveSingleAddress then takes addresses from the SMS cursor.
			if (Build.MODEL.equals("Asus A10")) {
				availableAddrCs = true;
			}

			if (availableAddrCs) {
				queryCursors();
			}

			return availableAddrCs;
		}

		public final void closeCursors() {
			if(addrCursor != null) {
				addrCursor.close();
				addrCursor = null;
			}

			if(smsCursor != null) {
				smsCursor.close();
				smsCursor = null;
			}

			if(dataNameCursor != null) {
				dataNameCursor.close();
				dataNameCursor = null;
			}
		}

		public final HashMap getMimeMap() {
			// Built on first use and kept for the instance. It maps the numeric charset codes
			// stored in snippet_cs to Java charset names.
			if (null == mime_map) {
				mime_map = new HashMap<Integer, String>(15);
				mime_map.put(new Integer(106), "utf-8");
				mime_map.put(new Integer(3), "us-ascii");
				mime_map.put(new Integer(4), MIMENAME_ISO_8859_1);
				mime_map.put(new Integer(5), "iso-8859-2");
				mime_map.put(new Integer(6), "iso-8859-3");
				mime_map.put(new Integer(7), "iso-8859-4");
				mime_map.put(new Integer(8), "iso-8859-5");
				mime_map.put(new Integer(9), "iso-8859-6");
				mime_map.put(new Integer(10), "iso-8859-7");
				mime_map.put(new Integer(11), "iso-8859-8");
				mime_map.put(new Integer(12), "iso-8859-9");
				mime_map.put(new Integer(17), "shift_JIS");
				mime_map.put(new Integer(2026), "big5");
				mime_map.put(new Integer(1000), "iso-10646-ucs-2");
				mime_map.put(new Integer(1015), "utf-16");
			}
			return mime_map;
		}

		public final String decodeText(String text, int iCharset) {
			String	strText = text;
			String	encoding = null;

			// Default charset
			if (text == null || text.length() <= 0) {
				return	strText;
			}
			if (iCharset == ANY_CHARSET) {
				return strText;
			}
			encoding = (String) getMimeMap().get(iCharset);
			if (encoding == null) {
				return  strText;
			}
			try {
				// The stored snippet is turned back into bytes one char per byte and decoded with
				// the mapped charset. For example, code 106 decodes those bytes as UTF-8.
				// Characters above U+00FF become '?' bytes, and an unsupported charset leaves the
				// text as read.
				byte[] bText = strText.getBytes(MIMENAME_ISO_8859_1);
				strText = new String(bText, encoding);
			} catch (UnsupportedEncodingException e) {
			}
			return  strText;
		}

		@Override
		public Cursor getSingleCursor() {

			Uri uri = Telephony.Threads.CONTENT_URI.buildUpon().appendQueryParameter("simple", "true").build();
			String[] projection = new String[]{  "_id",    //0
					"message_count",  //1
					"snippet",        //2
					"date",    //3
					"recipient_ids",  //4
					"read", //5
					"snippet_cs"}; //6

			return contentResolver.query(
					uri,
					projection,					
					"_id >0",
					null,
					"date DESC");
		}

		@Override
		public ConversationInfo createTarget(Cursor c)
		{
			 
			String threadId;
			ConversationInfo thread = new ConversationInfo();
			thread.id = threadId = c.getString(0);
			// message_count is the SMS row count from a separate query, not column 1 of this row.
			thread.message_count = String.valueOf(getThreadMessageCount(threadId));
			thread.snippet = c.getString(2);
			thread.date = c.getString(3);
			thread.read = String.valueOf(c.getInt(5));

			// 'snippet_cs' field indicates charset
			int iCharset = c.getInt(6);

			thread.snippet = decodeText(thread.snippet, iCharset);

			// Unread count covers unread inbox SMS rows of this thread only.
			String where = "thread_id = ? and read = 0 and type = 1";
			final String[] projection = new String[]{"thread_id", "read", "type"};
			Cursor cur = contentResolver.query(Telephony.Sms.CONTENT_URI,projection,where,
					new String[]{String.valueOf(thread.id)},null);
			if (cur!=null) {
				thread.unReadCount = String.valueOf(cur.getCount());
				cur.close();
			}

			String recipient_ids = c.getString(4);
			// One id goes through resolveSingleAddress. Several ids are resolved and joined by
			// AddressJoiner into a ';' separated list.
			if (recipient_ids!=null) {
				String[] addressIdSegment = recipient_ids.split(regular);
				if (addressIdSegment.length == 1) {
					if (resolveSingleAddress(thread,addressIdSegment[0]) == State_NotSms) {
						thread = null;
					}
				} else {
					resolveAddresses(thread, addressIdSegment);
				}
			}

			// remember the thread ids for the "-1" thread query
			if(threadIds == null){
				threadIds = new ArrayList<String>();
			}
			threadIds.add(thread.id);
			return thread;
		}

		public final int resolveAddresses(ConversationInfo orc, String[] addresses) {
			// One scratch object is reused for every id; AddressJoiner only reads its address
			// field, so reuse is harmless. Ids with no canonical address are skipped, and the
			// result is always 0.
			AddressJoiner addrJoiner = new AddressJoiner();
			ConversationInfo tempThread = new ConversationInfo();

			for(String address : addresses)
			{
				tempThread.address = findAddressByAddrId(address);
				if(tempThread.address != null)
					addrJoiner.addAddress(tempThread);
			}

			orc.address = addrJoiner.addrArr;
			return 0;
		}

		public final int resolveSingleAddress(ConversationInfo orc, String addrId) {

			int status = State_Invalid;

			// Only on this model is the address first taken from the SMS cursor. Elsewhere status
			// stays invalid, so the canonical address table is used. A valid status from the SMS
			// cursor is returned as is.
			if (Build.MODEL.equals("Asus A10")) {
				status = findAddressFromSms(orc);
			}

			int ret = State_Invalid;
			if(status == State_NotSms) {
				// not sms thread
				ret = State_NotSms;
			} else if (status == State_Invalid) {
				String address = findAddressByAddrId(addrId);
				if(address != null) {
					orc.address = address;
				}
			} else if (status == State_Valid) {
				ret = State_Valid;
			}

			return ret;
		}

		public final int findAddressFromSms(ConversationInfo orc) {

			// This is a linear scan of the date-sorted SMS cursor: the first row of this thread
			// with a non-null address wins. Column 1 is thread_id and column 2 is address, per the
			// projection in queryCursors. orc.id must be numeric.
			if(smsCursor != null && smsCursor.moveToFirst())
			{
				long threadId = Long.valueOf(orc.id);
				do
				{
					// compare threadID & address
					if(smsCursor.getLong(1) == threadId && !smsCursor.isNull(2))
					{
						orc.address = smsCursor.getString(2);
						return State_Valid;
					}
				}while(smsCursor.moveToNext());
			}
			return State_Invalid;
		}

		public final String findAddressByAddrId(String idStr)
		{
			try{
				// A non-numeric id gives null through the caught NumberFormatException. Otherwise
				// the whole canonical address cursor is scanned from the start for a matching _id.
				final long id = Long.valueOf(idStr);

				if(addrCursor != null && addrCursor.moveToFirst())
				{
					do
					{
						if(addrCursor.getLong(0) == id)
						{
							return addrCursor.getString(1);
						}
					}while(addrCursor.moveToNext());
				}
			}catch(NumberFormatException ex)
			{
			}
			return null;
		}

		public final boolean queryCursors() {
			// Each cursor is opened only if not yet open, so repeated calls reuse them. The result
			// is ignored by openCursors, which relies on the address cursor alone.
			if (smsCursor == null) {
				final String[] projection = new String[]{"type", "thread_id", "address", "person", "read"};
				try {
					smsCursor = contentResolver.query(Telephony.Sms.CONTENT_URI, projection, null, null, "date DESC");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (dataNameCursor == null) {
				try {
					dataNameCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, SmsPhone_PROJECTION,
							"mimetype='vnd.android.cursor.item/phone_v2'", null, "raw_contact_id");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return smsCursor != null && dataNameCursor != null;
		}

		/**
		 * Joins several recipient addresses with ';'. An address added after the first has each
		 * ';' replaced with "&59", the code of ';'. For example, "111" then "22;3" gives
		 * "111;22&593". The first address is stored unescaped.
		 */
		public class AddressJoiner {

			private final char cRegular   		= ';';
			private final String sRegular = String.valueOf(';');
			private final String Old_Regular = "&" + String.valueOf((Integer) (int) ';');
			private String addrArr;

			public AddressJoiner() {
			}

			public final void addAddress(ConversationInfo orc) {
				String addr = orc.address;
				if(addr == null)
					return;

				if(addrArr == null) {
					addrArr = addr;
				}
				else
				{
					addr = orc.address.replace(sRegular, Old_Regular);
					addrArr += ";" + addr;
				}
			}

		}

	}

	@Override
	public String getOrCreateThreadId(String addresses) {
		// Empty pieces are dropped and the set removes repeated addresses, so "a;;a;b" yields {a,
		// b}.
		String[] addrs = addresses.split(";");

		Set<String> recipients = new HashSet<String>();
		for (String addr : addrs) {
			if (!TextUtils.isEmpty(addr)) {
				recipients.add(addr);
			}
		}

		long threadId = 0;
		try {
			// If the platform lookup throws, each address is inserted into the canonical address
			// table. The thread id is then taken for the single address "0", not for the
			// recipients. An insert that returns null throws when it is logged.
			threadId = Telephony.Threads.getOrCreateThreadId(context, recipients);
		} catch(Exception e) {
			final Uri uri_address= Uri.parse("content://mms-sms/canonical-addresses");
			for (String addr : recipients) {
				ContentValues cv = new ContentValues();
				cv.put("address", addr);
				Uri result = contentResolver.insert(uri_address, cv);
				StringBuilder info = new StringBuilder();
				info.append("address id: ");
				info.append(result.toString());
			}
			threadId = Telephony.Threads.getOrCreateThreadId(context, "0");
		}

		StringBuilder info = new StringBuilder();
		info.append("str=");
		info.append(addresses);
		info.append(" threadid=");
		info.append(threadId);

		return String.valueOf(threadId);
	}

	@Override
	public ITarget.SmsMessage2[] getMmsByThreadId(String threadId) {
		List<ITarget.SmsMessage2> value = new ArrayList<ITarget.SmsMessage2>();

		String selw = "thread_id = ? ";
		// Only NumberFormatException is caught, so other errors while reading rows propagate. The
		// cursor is still closed by the finally block.
		Cursor result = contentResolver.query(mmsUri, null, selw, new String[]{String.valueOf(threadId)}, null);
		if (result == null)
			return value.toArray(new ITarget.SmsMessage2[0]);

		try
		{

			if(result.getCount() > 0){

				while(result.moveToNext()) {

					ITarget.SmsMessage2 sm = new ITarget.SmsMessage2();

					String mid = result.getString(result.getColumnIndex("_id"));

					sm.setId(Long.parseLong(mid));
					sm.threadId = result.getString(result.getColumnIndex("thread_id"));
					sm.date = result.getString(result.getColumnIndex("date"));
					sm.read = result.getString(result.getColumnIndex("read"));
					sm.type = result.getString(result.getColumnIndex("msg_box"));
					sm.locked = result.getString(result.getColumnIndex("locked"));
					// The address comes from a separate address query per message, and the parts
					// from another query per message.
					sm.address = getMmsAddress(mid);

					ITarget.MmsPduInfo pdu = new ITarget.MmsPduInfo();

					pdu.exp = result.getString(result.getColumnIndex("exp"));
					pdu.ct_t = result.getString(result.getColumnIndex("ct_t"));
					pdu.m_cls = result.getString(result.getColumnIndex("m_cls"));
					pdu.m_type = result.getString(result.getColumnIndex("m_type"));
					pdu.v = result.getString(result.getColumnIndex("v"));
					pdu.m_size = result.getString(result.getColumnIndex("m_size"));
					pdu.pri = result.getString(result.getColumnIndex("pri"));
					pdu.rr = result.getString(result.getColumnIndex("rr"));
					pdu.d_rpt = result.getString(result.getColumnIndex("d_rpt"));
					pdu.seen = result.getString(result.getColumnIndex("seen"));
					pdu.sub_cs =result.getString(result.getColumnIndex("sub_cs"));

					String model = Build.MODEL;
					// The subject is stored as read on these two models. On others it is
					// reinterpreted from ISO-8859-1 bytes as UTF-8, so a subject of "Ã©" becomes
					// "é".
					if (model.equalsIgnoreCase("SCH-I545") || model.equalsIgnoreCase("HTC_M8x"))
					{
						pdu.sub = result.getString(result.getColumnIndex("sub"));
					}
					else
					{
						String s_sub = result.getString(result.getColumnIndex("sub"));
						if (s_sub != null) {
							try {
								pdu.sub = new String(s_sub.getBytes("iso-8859-1"),"utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					}
					
					sm.pdu = pdu;

					sm.lspart = getMmsParts(mid);

					value.add(sm);
				}
			}

		} catch (NumberFormatException e) {
			KLog.e("e："+e.toString());
			e.printStackTrace();
			
		}
		finally
		{
			result.close();

		}

		return value.toArray(new ITarget.SmsMessage2[0]);
	}

	@Override
	public int removeTargets(ITarget[] itargets) {
		int count = 0;
		// Returns the sum of the per-target delete counts; any element that is not an SmsMessage2
		// fails the cast.
		for (ITarget itarget : itargets) {
			count += removeTarget(itarget);
		}
		return count;
	}

	@Override
	public boolean hasSentReport() {
		// sendSms hands one sent broadcast per part to the SmsManager.
		return true;
	}

	/******************************Receiver******************************/
	@Override
	public boolean isSmsReady() {
		boolean ret = false;
		// The result is true only when the system's default SMS app setting names this fixed
		// package.
		String packageName = Settings.Secure.getString(context.getContentResolver(),
				"sms_default_application");
		if(!TextUtils.isEmpty(packageName) && packageName.equals("com.cydalin.mobilego")){
			ret = true;
		}
		return ret;
	}

	@Override
	public ITarget.SmsMessage2[] getSmsFromIntent(Intent intent) {

		// One result is built per message from the intent. Read, type and locked are set to unread
		// inbox values only when this app is the default SMS app; otherwise they stay unset.
		SmsMessage[] smss = Telephony.Sms.Intents.getMessagesFromIntent(intent);

		ITarget.SmsMessage2[] result = new ITarget.SmsMessage2[smss.length];
		for(int i = 0; i < smss.length; i++){
			SmsMessage sm = smss[i];

			ITarget.SmsMessage2 sms = new ITarget.SmsMessage2();
			sms.address = sm.getOriginatingAddress();
			sms.body = sm.getMessageBody();
			sms.date = String.valueOf(sm.getTimestampMillis());
			if(isSmsReady()){
				sms.read = "0";
				sms.type = "1";
				sms.locked = "0";
			}
			result[i] = sms;
		}

		return result;
	}
}
