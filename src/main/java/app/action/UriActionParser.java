/*
 * Turns a uri string into a TriggerConfig.Action holding its scheme, name and query parameters.
 * Each parameter value is passed through TemplateResolver.resolve with source.
 */
package app.action;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.template.TemplateResolver;

public class UriActionParser {
    public static TriggerConfig.Action parseAction(String uriString, JSONObject source) {
        if (TextUtils.isEmpty(uriString)) {
            return null;
        }
        TriggerConfig.Action action = new TriggerConfig.Action();
        Uri uri = Uri.parse(uriString);
        if (uri == null) {
            return null;
        }
        if (!TextUtils.isEmpty(uri.getScheme())) {
            action.setScheme(uri.getScheme());
        }
        String authority = uri.getAuthority();
        action.setName(TextUtils.isEmpty(authority) ? uri.getPath() : authority);

        Map<String, String> params = new HashMap<>();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames != null && queryParameterNames.size() > 0) {
            for (String key : queryParameterNames) {
                // Android returns the decoded first value when a key repeats.
                String value = uri.getQueryParameter(key);

                String parse = TemplateResolver.resolve(value, source);
                params.put(key, parse);
            }
        }
        // Set even when empty, so getParams is non-null for any returned Action.
        action.setParams(params);

        return action;

    }
}
