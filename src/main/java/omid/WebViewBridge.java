/*
 * Sends commands to JavaScript in a WebView by turning each call into a javascript: URL that calls
 * the named method on window.omidBridge, only if that object is defined. Each public method hands
 * a method name and arguments to callBridge, which formats them through appendArguments and passes
 * the URL to evaluateJavascript. That method loads the URL directly on the view's thread or posts
 * it to the view's handler otherwise. injectVerificationScript instead builds a script that
 * appends a script element and loads it through executeScript.
 */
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

    public void init(WebView webView, JSONObject configuration) {
        callBridge(webView, "init", configuration);
    }

    public void startSession(WebView webView, String adSessionId, JSONObject sessionInfo, JSONObject verificationResources, JSONObject appInfo) {
        callBridge(webView, "startSession", adSessionId, sessionInfo, verificationResources, appInfo);
    }

    public void setState(WebView webView, String state) {
        callBridge(webView, "setState", state);
    }

    public void setLastActivity(WebView webView, @NonNull JSONObject lastActivity) {
        callBridge(webView, "setLastActivity", lastActivity);
    }

    public void setDeviceVolume(WebView webView, float volume) {
        callBridge(webView, "setDeviceVolume", volume);
    }

    public void setNativeViewHierarchy(WebView webView, String viewHierarchy) {
        callBridge(webView, "setNativeViewHierarchy", viewHierarchy);
    }

    public void publishImpressionEvent(WebView webView) {
        callBridge(webView, "publishImpressionEvent");
    }

    public void publishMediaEvent(WebView webView, String eventType, JSONObject eventData) {
        // Without event data the JavaScript method gets only the event type, not a second empty
        // argument.
        if (eventData != null) {
            callBridge(webView, "publishMediaEvent", eventType, eventData);
        } else {
            callBridge(webView, "publishMediaEvent", eventType);
        }
    }

    public void publishLoadedEvent(WebView webView, @NonNull JSONObject eventData) {
        callBridge(webView, "publishLoadedEvent", eventData);
    }

    public void finishSession(WebView webView) {
        callBridge(webView, "finishSession");
    }

    public void injectVerificationScript(WebView webView, String scriptSrc, String injectionId) {
        // Nothing is injected when the source is null or the injection id is null or empty.
        if (scriptSrc != null && !TextUtils.isEmpty(injectionId)) {
            // The script defines omidVerificationProperties.injectionId as a getter reading the
            // data-injection-id attribute of the running script, then appends a script tag with
            // the given src and id to the body.
            executeScript(webView, "(function() {this.omidVerificationProperties = this.omidVerificationProperties || {};Object.defineProperty(this.omidVerificationProperties, 'injectionId', {get: function() {var currentScript = document && document.currentScript;return currentScript && currentScript.getAttribute('data-injection-id');}, configurable: true});var script = document.createElement('script');script.setAttribute(\"type\",\"text/javascript\");script.setAttribute(\"src\",\"%SCRIPT_SRC%\");script.setAttribute(\"data-injection-id\",\"%INJECTION_ID%\");document.body.appendChild(script);})();"
                    .replace("%SCRIPT_SRC%", scriptSrc).replace("%INJECTION_ID%", injectionId));
        }
    }

    @VisibleForTesting
    public void callBridge(WebView webView, String method, Object... args) {
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            // Because of this guard, calls made before the page defines omidBridge are dropped on
            // the JavaScript side.
            sb.append("javascript: if(window.omidBridge!==undefined){omidBridge.");
            sb.append(method);
            sb.append("(");
            appendArguments(sb, args);
            // For example setState(webView, "loaded") yields javascript:
            // if(window.omidBridge!==undefined){omidBridge.setState("loaded")}.
            sb.append(")}");
            evaluateJavascript(webView, sb);
            return;
        }
        DebugLog.logDebug("The WebView is null for " + method);
    }

    // Null becomes an empty string; strings starting with '{' are passed as raw JSON
    @VisibleForTesting
    public void appendArguments(StringBuilder sb, Object[] args) {
        if (args != null && args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    sb.append('\"');
                    sb.append('\"');
                } else if (arg instanceof String) {
                    String text = arg.toString();
                    // A string starting with '{' is inserted unquoted as JSON; other strings are
                    // wrapped in double quotes without escaping.
                    if (text.startsWith("{")) {
                        sb.append(text);
                    } else {
                        sb.append('\"');
                        sb.append(text);
                        sb.append('\"');
                    }
                } else {
                    // Numbers and JSONObjects are appended through toString, so a volume of 0.5f
                    // becomes 0.5 and a JSONObject becomes its JSON text.
                    sb.append(arg);
                }
                sb.append(",");
            }
            // Drops the trailing comma, so arguments ("id", 0.5f) give "id",0.5; with no arguments
            // nothing is appended and the call reads method().
            sb.setLength(sb.length() - 1);
        }
    }

    @VisibleForTesting
    public void evaluateJavascript(final WebView webView, StringBuilder sb) {
        final String url = sb.toString();
        Handler handler = webView.getHandler();
        // WebView calls belong on the view's thread: a null handler, when the view is not
        // attached, or already being on that looper means a direct call, and otherwise the call is
        // posted.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            webView.loadUrl(url);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }

    public boolean executeScript(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return false;
        }
        // Unlike callBridge, this calls loadUrl on the current thread without posting, and returns
        // true once the URL is handed over.
        webView.loadUrl("javascript: " + script);
        return true;
    }
}
