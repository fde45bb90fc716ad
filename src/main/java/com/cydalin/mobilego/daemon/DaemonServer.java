/*
 * Runs a TCP command server on a fixed port and keeps one DaemonConnection per accepted client.
 * runServer blocks in an accept loop and opens each socket as a connection. On session start, that
 * connection's listener broadcasts the change, takes a partial wake lock and marks the shared
 * state connected. On session end it removes the connection and drops the wake lock once none
 * remain. stop deletes the files in FileManager.pathList, closes every connection and broadcasts a
 * disconnect at most once per instance. After construction, the connection list is only touched
 * under this object's monitor.
 */
package com.cydalin.mobilego.daemon;

import socket.ClientSocket;

import android.content.Context;
import android.os.PowerManager;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.connection.TcpServer;
import com.cydalin.mobilego.daemon.target.android.FileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DaemonServer extends BaseDaemon {
    public static int LocalServerFileNumber = -1;
    public static final String LocalServerNumber = "LocalServerNumber";
    public static final String NetworkPort = "NetworkPort";
    public static int NetworkServerPort = -1;
    private Context context;
    private List<DaemonConnection> mConnections;
    private PowerManager.WakeLock mWakeLock;
    public TcpServer commandServer;
    /**
     * Port that runServer reads when it starts; being public and non-final, it can be changed
     * before that call.
     */
    public int DEFAULT_PORT = 17867;
    /**
     * Set by the first stop, so the disconnect broadcast goes out only once even if stop runs
     * again.
     */
    private boolean mbSend = false;

    public DaemonServer(Context context) {
        super(context);
        this.context = context;
        this.mConnections = new ArrayList();
    }

    /**
     * Enabling creates and acquires a partial wake lock only when none is stored, so repeated
     * enables keep a single lock. Disabling releases the lock and clears it only while it is held.
     */
    public final void setWakeLock(boolean enable) {
        if (enable) {
            KLog.v("DaemonService:enable power wake lock");
            if (this.mWakeLock == null) {
                PowerManager powerManager = (PowerManager) this.context.getSystemService("power");
                PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "mobilego_power_lock");
                if (!newWakeLock.isHeld()) {
                    newWakeLock.acquire();
                }
                this.mWakeLock = newWakeLock;
                return;
            }
            return;
        }
        KLog.v("DaemonService:disenable power wake lock");
        PowerManager.WakeLock wakeLock = this.mWakeLock;
        if (wakeLock != null && wakeLock.isHeld()) {
            this.mWakeLock.release();
            this.mWakeLock = null;
        }
    }

    @Override
    public synchronized MobileGoGlobal.ConnectModeType getConnectMode() {
        int size = this.mConnections.size();
        KLog.d("Con", "Connection count: " + String.valueOf(size));
        for (int i = 0; i < size; i++) {
            if (this.mConnections.get(i).isConnected()) {
                return this.mConnections.get(i).getConnectMode();
            }
        }
        return MobileGoGlobal.ConnectModeType.unknown;
    }

    public final void bindSessionListener(DaemonConnection daemonConnection) {
        daemonConnection.setSessionListener(new DaemonConnection.SessionListener() {
            @Override
            public void onSessionStart(String connectMode) {
                KLog.d("Con", "onStart, conMode: " + connectMode);
                // A start is broadcast with state 0, while stop uses state 3.
                DaemonServer.this.sendConnectionChange(0, MobileGoGlobal.ConnectModeType.valueOfIgnoreCase(connectMode));
                // Every session start asks for the wake lock, but only the first one creates it.
                DaemonServer.updateWakeLock(DaemonServer.this, true);
                ConnectStateManager.getInstance().onConnected(MobileGoGlobal.ConnectModeType.valueOfIgnoreCase(connectMode));
            }

            @Override
            public void onSessionEnd(DaemonConnection endedConnection) {
                KLog.d("Con", "OnSessonEnd, conection type: " + endedConnection.getConnectMode().toString());
                // Removal and the empty check run under one lock that createConnection also takes,
                // so a client added in between cannot see the wake lock dropped while it is
                // attached.
                synchronized (DaemonServer.this) {
                    DaemonServer.this.removeConnection(endedConnection);
                    if (DaemonServer.this.mConnections.isEmpty()) {
                        DaemonServer.updateWakeLock(DaemonServer.this, false);
                    }
                }
            }
        });
    }

    /**
     * Static helper that lets the anonymous listener reach setWakeLock.
     */
    public static void updateWakeLock(DaemonServer daemonServer, boolean enable) {
        daemonServer.setWakeLock(enable);
    }

    @Override
    public synchronized void stop() {
        KLog.d("Con", "MGCDaemon:Stop()");
        closeCommandServer();
        // Each listed file that exists is deleted from disk, but the list itself is not emptied.
        if (FileManager.pathList != null && FileManager.pathList.size() > 0) {
            for (File file : FileManager.pathList) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // A throw while closing is logged, and the steps after this block still run: the shared
        // state is cleared and the broadcast is sent.
        try {
            int size = this.mConnections.size();
            for (int i = 0; i < size; i++) {
                this.mConnections.get(i).close();
            }
            this.mConnections.clear();
        } catch (Exception e) {
            KLog.e("Con", "Stop() exception: " + e.toString());
        }
        ConnectStateManager.getInstance().onDisconnected();
        if (!this.mbSend) {
            sendConnectionChange(3, MobileGoGlobal.ConnectModeType.unknown);
        }
        this.mbSend = true;
        KLog.d("Con", "MGCDaemon:Stop() End");
    }

    @Override
    public int runServer() {
        KLog.d("init mCmdserver");
        // The port is read afresh on each call, so a changed DEFAULT_PORT takes effect on the next
        // run.
        int i = this.DEFAULT_PORT;
        this.commandServer = new TcpServer(i);
        KLog.d("start TcpServer tcpPort=" + i);
        // Accepts clients until the server reports that accepting failed
        while (true) {
            ClientSocket acceptConnection = this.commandServer.acceptConnection();
            // A null socket without a failure flag just loops again. Only a failed accept ends the
            // loop, so this method blocks until then and always returns 0.
            if (acceptConnection == null) {
                if (this.commandServer.isAcceptFailed()) {
                    break;
                }
            } else if (createConnection(acceptConnection) == 0) {
                KLog.d("CreateNewConnection succeeded, socket: " + acceptConnection.toString());
            } else {
                KLog.e("CreateNewConnection failed, socket: " + acceptConnection.toString());
            }
        }
        KLog.d("Con", "CmdServer exit.");
        closeCommandServer();
        KLog.d("Con", "MGCDaemon::init() exit.");
        return 0;
    }

    public final void closeCommandServer() {
        TcpServer tcpServer = this.commandServer;
        if (tcpServer != null) {
            tcpServer.close();
        }
    }

    /**
     * When the last connection goes, the shared state is also marked disconnected; removing a
     * connection that is not listed still runs that check.
     */
    public synchronized void removeConnection(DaemonConnection daemonConnection) {
        if (this.mConnections.contains(daemonConnection)) {
            this.mConnections.remove(daemonConnection);
        }
        KLog.d("Con", "RemoveConnection mConnections " + this.mConnections.size());
        if (this.mConnections.size() == 0) {
            ConnectStateManager.getInstance().onDisconnected();
        }
    }

    /**
     * The session listener is bound before open, so a session that starts during open is reported.
     * On success, the connection listener gets the mode, which stays unknown unless an entry event
     * has already arrived, and the connection is listed. On failure the connection is closed and
     * never listed. Returns the result of open.
     */
    public final synchronized int createConnection(ClientSocket clientSocket) {
        KLog.d("Create a new cmd channel connection.");
        DaemonConnection daemonConnection = new DaemonConnection(this.mContext);
        bindSessionListener(daemonConnection);
        int open = daemonConnection.open(clientSocket);
        if (open == 0) {
            if (this.mListener != null) {
                this.mListener.onConnectModeChanged(daemonConnection.getConnectMode(), null);
            }
            this.mConnections.add(daemonConnection);
            KLog.d("mConnections size:" + this.mConnections.size() + " " + clientSocket.mSocket.getRemoteSocketAddress());
        } else {
            daemonConnection.close();
        }
        return open;
    }
}
