/*
 * Reads a value from the "default_key" JSON object by following a dot-separated path, recursing
 * one segment at a time. Segments may index into arrays, and string values met partway along are
 * parsed as JSON before the walk goes on. JSONObject.NULL found at the end is reported as null.
 */
package expression.node;

import android.text.TextUtils;

import com.bytedance.adsdk.d.d.p.iw;

import java.util.Map;

import expression.Expression2;

import value.ValueType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VariableNode implements Expression2 {
    private final String path;

    public VariableNode(String path) {
        this.path = path;
    }


    // Resolves a dot-separated path, where a segment may carry an array index like "name[2]"
    public Object lookup(String expr, JSONObject context) {
        if (TextUtils.isEmpty(expr)) {
            return null;
        }
        return resolve(expr.split("\\."), 0, context);
    }

    /**
     * Null is returned when the index passes the last segment or the context is null.
     */
    public final Object resolve(String[] paths, int index, JSONObject context) {
        if (paths == null || paths.length <= 0 || index >= paths.length) {
            return null;
        }
        if (context == null) {
            return null;
        }
        Object result;
        String path = paths[index];
        int lbk = path.indexOf("[");
        int rbk = path.indexOf("]");
        // Only the first bracket pair is read: for "items[2]" the key is items and the index is 2.
        // A non-numeric index or a value that is not a JSONArray gives null.
        if (lbk >= 0 && rbk >= 0 && lbk <= rbk) {
            String pathWithoutSuffix = path.substring(0, lbk);
            String pathIndex = path.substring(lbk + 1, rbk);
            int pathIndexInt;
            try {
                pathIndexInt = Integer.parseInt(pathIndex);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                return null;
            }
            JSONArray array = context.opt(pathWithoutSuffix) instanceof JSONArray
                    ? (JSONArray) context.opt(pathWithoutSuffix) : null;
            result = array != null
                    ? array.opt(pathIndexInt) : null;
        } else {
            result = context.opt(path);
        }
        // The last segment returns whatever was found, whether object or not.
        if (index == paths.length - 1) {
            return result;
        } else {
            // Intermediate values may be nested objects or JSON text
            if (result instanceof String) {
                try {
                    // For path a.b where a holds the text {"b":5}, the text is parsed and b
                    // resolves to 5; text that is not JSON is returned as found.
                    JSONObject json = new JSONObject((String) result);
                    return resolve(paths, index + 1, json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return result;
                }
            } else if (result instanceof JSONObject) {
                return resolve(paths, index + 1, (JSONObject) result);
            }
        }
        // An intermediate value that is neither text nor an object, such as a number or an array,
        // ends the walk with null.
        return null;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // Empty or null data yields null without a lookup.
        if (data != null && data.size() > 0) {
            JSONObject oData = data.get("default_key");
            Object value = lookup(path, oData);
            if (value == JSONObject.NULL) {
                return null;
            }
            return value;
        }
        return null;
    }

    @Override
    public ValueType getType() {
        return iw.VARIABLE;
    }

    @Override
    public String describe() {
        return path;
    }

    @Override
    public String toString() {
        return "VariableNode [literals=" + path
                + "]";
    }
}
