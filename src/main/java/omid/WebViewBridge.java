package omid;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import org.json.JSONObject;

import omid.bridge.DebugLog;

public class WebViewBridge {
    public static WebViewBridge INSTANCE = new WebViewBridge();

    public static final WebViewBridge getInstance() {
        return INSTANCE;
    }

    private WebViewBridge() {}

    public void init(WebView webView, JSONObject jSONObject) {
        callBridge(webView, "init", jSONObject);
    }

    public void startSession(WebView webView, String str, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3) {
        callBridge(webView, "startSession", str, jSONObject, jSONObject2, jSONObject3);
    }

    public void setState(WebView webView, String str) {
        callBridge(webView, "setState", str);
    }

    public void setLastActivity(WebView webView, @NonNull JSONObject jSONObject) {
        callBridge(webView, "setLastActivity", jSONObject);
    }

    public void setDeviceVolume(WebView webView, float f3) {
        callBridge(webView, "setDeviceVolume", Float.valueOf(f3));
    }

    public void setNativeViewHierarchy(WebView webView, String str) {
        callBridge(webView, "setNativeViewHierarchy", str);
    }

    public void publishImpressionEvent(WebView webView) {
        callBridge(webView, "publishImpressionEvent");
    }

    public void publishMediaEvent(WebView webView, String str, JSONObject jSONObject) {
        // A null payload omits the second argument instead of passing an empty string.
        if (jSONObject != null) {
            callBridge(webView, "publishMediaEvent", str, jSONObject);
        } else {
            callBridge(webView, "publishMediaEvent", str);
        }
    }

    public void publishLoadedEvent(WebView webView, @NonNull JSONObject jSONObject) {
        callBridge(webView, "publishLoadedEvent", jSONObject);
    }

    public void finishSession(WebView webView) {
        callBridge(webView, "finishSession");
    }

    public void injectVerificationScript(WebView webView, String str, String str2) {
        // Needs a non-null source and a non-empty injection id, otherwise nothing runs. Both are
        // placed verbatim into the script's attribute values.
        if (str != null && !TextUtils.isEmpty(str2)) {
            executeScript(webView, "(function() {this.omidVerificationProperties = this.omidVerificationProperties || {};Object.defineProperty(this.omidVerificationProperties, 'injectionId', {get: function() {var currentScript = document && document.currentScript;return currentScript && currentScript.getAttribute('data-injection-id');}, configurable: true});var script = document.createElement('script');script.setAttribute(\"type\",\"text/javascript\");script.setAttribute(\"src\",\"%SCRIPT_SRC%\");script.setAttribute(\"data-injection-id\",\"%INJECTION_ID%\");document.body.appendChild(script);})();"
                    .replace("%SCRIPT_SRC%", str).replace("%INJECTION_ID%", str2));
        }
    }

    @VisibleForTesting
    public void callBridge(WebView webView, String str, Object... objArr) {
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            // Guarded so nothing runs until the page defines window.omidBridge. E.g. setState(v,
            // "x") builds javascript: if(window.omidBridge!==undefined){omidBridge.setState("x")}.
            sb.append("javascript: if(window.omidBridge!==undefined){omidBridge.");
            sb.append(str);
            sb.append("(");
            appendArguments(sb, objArr);
            sb.append(")}");
            evaluateJavascript(webView, sb);
            return;
        }
        // A null WebView only logs; no call is queued for later.
        DebugLog.logDebug("The WebView is null for " + str);
    }

    // Null becomes an empty string; strings starting with '{' are passed as raw JSON
    @VisibleForTesting
    public void appendArguments(StringBuilder sb, Object[] objArr) {
        if (objArr != null && objArr.length > 0) {
            for (Object obj : objArr) {
                if (obj == null) {
                    sb.append('\"');
                    sb.append('\"');
                } else if (obj instanceof String) {
                    String obj2 = obj.toString();
                    if (obj2.startsWith("{")) {
                        sb.append(obj2);
                    } else {
                        sb.append('\"');
                        sb.append(obj2);
                        sb.append('\"');
                    }
                } else {
                    // Non-strings use toString unquoted, so numbers and JSON objects pass as
                    // literals; e.g. 0.5f becomes 0.5.
                    sb.append(obj);
                }
                sb.append(",");
            }
            // Drops the trailing comma; reached only when at least one argument was appended.
            sb.setLength(sb.length() - 1);
        }
    }

    @VisibleForTesting
    public void evaluateJavascript(final WebView webView, StringBuilder sb) {
        final String sb2 = sb.toString();
        Handler handler = webView.getHandler();
        // Loads directly on the view's own thread or when the view has no handler because it is
        // not attached; otherwise posts to that thread.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            webView.loadUrl(sb2);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(sb2);
                }
            });
        }
    }

    public boolean executeScript(WebView webView, String str) {
        if (webView == null || TextUtils.isEmpty(str)) {
            return false;
        }
        // Unlike callBridge, this runs on the calling thread and has no omidBridge guard.
        webView.loadUrl("javascript: " + str);
        return true;
    }
}
