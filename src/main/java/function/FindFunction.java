/*
 * Implements find: parses the first argument as JSON and returns the string under the key named by
 * the second argument, or the third argument when that key is absent.
 */
package function;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFunction implements Function {

    // args: JSON text, key, fallback value
    public String findValue(JSONObject json, Object[] args) {
        // Any argument count other than three, empty text, an empty key or unparsable JSON gives
        // null; for example, args {"a":1}, a, x yield "1".
        if (args != null && args.length == 3) {
            String targetJsonString = String.valueOf(args[0]);
            if (TextUtils.isEmpty(targetJsonString)) {
                return null;
            }
            try {
                JSONObject targetJson = new JSONObject(targetJsonString);
                String targetKey = String.valueOf(args[1]);
                if (TextUtils.isEmpty(targetKey)) {
                    return null;
                }
                return targetJson.optString(targetKey, String.valueOf(args[2]));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public Object call(JSONObject json, Object[] args) {
        return findValue(json, args);
    }
}
