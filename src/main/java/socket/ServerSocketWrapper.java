package socket;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketAddress;

/**
 * A listening TCP socket of the daemon; accept gives each client as a ClientSocket.
 */
public class ServerSocketWrapper {
    private final ServerSocket mServerSocket;

    /**
     * Unbound: bind it to an address next.
     */
    public ServerSocketWrapper() throws IOException {
        mServerSocket = new ServerSocket();
        mServerSocket.setReuseAddress(true);
    }

    /**
     * Bound to the port on every interface.
     */
    public ServerSocketWrapper(int port) throws IOException {
        mServerSocket = new ServerSocket(port);
    }

    public void bind(SocketAddress address) throws IOException {
        mServerSocket.bind(address);
    }

    public ClientSocket accept() throws IOException {
        return new ClientSocket(mServerSocket.accept());
    }

    public ClientSocket acceptClient() throws IOException {
        return accept();
    }

    public void setReuseAddress(boolean on) throws IOException {
        mServerSocket.setReuseAddress(on);
    }

    /**
     * True while bound and not closed.
     */
    public boolean isRunning() {
        return mServerSocket.isBound() && !mServerSocket.isClosed();
    }

    /**
     * Closes without an exception.
     */
    public void shutdown() {
        try {
            mServerSocket.close();
        } catch (IOException ignored) {
        }
    }

    public int getLocalPort() {
        return mServerSocket.getLocalPort();
    }

    public void setSoTimeout(int timeout) throws IOException {
        mServerSocket.setSoTimeout(timeout);
    }

    public void close() throws IOException {
        mServerSocket.close();
    }
}
