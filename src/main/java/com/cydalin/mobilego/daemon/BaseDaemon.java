/*
 * Base for connection daemons. Subclasses supply the serving loop, the shutdown and the current
 * connection mode. This class keeps the context, a binder and a connection listener, and turns
 * connection state changes into a broadcast.
 */
package com.cydalin.mobilego.daemon;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;

public abstract class BaseDaemon {
    protected final int WAKE_INTERVAL_MS = 1000;
    protected DaemonBinder mBinder;
    protected Context mContext;
    protected ConnectionListener mListener;

    public abstract MobileGoGlobal.ConnectModeType getConnectMode();

    public abstract int runServer();

    public abstract void stop();

    public BaseDaemon(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public Binder getBinder() {
        return null;
    }

    /**
     * The broadcast carries the state number as given and the mode as its enum ordinal. Receivers
     * therefore read 0, 1 or 2 for unknown, USB or WiFi, and reordering the enum would change what
     * they read.
     */
    public void sendConnectionChange(int i, MobileGoGlobal.ConnectModeType connectModeType) {
        new StringBuilder().append("sendConChangeBroadcast, con type: ").append(connectModeType.toString());
        new StringBuilder().append("sendConChangeBroadcast, con type: ").append(String.valueOf(connectModeType.ordinal()));
        Intent intent = new Intent();
        intent.putExtra("com.mobilego.mobile.connection_state", i);
        intent.putExtra("com.mobilego.mobile.connection_mode", connectModeType.ordinal());
        intent.setAction("com.mobilego.mobile.action.connect");
        this.mContext.sendBroadcast(intent);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setConnectionListener(ConnectionListener connectionListener) {
        this.mListener = connectionListener;
    }

    public interface ConnectionListener {
        void onConnectModeChanged(MobileGoGlobal.ConnectModeType connectModeType, String str);
    }
}
