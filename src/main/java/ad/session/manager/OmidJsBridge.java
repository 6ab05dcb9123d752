/*
 * Sends commands from native code into a WebView's JavaScript by building calls on
 * window.omidBridge and evaluating them. Each named method maps to callBridge, which builds the
 * script text with appendArguments. It then hands the text to runScriptOnView, which moves
 * execution onto the WebView's handler thread when needed. executeScript evaluates the text and
 * falls back to a javascript: URL if evaluation throws IllegalStateException.
 * injectVerificationScript adds a script element to the page, using an escaped source and
 * injection id.
 */
package ad.session.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import ad.util.DebugLog;

import org.json.JSONObject;

public class OmidJsBridge {
    public static OmidJsBridge instance = new OmidJsBridge();

    private OmidJsBridge() {
    }

    public static final OmidJsBridge getInstance() {
        return instance;
    }

    public void setNativeViewHierarchy(WebView webView, String adSessionId, String hierarchy) {
        this.callBridge(webView, "setNativeViewHierarchy", new Object[]{hierarchy, adSessionId});
    }

    public void setState(WebView webView, String adSessionId, String state) {
        this.callBridge(webView, "setState", new Object[]{state, adSessionId});
    }

    public void setDeviceLockState(WebView webView, String adSessionId, String lockState) {
        this.callBridge(webView, "setDeviceLockState", new Object[]{lockState});
    }

    public void setDeviceVolume(WebView webView, String adSessionId, float volume) {
        this.callBridge(webView, "setDeviceVolume", new Object[]{volume, adSessionId});
    }

    public void setLastActivity(WebView webView, @NonNull JSONObject activity) {
        this.callBridge(webView, "setLastActivity", new Object[]{activity});
    }

    public void init(WebView webView, String adSessionId, JSONObject data) {
        this.callBridge(webView, "init", new Object[]{data, adSessionId});
    }

    public void startSession(WebView webView, String adSessionId, JSONObject context, JSONObject verification, JSONObject data) {
        // Unlike the other calls, the session id is the first argument here.
        this.callBridge(webView, "startSession", new Object[]{adSessionId, context, verification, data});
    }

    public void finishSession(WebView webView, String adSessionId) {
        this.callBridge(webView, "finishSession", new Object[]{adSessionId});
    }

    @VisibleForTesting
    public void callBridge(WebView webView, String method, Object... args) {
        if (webView != null) {
            StringBuilder script = new StringBuilder(128);
            // The guard makes the call do nothing when the page has not defined omidBridge,
            // instead of raising a JavaScript error.
            script.append("if(window.omidBridge!==undefined){omidBridge.");
            script.append(method);
            script.append("(");
            this.appendArguments(script, args);
            script.append(")}");
            this.runScriptOnView(webView, script);
        } else {
            DebugLog.logDebug("The WebView is null for " + method);
        }

    }

    @VisibleForTesting
    public void runScriptOnView(final WebView webView, StringBuilder script) {
        final String scriptText = script.toString();
        Handler handler = webView.getHandler();
        // getHandler is null when the view is not attached; in that case, or when the caller is
        // already on the view's looper, the script runs right away on the calling thread.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new Runnable() {
                public void run() {
                    OmidJsBridge.this.executeScript(webView, scriptText);
                }
            });
        } else {
            this.executeScript(webView, scriptText);
        }

    }

    @VisibleForTesting
    public void appendArguments(StringBuilder builder, Object[] args) {
        // Builds a comma-separated argument list: for example, args "x", 0.5F and null give
        // "x",0.5,null.
        if (args != null && args.length > 0) {
            Object[] values = args;
            int count = args.length;

            for(int index = 0; index < count; ++index) {
                Object arg = values[index];
                if (arg == null) {
                    builder.append("null");
                } else if (arg instanceof String) {
                    String text = arg.toString();
                    // strings starting with "{" are passed through as JSON objects
                    if (text.startsWith("{")) {
                        builder.append(text);
                    } else {
                        builder.append(JSONObject.quote(text));
                    }
                } else {
                    // Numbers print as plain values, and a JSONObject prints as JSON text through
                    // its toString.
                    builder.append(arg);
                }

                builder.append(",");
            }

            // Removes the comma after the last argument; the length check above guarantees that at
            // least one was written.
            builder.setLength(builder.length() - 1);
        }

    }

    public void injectVerificationScript(WebView webView, String scriptSrc, String injectionId) {
        // Nothing runs when the source is null or the injection id is empty.
        if (scriptSrc != null && !TextUtils.isEmpty(injectionId)) {
            // Both values are escaped before substitution, so a quote in either one cannot end the
            // JavaScript string literal it lands in.
            String script = "(function() {this.omidVerificationProperties = this.omidVerificationProperties || {};Object.defineProperty(this.omidVerificationProperties, 'injectionId', {get: function() {var currentScript = document && document.currentScript;return currentScript && currentScript.getAttribute('data-injection-id');}, configurable: true});var script = document.createElement('script');script.setAttribute(\"type\",\"text/javascript\");script.setAttribute(\"src\",\"%SCRIPT_SRC%\");script.setAttribute(\"data-injection-id\",\"%INJECTION_ID%\");document.body.appendChild(script);})();".replace("%SCRIPT_SRC%", escapeStringContent(scriptSrc)).replace("%INJECTION_ID%", escapeStringContent(injectionId));
            this.executeScript(webView, script);
        }

    }

    private static String escapeStringContent(String value) {
        // JSONObject.quote wraps the value in double quotes and escapes quotes, backslashes and
        // control characters; cutting off the outer quotes leaves text for an existing literal,
        // e.g. a"b becomes a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    public boolean executeScript(WebView webView, String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                // No result callback is passed, so evaluation is fire-and-forget.
                webView.evaluateJavascript(script, null);
            } catch (IllegalStateException e) {
                webView.loadUrl("javascript: " + script);
            }

            // Returns true once either path has been started; the script's own outcome is not
            // known here.
            return true;
        } else {
            return false;
        }
    }
}
