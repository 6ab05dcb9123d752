// Stand-in for zhy okhttputils 2.6 (RequestCall), which no registry serves: only the members the
// app calls, over the served OkHttp.
package httpbuilder;

import java.io.IOException;
import java.util.Map;

import httpcallback.StringCallback;
import httputils.HttpUtils;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the request on the calling thread and reports the body or the error to the callback. */
public class RequestCall {
    final PostFormBuilder builder;

    RequestCall(PostFormBuilder builder) {
        this.builder = builder;
    }

    public void execute(StringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : builder.params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(builder.url).post(form.build()).build();
        Call call = HttpUtils.getOkHttpClient().newCall(request);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("request failed: " + response.code());
            }
            callback.onResponse(response.body().string(), 0);
        } catch (Exception e) {
            callback.onError(call, e, 0);
        }
    }
}
