// Stand-in for zhy okhttputils 2.6 (PostFormBuilder), which no registry serves: only the members
// the app calls, over the served OkHttp.
package httpbuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/** A form POST: url, then params, then build() and execute. */
public class PostFormBuilder {
    String url;
    final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
