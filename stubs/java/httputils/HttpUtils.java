// Stand-in for zhy okhttputils 2.6 (OkHttpUtils), which no registry serves: only the members the
// app calls, over the served OkHttp.
package httputils;

import httpbuilder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class HttpUtils {
    private static OkHttpClient client;

    public static HttpUtils initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return new HttpUtils();
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
