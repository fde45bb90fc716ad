/*
 * Reads frames from a connection and dispatches each one to a caller-supplied Handler2. nextFrame
 * decodes one frame and calls the matching callback, whether stream data, headers, reset,
 * settings, ping, go-away, window update, priority or push promise, with the values taken from
 * that frame.
 */
package app.http2.framed;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.HeadersMode;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;

import okio.ByteString;

public interface FrameReader extends Closeable {

  /**
   * One callback for each frame kind; streamId identifies the stream a frame belongs to.
   */
  interface Handler2 {
    /**
     * Only length bytes of source belong to this frame.
     */
    void data(boolean inFinished, int streamId, okio.d_2 source, int length)
        throws EOFException;

    void headers(boolean inFinished, boolean inExclusive,
        int streamId, int associatedStreamId, List headerBlock,
        HeadersMode headersMode);

    void rstStream(int streamId, ErrorCode errorCode);

    void settings(boolean clearPrevious, Settings settings);

    void ackSettings();

    void ping(boolean ack, int payload1, int payload2);

    void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

    void windowUpdate(int streamId, long increment);

    void priority(int streamId, int streamDependency, int weight,
        boolean exclusive);

    void pushPromise(int streamId, int promisedStreamId,
        List requestHeaders);
  }

  boolean nextFrame(Handler2 handler) throws IOException;
}
