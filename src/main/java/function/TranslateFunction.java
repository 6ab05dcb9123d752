/*
 * Returns a localized string from the supplied JSON, falling back to the default argument at each
 * missing step.
 */
package function;

import android.text.TextUtils;

import org.json.JSONObject;

public class TranslateFunction implements Function{
    // args: key, locale, default value; looks the key up in json.i18n.<locale>
    @Override
    public Object call(JSONObject json, Object[] args) {
        if (args != null && args.length == 3) {
            String defaultValue = String.valueOf(args[2]);
            String language = String.valueOf(args[1]);
            String key = String.valueOf(args[0]);
            // Example: with {"i18n":{"en":{"hi":"Hello"}}}, args hi, en, Hey yield Hello, while
            // locale fr yields Hey.
            if (TextUtils.isEmpty(key)) {
                return defaultValue;
            }
            if (json == null) {
                return defaultValue;
            }
            JSONObject i18nBlock = json.optJSONObject("i18n");
            if (i18nBlock == null) {
                return defaultValue;
            }
            JSONObject langBlock = i18nBlock.optJSONObject(language);
            if (langBlock == null) {
                return defaultValue;
            }
            // An empty string stored under the key also falls back to the default.
            String value = langBlock.optString(key);
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            return value;
        }
        // Only a wrong argument count returns null instead of the default.
        return null;
    }
}
