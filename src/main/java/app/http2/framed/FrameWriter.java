/*
 * Writes frames to a connection, with one method for each frame kind: preface, settings and their
 * acknowledgement, headers, data, reset, ping, go-away and window update. flush pushes out
 * buffered output.
 */
package app.http2.framed;

import io.grpc.okhttp.internal.framed.ErrorCode;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface FrameWriter extends Closeable {
  void connectionPreface();

  void settings(Settings settings) throws IOException;

  void ackSettings(Settings peerSettings);

  void flush();

  void synStream(boolean outFinished, boolean inFinished, int streamId,
      int associatedStreamId, List headerBlock);

  void rstStream(int streamId, ErrorCode errorCode);

  void ping(boolean ack, int payload1, int payload2);

  void goAway(int lastGoodStreamId, ErrorCode statusCode, byte[] debugData);

  void windowUpdate(int streamId, long windowSizeIncrement);

  int maxFrameSize();

  /**
   * Sends byteCount bytes from source on streamId; outFinished marks the final data for that
   * stream.
   */
  void data(boolean outFinished, int streamId, okio.b_2 source, int byteCount);
}
