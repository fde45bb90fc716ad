/*
 * Socket interface joining AsyncSocket with StreamEmitter, redeclaring the data, writeable, end
 * and closed callback accessors plus getServer and getDataEmitter, and adding getSocket, which
 * returns an AsyncSocket.
 */
package app.socket;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.DataEmitter;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.callback.WritableCallback;

public interface StreamSocket extends AsyncSocket, StreamEmitter {

    @Override
    DataCallback getDataCallback();

    @Override
    DataEmitter getDataEmitter();

    @Override
    WritableCallback getWriteableCallback();

    @Override
    CompletedCallback getEndCallback();

    @Override
    CompletedCallback getClosedCallback();

    @Override
    AsyncServer getServer();

    /**
     * getSocket is typed AsyncSocket, not StreamSocket, so callers get only the library interface
     * from it.
     */
    AsyncSocket getSocket();

    @Override
    void setDataCallback(DataCallback callback);

    @Override
    void setWriteableCallback(WritableCallback writable);

    @Override
    void setEndCallback(CompletedCallback callback);

    @Override
    void setClosedCallback(CompletedCallback callback);
}
