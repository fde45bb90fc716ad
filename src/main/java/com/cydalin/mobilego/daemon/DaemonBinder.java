/*
 * Binder base that only fixes transaction codes 1 to 3, for asking the connect mode, stopping the
 * connection and asking whether it is connected.
 */
package com.cydalin.mobilego.daemon;

import android.os.Binder;

public abstract class DaemonBinder extends Binder {
    public static final int MOBILEGO_DAEMON_BINDER_CODE_IS_CONNECTED = 3;
    public static final int MOBILEGO_DAEMON_BINDER_CODE_STOP_CONNECT = 2;
    public static final int MOGILEGO_DAEMON_BINDER_CODE_GET_CONNECT_MODE = 1;
}
