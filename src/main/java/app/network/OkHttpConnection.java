package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import connection.HttpConnection;

import download.ConnectionFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Adapts an OkHttp call to HttpConnection. The Request is built lazily from requestBuilder and
 * cached, so builder changes made after getRequestHeaders or execute have no effect until reset
 * clears it.
 */
public class OkHttpConnection implements HttpConnection {
    public final Request.Builder requestBuilder;

    public final OkHttpClient client;

    public Request request;

    public Response response;

    public OkHttpConnection(String urlSpec, OkHttpClient client) {
        this(new Request.Builder().url(urlSpec), client);
    }

    public OkHttpConnection(Request.Builder requestBuilder, final OkHttpClient client) {
        this.requestBuilder = requestBuilder;
        this.client = client;
    }

    @Override
    public void reset() {
        // Clearing both lets the next execute rebuild the request from the builder, which keeps
        // every header and method set so far.
        this.request = null;
        this.response = null;
    }

    @Override
    public boolean setRequestMethod(String requestMethod) throws ProtocolException {
        // Passes a null body, so only methods OkHttp accepts without a body can be set here.
        requestBuilder.method(requestMethod, null);
        return true;
    }

    @Override
    public Map<String, List<String>> getRequestHeaders() {
        // Building here fixes the request, so later addRequestProperty calls are not sent unless
        // reset is called.
        if (request == null) {
            this.request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public void addRequestProperty(String key, String value) {
        // addHeader appends, so the same key added twice is sent with both values.
        requestBuilder.addHeader(key, value);
    }

    @Override
    public int getResponseCode() throws IOException {
        // Unlike getInputStream, this reports a missing execute as IllegalStateException, not
        // IOException.
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.code();
    }

    @Override
    public boolean setFixedLength(String urlSpec, long fixedNum) {
        // not supported by this connection
        return false;
    }

    @Override
    public void execute() throws IOException {
        if (request == null) {
            this.request = requestBuilder.build();
        }
        // Blocking call on the current thread.
        this.response = client.newCall(request).execute();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Returns null rather than throwing when execute has not run yet.
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeader(String key) {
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
        return responseBody.byteStream();
    }

    /**
     * Every connection from this factory shares one OkHttpClient.
     */
    public static class OkHttpConnectionFactory implements ConnectionFactory.Factory {
        public OkHttpClient.Builder clientBuilder;

        public OkHttpClient client;

        public OkHttpConnectionFactory() {
        }

        public OkHttpConnectionFactory(OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
        }

        @Override
        public HttpConnection create(String urlSpec) throws IOException {
            if (client == null) {
                // Locks on the class object, so all factory instances share one lock when the
                // client is first built.
                synchronized (OkHttpConnectionFactory.class) {
                    if (client == null) {
                        client = clientBuilder != null ? clientBuilder.build() : new OkHttpClient();
                        // The builder is used once and then dropped; later creates reuse the built
                        // client.
                        clientBuilder = null;
                    }
                }
            }
            return new OkHttpConnection(urlSpec, client);
        }
    }
}
