package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.TelecomManager;

import com.cydalin.mobilego.daemon.target.CallController;

/**
 * Places and ends calls for the peer (needs CALL_PHONE and ANSWER_PHONE_CALLS).
 */
public class CallManager implements CallController {
    private final Context context;

    public CallManager(Context context) {
        this.context = context;
    }

    @Override
    public void endCall() {
        TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        try {
            if (tm != null) {
                tm.endCall();
            }
        } catch (SecurityException e) {
            // no permission to end calls
        }
    }

    @Override
    public void dialling(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no permission or no dialer
        }
    }
}
