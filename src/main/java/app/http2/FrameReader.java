/*
 * Declares the read side of an HTTP/2 framing layer: a caller passes a FrameHandler to readFrame,
 * which decodes one frame from the byte source and reports it by calling the matching handler
 * method.
 */
package app.http2;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.HeadersMode;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.BufferedSource;
import okio.ByteString;

/** Reads encoded HTTP/2 frames. */
public interface FrameReader extends Closeable {

  /** Accepts events produced by {@link #readFrame}. */
  interface FrameHandler
  {
    public void onHeaders(boolean outFinished, boolean inFinished, int i, int j, List<Header> list, HeadersMode headersMode);
    public void onSettings(boolean clearPrevious, Settings settings);
    public void ackSettings();
    /**
     * The handler gets the BufferedSource itself and a byte length instead of a copied payload, so
     * reading it can throw IOException.
     */
    public void data(boolean inFinished, int streamId, BufferedSource source, int length) throws IOException;
    public void ping(boolean ack, int payload1, int payload2);
    public void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);
    public void rstStream(int i, ErrorCode errorCode);
    public void windowUpdate(int i, long l);
    public void priority(int streamId, int streamDependency, int weight, boolean exclusive);
    public void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException;
  }

  /**
   * Reads an HTTP/2 frame from bytes source.
   */
  boolean readFrame(FrameHandler handler) throws IOException;

}
