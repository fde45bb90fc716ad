package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.cydalin.mobilego.daemon.target.BaseMediaThumbnail;
import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * The state of the remote keyboard the peer types through, and the text it sends to it. The
 * keyboard takes the text from ACTION_SEND_CONTENT broadcasts; sending fails (1) while the current
 * input method is not one of this package.
 */
public class ImeManager implements BaseMediaThumbnail {
    public static final String ACTION_SEND_CONTENT = "com.cydalin.mobilego.ime.SEND_CONTENT";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CONTENT_ID = "content_id";
    public static final String EXTRA_COMMAND = "command";

    private final Context context;
    private volatile boolean startupStatus;
    private volatile boolean focusStatus;
    private volatile String selectText = "";

    public ImeManager(Context context) {
        this.context = context;
    }

    @Override
    public String getCurImeId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    }

    @Override
    public String getImeSelectText() {
        return selectText;
    }

    public void setImeSelectText(String text) {
        selectText = text == null ? "" : text;
    }

    private boolean isOurIme() {
        String id = getCurImeId();
        return id != null && id.startsWith(context.getPackageName() + "/");
    }

    private int send(Intent intent) {
        if (!isOurIme()) {
            return 1;
        }
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        return 0;
    }

    @Override
    public int sendContent(ITarget.InputMethodInfo info) {
        Intent intent = new Intent(ACTION_SEND_CONTENT);
        intent.putExtra(EXTRA_CONTENT, info.getContent());
        intent.putExtra(EXTRA_CONTENT_ID, info.getContentId());
        return send(intent);
    }

    @Override
    public void selectAll(boolean select) {
        send(new Intent(ACTION_SEND_CONTENT).putExtra(EXTRA_COMMAND, select ? "selectall" : "unselect"));
    }

    @Override
    public void sendEnterKey() {
        send(new Intent(ACTION_SEND_CONTENT).putExtra(EXTRA_COMMAND, "enter"));
    }

    @Override
    public boolean getStartupStatus() {
        return startupStatus;
    }

    @Override
    public void setStartupStatus(boolean started) {
        startupStatus = started;
    }

    @Override
    public boolean getFocusStatus() {
        return focusStatus;
    }

    @Override
    public void setFocusStatus(boolean focused) {
        focusStatus = focused;
    }
}
