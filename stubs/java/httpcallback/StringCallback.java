// Stand-in for zhy okhttputils 2.6 (StringCallback), which no registry serves: only the members
// the app calls.
package httpcallback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onResponse(String response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
