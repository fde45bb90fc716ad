package com.cydalin.mobilego.daemon.target;

import android.content.Intent;
import android.net.Uri;

public interface SmsOperations extends TargetOperations {

    boolean isSmsReady();

    public void loadSmsByThread(ProgressListener notify, ITarget.ThreadTarget target);


    /**
     * The boolean is returned at once. The send result is reported through callback.onSmsSent.
     */
    public boolean sendSms(ITarget.SmsTarget sms, SmsSendCallback callback);

    public boolean processSmsUri(Uri uri, int cursorId, int notify);

    /**
     * Turns an op code into a message text.
     */
    public String getErrorMsg(int op_code);

    public int getCount();

    public String getContactName(String address);


    public ITarget.ThreadTarget[] getAllThreads();

    public ITarget.ThreadTarget insertThread(ITarget.ThreadTarget thread);

    public int deleteThread(ITarget.ThreadTarget thread);

    public ITarget.SmsTarget[] getSmsByThread(ITarget.ThreadTarget thr);

    public ITarget.SmsTarget saveSms(ITarget.SmsTarget sms);

    public ITarget.SmsTarget[] getSmsFromIntent(Intent intent);

    public ITarget.SmsTarget getSmsByUri(Uri uri);

    public ITarget.SmsTarget insertSms(final ITarget.SmsTarget sms);

    public ITarget.SmsTarget updateSms(ITarget.SmsTarget sms);

    public ITarget.SmsTarget[] getSmsByAddress(String address);

    /**
     * Zero is the failure value for SMS operations.
     */
    public int SMS_OPREATE_FAILED = 0;

    /**
     * Reads by page index. loadSms takes the same index with a listener.
     */
    public ITarget.SmsTarget[] getSmsByPage(int index);

    /**
     * Encodes an address string before it is used.
     */
    public String encodeAddress(String src);

    public void loadAllSms(ProgressListener notify);

    public void loadSms(ProgressListener notify, int pageIndex);

    public int getMMSCount();

    public long getMMSSize();

}
