/*
 * Declares a callback for SMS sends, with the broadcast action and the Uri extra key as constants.
 */
package com.cydalin.mobilego.daemon.target;

public interface SmsSendCallback {
	public String SMS_SEND_ACTION = "mobilego.sms_sent_received_action";
	public String SMS_SEND_URI = "sms_uri";
	/**
	 * Receives an error message for the send.
	 */
	public void onSmsSent(String errorMsg);
}
