/*
 * Getter-only contract for a Div download action's settings. Most values come wrapped in Div
 * Expression types, with a raw JSON payload and typed sub-objects beside them.
 */
package app.ads.div;

import android.net.Uri;

import com.yandex.div.json.expressions.Expression;
import com.yandex.div2.DivActionTyped;
import com.yandex.div2.DivDownloadCallbacks;

import org.json.JSONObject;

public interface DivDownloadAction {
    Expression<String> getLogId();
    DivDownloadCallbacks getDownloadCallbacks();
    Expression<Long> getLifetime();
    DivActionTyped getTypedAction();
    Expression<Uri> getFallbackUrl();
    JSONObject getPayload();
    Expression<Uri> getUrl();
    Expression<Boolean> isEnabled();
}
