/*
 * Wraps one OkHttp request and response exchange behind the FileDownloader connection interface.
 * Callers first shape the shared builder with setRequestMethod and addHeader, then execute sends
 * the request synchronously on the given client. The response accessors then read the code,
 * headers and body stream from the stored response. ending closes the body and drops both request
 * and response, so the same object can build a fresh request. The nested factory builds one
 * OkHttpClient on its first create and passes it to every connection it makes.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Adapts an OkHttp call to HttpConnection. The Request is built lazily from requestBuilder and
 * cached, so builder changes made after getRequestHeaderFields or execute have no effect until ending
 * clears it.
 */
public class OkHttpConnection implements FileDownloadConnection {
    public final Request.Builder requestBuilder;

    public final OkHttpClient client;

    /**
     * Null until the first getRequestHeaderFields or execute call, and reset to null by ending.
     */
    public Request request;

    /**
     * Set only by execute. While it is null, the code and stream accessors throw and the header
     * accessors return null.
     */
    public Response response;

    public OkHttpConnection(String urlSpec, OkHttpClient client) {
        this(new Request.Builder().url(urlSpec), client);
    }

    public OkHttpConnection(Request.Builder requestBuilder, final OkHttpClient client) {
        this.requestBuilder = requestBuilder;
        this.client = client;
    }

    @Override
    public void ending() {
        this.request = null;
        // Closing the body releases the underlying connection. The null check on body() covers a
        // response that has none.
        if (response != null && response.body() != null) {
            response.body().close();
        }
        this.response = null;
    }

    @Override
    public boolean setRequestMethod(String requestMethod) throws ProtocolException {
        // A null body means OkHttp rejects methods that require one, such as POST, with
        // IllegalArgumentException. Otherwise this always reports true.
        requestBuilder.method(requestMethod, null);
        return true;
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        // Building here fixes the request, so later addHeader calls are not sent unless
        // ending is called.
        if (request == null) {
            this.request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public void addHeader(String key, String value) {
        requestBuilder.addHeader(key, value);
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            // This is unchecked, unlike the IOException that getInputStream throws in the same
            // state.
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.code();
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // not supported by this connection
        return false;
    }

    @Override
    public void execute() throws IOException {
        if (request == null) {
            this.request = requestBuilder.build();
        }
        // Blocks the calling thread until the response headers arrive. Non-2xx codes still produce
        // a Response, and only transport failures throw IOException.
        this.response = client.newCall(request).execute();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String key) {
        // OkHttp matches header names case-insensitively here.
        return response == null ? null : response.header(key);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null) {
            throw new IOException("Please invoke #execute first!");
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throw new IOException("No body found on response!");
        }
        // The stream stays readable only until ending closes the body.
        return responseBody.byteStream();
    }

    public static class OkHttpConnectionFactory implements FileDownloadHelper.ConnectionCreator {
        public OkHttpClient.Builder clientBuilder;

        public OkHttpClient client;

        public OkHttpConnectionFactory() {
        }

        public OkHttpConnectionFactory(OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
        }

        @Override
        public FileDownloadConnection create(String urlSpec) throws IOException {
            if (client == null) {
                // The lock is on the class, so one build at a time happens across every factory
                // instance.
                synchronized (OkHttpConnectionFactory.class) {
                    if (client == null) {
                        // Without a builder a default OkHttpClient is used. The builder is then
                        // nulled, so it is consumed only once.
                        client = clientBuilder != null ? clientBuilder.build() : new OkHttpClient();
                        clientBuilder = null;
                    }
                }
            }
            return new OkHttpConnection(urlSpec, client);
        }
    }
}
