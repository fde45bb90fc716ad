package com.cydalin.mobilego.daemon.target;

import android.content.Intent;
import android.net.Uri;

public interface SmsOperations extends TargetOperations {

    boolean isSmsReady();

    public void loadSmsByThread(ProgressListener notify, ITarget.ConversationInfo target);


    /**
     * The boolean is returned at once. The send result is reported through callback.onSmsSent.
     */
    public boolean sendSms(ITarget.SmsMessage2 sms, SmsSendCallback callback);

    public boolean updateMessageStatus(Uri uri, int cursorId, int notify);

    /**
     * Turns an op code into a message text.
     */
    public String getErrorMsg(int op_code);

    public int getCount();

    public String getThreadIdByAddress(String address);


    public ITarget.ConversationInfo[] getAllThreads();

    public ITarget.ConversationInfo insertThread(ITarget.ConversationInfo thread);

    public int deleteThread(ITarget.ConversationInfo thread);

    public ITarget.SmsMessage2[] getSmsByThread(ITarget.ConversationInfo thr);

    public ITarget.SmsMessage2 saveSms(ITarget.SmsMessage2 sms);

    public ITarget.SmsMessage2[] getSmsFromIntent(Intent intent);

    public ITarget.SmsMessage2 getSmsByUri(Uri uri);

    public ITarget.SmsMessage2 insertSms(final ITarget.SmsMessage2 sms);

    public ITarget.SmsMessage2 updateSms(ITarget.SmsMessage2 sms);

    public ITarget.SmsMessage2[] getMmsByThreadId(String threadId);

    /**
     * Zero is the failure value for SMS operations.
     */
    public int SMS_OPREATE_FAILED = 0;

    /**
     * Reads by page index. loadSms takes the same index with a listener.
     */
    public ITarget.SmsMessage2[] getSmsByPage(int index);

    /**
     * Returns the thread id of the ';'-separated recipients, creating the thread if needed.
     */
    public String getOrCreateThreadId(String addresses);

    public void loadAllSms(ProgressListener notify);

    public void loadSms(ProgressListener notify, int pageIndex);

    public int getMMSCount();
    /**
     * Row writes of one message: each gives the number of rows it wrote (0 when none).
     */
    public int insertSms2(ITarget.SmsMessage2 sms);
    public int updateSms2(ITarget.SmsMessage2 sms);
    public int deleteSmsAndMms(ITarget.SmsMessage2 sms);
    /**
     * True when sendSms reports each send through its broadcast, so the state need not be polled.
     */
    public boolean hasSentReport();

    public long getMMSSize();

}
