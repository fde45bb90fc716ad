/*
 * Wraps one client socket as a command session. The constructor builds a CommandManager and a
 * CmdChannel that is fed by it. open installs the command-manager callbacks and then starts the
 * channel on the socket. An entry event records the connect mode and starts the session, command
 * events are sent down the channel, and a flush closes everything. When the channel closes, the
 * connection is closed first and then the end is reported; start and end go to whichever session
 * listener is set when they fire.
 */
package com.cydalin.mobilego.daemon;

import socket.ClientSocket;

import android.content.Context;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.cmd.CommandManager;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.connection.CmdChannel;
import com.cydalin.mobilego.daemon.converter.bean.SessionJson;

public class DaemonConnection {
    private CmdChannel mCmdChannel;
    private CommandManager mCmdMgr;
    private Context mContext;
    private SessionListener mSessionListener;
    /**
     * Stays unknown until an entry event names a mode; an unrecognized name also maps to unknown.
     */
    private MobileGoGlobal.ConnectModeType mConMode = MobileGoGlobal.ConnectModeType.unknown;

    public interface SessionListener {
        void onSessionEnd(DaemonConnection daemonConnection);

        void onSessionStart(String connectMode);
    }

    public void setSessionListener(SessionListener sessionListener) {
        this.mSessionListener = sessionListener;
    }

    public DaemonConnection(Context context) {
        this.mContext = context;
        this.mCmdMgr = new CommandManager(this.mContext);
        this.mCmdChannel = new CmdChannel(this.mCmdMgr);
    }

    /**
     * Reached from both callbacks set up in open and from DaemonServer, both on a failed open and
     * on stop, so one connection may be closed more than once. The channel is stopped before the
     * command manager is closed.
     */
    public void close() {
        KLog.v("MobileGoDaemonConnection::close");
        CmdChannel cmdChannel = this.mCmdChannel;
        if (cmdChannel != null) {
            cmdChannel.stopConnection();
        }
        CommandManager commandManager = this.mCmdMgr;
        if (commandManager != null) {
            commandManager.close2();
        }
    }

    public MobileGoGlobal.ConnectModeType getConnectMode() {
        return this.mConMode;
    }

    public int open(final ClientSocket clientSocket) {
        // The CommandManager constructor has already registered the handlers.
        this.mCmdMgr.setonWriteXml(new CommandManager.WriteXmlListener() {
            @Override
            public void onFlush() {
                KLog.d("MobileGoDaemonConnection,onEndSession");
                DaemonConnection.this.close();
            }

            @Override
            public void onWriteCmd(ActionRequest actionRequest) {
                DaemonConnection.getCommandChannel(DaemonConnection.this).sendCommand(actionRequest);
            }

            @Override
            public void onWriteEntry(String connectMode, String json) {
                // The mode is stored before the session starts, so getConnectMode already reports
                // it when the listener hears of the start. If startSession returns a negative
                // value, the mode stays stored but no start is reported.
                DaemonConnection.setConnectMode(DaemonConnection.this, MobileGoGlobal.ConnectModeType.valueOfIgnoreCase(connectMode));
                if (DaemonConnection.getCommandChannel(DaemonConnection.this).startSession() < 0) {
                    KLog.e("MobileGoDaemon::init, startSession() failed. ");
                } else if (DaemonConnection.getSessionListener(DaemonConnection.this) != null) {
                    DaemonConnection.getSessionListener(DaemonConnection.this).onSessionStart(connectMode);
                }
            }

            @Override
            public void onWriteSession(SessionJson sessionJson) {
                KLog.d("MobileGoDaemonConnection,onWriteSession");
            }
        });
        // Returns the channel's own result; DaemonServer treats 0 as success and anything else as
        // a failed open.
        return this.mCmdChannel.startConnection(clientSocket, new CmdChannel.SocketCallback() {
            @Override
            public void onConnectionClosed() {
                // Closing comes before onSessionEnd, so the listener sees an already stopped
                // connection when it removes this object from the server's list.
                DaemonConnection.this.close();
                if (DaemonConnection.getSessionListener(DaemonConnection.this) != null) {
                    DaemonConnection.getSessionListener(DaemonConnection.this).onSessionEnd(DaemonConnection.this);
                }
            }
        });
    }

    /**
     * Depends only on the channel's reader being alive, so a connection whose session never
     * started still counts while its reader runs.
     */
    public boolean isConnected() {
        CmdChannel cmdChannel = this.mCmdChannel;
        return cmdChannel != null && cmdChannel.isReaderAlive();
    }

    /**
     * These static accessors let the anonymous callbacks in open reach the private fields.
     */
    public static CmdChannel getCommandChannel(DaemonConnection daemonConnection) {
        return daemonConnection.mCmdChannel;
    }

    public static SessionListener getSessionListener(DaemonConnection daemonConnection) {
        return daemonConnection.mSessionListener;
    }

    /**
     * Returns the mode it stored.
     */
    public static MobileGoGlobal.ConnectModeType setConnectMode(DaemonConnection daemonConnection, MobileGoGlobal.ConnectModeType connectModeType) {
        daemonConnection.mConMode = connectModeType;
        return connectModeType;
    }
}
