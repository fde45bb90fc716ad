/*
 * Wraps a listening socket so the daemon can take client connections one at a time. The
 * constructor creates and binds the socket, acceptConnection blocks for each client, and close
 * releases the listener. A failed accept is recorded in acceptFailed, which isAcceptFailed reports
 * and nothing here resets.
 */
package com.cydalin.mobilego.daemon.connection;

import socket.ClientSocket;
import socket.ServerSocketWrapper;

import com.cydalin.common.klog.KLog;

import java.net.InetSocketAddress;

public class TcpServer {

    private final String TAG = TcpServer.class.getSimpleName();
    private ServerSocketWrapper mServerSocket = null;
    public boolean acceptFailed = false;

    //Constructor
    public TcpServer(int mPort) {
        try {
            KLog.d("TcpServer Port:" + String.valueOf(mPort));
            if (8373 == mPort) {
                mServerSocket = new ServerSocketWrapper();
                mServerSocket.bind(new InetSocketAddress("127.0.0.1", mPort));
            } else {
                mServerSocket = new ServerSocketWrapper(mPort);
            }
        } catch (Exception e) {
            KLog.e("TcpServer::TcpServer" + e);
        }
    }

    public ClientSocket acceptConnection() {
        ClientSocket mSocket = null;
        try {
            // Blocks until a client connects; on any exception the result stays null and the flag
            // is set.
            mSocket = mServerSocket.accept();
            KLog.d("acceptConnection acccept socket");
        } catch (Exception e) {
            KLog.e("acceptConnection acccept socket, exception: " + e.toString());
            acceptFailed = true;
        }

        return mSocket;
    }

    //Method for closing the connection to the socket 
    public void close() {
        try {
            // Null when the constructor failed before the wrapper was created.
            if (mServerSocket != null) {
                mServerSocket.close();
            }

        } catch (Exception e) {
            KLog.e("TcpServer::close" + e);
        }
    }

    public boolean isAcceptFailed() {
        return acceptFailed;
    }
}
