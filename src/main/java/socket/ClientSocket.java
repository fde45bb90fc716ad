package socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * A connected TCP socket of the daemon (the command link or a data link).
 */
public class ClientSocket {
    public final Socket mSocket;

    public ClientSocket(Socket socket) {
        this.mSocket = socket;
    }

    public ClientSocket(String host, int port) throws IOException {
        this.mSocket = new Socket();
        this.mSocket.connect(new InetSocketAddress(host, port));
    }

    public InputStream getInputStream() throws IOException {
        return mSocket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return mSocket.getOutputStream();
    }

    public void setSendBufferSize(int size) throws SocketException {
        mSocket.setSendBufferSize(size);
    }

    public void setSoTimeout(int timeout) throws SocketException {
        mSocket.setSoTimeout(timeout);
    }

    public void setReceiveBufferSize(int size) throws SocketException {
        mSocket.setReceiveBufferSize(size);
    }

    public boolean isConnected() {
        return mSocket.isConnected() && !mSocket.isClosed();
    }

    public void close() throws IOException {
        mSocket.close();
    }

    /**
     * Closes without an exception: for a socket being given up.
     */
    public void disconnect() {
        try {
            mSocket.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public String toString() {
        return "ClientSocket{" + mSocket.getRemoteSocketAddress() + "}";
    }
}
