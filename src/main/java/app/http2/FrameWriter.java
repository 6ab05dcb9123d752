package app.http2;

import io.grpc.okhttp.internal.framed.ErrorCode;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

/** Writes transport frames for HTTP/2. */
public interface FrameWriter extends Closeable {
  /** HTTP/2 connection preface. */
  void connectionPreface() throws IOException;

  void synStream(
      boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
      List<Header> list) throws IOException;

  /**
   * HTTP/2 requires a SETTINGS frame with the ACK flag once the peer's settings have been applied.
   */
  void ackSettings(Settings peerSettings) throws IOException;

  /** HTTP/2 data frame. */
  void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

  /** HTTP/2 goaway frame. */
  void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

  /**
   * Ends only the given stream. The connection and other streams stay open.
   */
  void rstStream(int i, ErrorCode errorCode) throws IOException;

  /** Write okhttp's settings to the peer. */
  void sendSettings(Settings set) throws IOException;
  
  /**
   * payload1 and payload2 form the 8-byte opaque data. A reply with ack set echoes the values
   * received.
   */
  void ping(boolean ack, int payload1, int payload2) throws IOException;

  /** Maximum size of an outbound frame's data. */
  int maxDataLength();

  
  /** HTTP/2 windowUpdate frame. */
  void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
  
  void flush() throws IOException;

}
