/*
 * Interface extending the async library's DataEmitter: it redeclares the data and end callback
 * accessors and getServer, and adds getDataEmitter, which returns a further DataEmitter.
 */
package app.socket;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.DataEmitter;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;

public interface StreamEmitter extends DataEmitter {

    @Override
    DataCallback getDataCallback();

    DataEmitter getDataEmitter();

    @Override
    CompletedCallback getEndCallback();

    @Override
    AsyncServer getServer();

    @Override
    void setDataCallback(DataCallback dataCallback);

    @Override
    void setEndCallback(CompletedCallback endCallback);
}
