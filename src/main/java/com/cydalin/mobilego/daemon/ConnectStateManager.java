/*
 * Process-wide holder of a connected flag, created eagerly as one shared instance. onConnected
 * sets the flag whatever mode is passed, and onDisconnected clears it; repeated calls of either
 * simply leave the flag in the same state.
 */
package com.cydalin.mobilego.daemon;

public class ConnectStateManager {
    private static ConnectStateManager mInstance = new ConnectStateManager();
    private boolean connected = false;
    private ConnectStateListener mConnectStateListener;

    public interface ConnectStateListener {
    }

    public static ConnectStateManager getInstance() {
        return mInstance;
    }

    public void onConnected(MobileGoGlobal.ConnectModeType connectModeType) {
        this.connected = true;
    }

    public void onDisconnected() {
        this.connected = false;
    }

    public void setConnectStateListener(ConnectStateListener connectStateListener) {
        this.mConnectStateListener = connectStateListener;
    }
}
