/*
 * Holds the daemon's shared constants and static state. These are the broadcast action and extra
 * keys used by BaseDaemon.sendConnectionChange, named integer codes, the connect mode enum, and a
 * process-wide connect mode with a getter and setter.
 */
package com.cydalin.mobilego.daemon;

public abstract class MobileGoGlobal {
    public static final String ACTION = "com.mobilego.mobile.action.connect";
    public static final String ACTION_VALUE_CONNECT_MODE = "com.mobilego.mobile.connection_mode";
    public static final String ACTION_VALUE_CONNECT_STATE = "com.mobilego.mobile.connection_state";
    public static final int CMD_REPLACE = 2;
    public static final int CMD_SESSION_EDN = 3;
    public static final int Cmd_CONNECTED = 0;
    public static final int File_CONNECTED = 1;
    public static final String Service_Intent = "com.cydalin.mobilego.daemon_service";
    /**
     * Starts as unknown and changes only through setConnectionModeType.
     */
    private static ConnectModeType mConnectMode = ConnectModeType.unknown;
    private static IRemoteImeEventListener mRemoteImeEventListener = null;

    /**
     * Told of the remote keyboard's events; no keyboard is bundled, so none is ever set.
     */
    public interface IRemoteImeEventListener {
    }

    public enum ConnectModeType {
        /**
         * The ordinals 0, 1 and 2 travel as the mode extra in connection broadcasts, so the order
         * of these constants is part of that exchange.
         */
        unknown,
        USB,
        WiFi;

        /**
         * Matches names ignoring case, so "wifi" and "WIFI" both give WiFi. Null or any unmatched
         * text gives unknown instead of throwing.
         */
        public static ConnectModeType valueOfIgnoreCase(String str) {
            for (ConnectModeType connectModeType : values()) {
                if (connectModeType.name().equalsIgnoreCase(str)) {
                    return connectModeType;
                }
            }
            return unknown;
        }
    }

    public static void setConnectionModeType(ConnectModeType connectModeType) {
        mConnectMode = connectModeType;
    }

    public static ConnectModeType getConnectionModeType() {
        return mConnectMode;
    }

    /**
     * Always returns null, and the setter below ignores its argument.
     */
    public static IRemoteImeEventListener getRemoteImeEventListener() {
        return null;
    }

    public static void setRemoteImeEventListener(IRemoteImeEventListener iRemoteImeEventListener) {
    }
}
