package app.omid;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.huawei.adsession.ErrorType;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Javascript bridge.
 *
 */
public class JavaScriptBridge {

    /*
     * Singleton instance.
     */
    public static JavaScriptBridge instance = new JavaScriptBridge();

    private JavaScriptBridge() {

    }

    /**
     * Returns the instance of this Javascript Bridge.
     */
    public static final JavaScriptBridge getInstance() {
        return instance;
    }

    /**
     * Sends an init message.
     */
    public void initSession(WebView web, JSONObject environment) {
        callBridge(web, "init", environment);
    }

    /**
     * Sends the finish session instruction.
     */
    public void finishSession(WebView web) {
        callBridge(web, "finishSession");
    }

    /**
     * Sends a setDeviceVolume instruction with the current volume.
     */
    public void setDeviceVolume(WebView web, float volume) {
        callBridge(web, "setDeviceVolume", volume);
    }

    /**
     * Sends an error message.
     */
    public void sendError(WebView web, ErrorType type, String message) {
        callBridge(web, "error", type.toString(), message);
    }

    /**
     * Injects a verification javascript.
     */
    public void injectVerificationScript(WebView web, String verificationUrl, String injectionId) {
        // Does nothing when the URL is null or the injection id is null or empty.
        if (verificationUrl == null || TextUtils.isEmpty(injectionId)) {
            return;
        }
        // Both values go through JSONObject.quote, so they are embedded as escaped JS string
        // literals.
        String script = "(function() {this.omidVerificationProperties = this.omidVerificationProperties || {};"
            + "this.omidVerificationProperties.injectionId = " + JSONObject.quote(injectionId)
            + ";var script=document.createElement('script');"
            + "script.setAttribute(\"type\",\"text/javascript\");script.setAttribute(\"src\","
            + JSONObject.quote(verificationUrl) + ");document.body.appendChild(script);})();";
        // Runs on the calling thread; unlike callBridge, nothing is posted to the UI thread.
        loadJavaScript(web, script);

    }

    /**
     * Sets native view hierarchy.
     */
    public void setNativeViewHierarchy(WebView web, String viewHierarchy) {
        callBridge(web, "setNativeViewHierarchy", viewHierarchy);
    }

    /**
     * Sets the application state.
     */
    public void setState(WebView web, String state) {
        callBridge(web, "setState", state);
    }

    /**
     * Publishes an impression event.
     */
    public void publishImpressionEvent(WebView web) {
        callBridge(web, "publishImpressionEvent");
    }

    /**
     * Publishes a media event.
     */
    public void publishMediaEvent(WebView web, String eventType, JSONObject eventParams) {
        // A null params object is omitted instead of being sent as an empty string.
        if (eventParams != null) {
            callBridge(web, "publishMediaEvent", eventType, eventParams);
        } else {
            callBridge(web, "publishMediaEvent", eventType);
        }
    }

    /**
     * Publishes a loaded event with a predefined data.
     */
    public void publishLoadedEvent(WebView web, @NonNull JSONObject eventData) {
        callBridge(web, "publishLoadedEvent", eventData);
    }

    /**
     * Publishes a loaded event.
     */
    public void publishLoadedEvent(WebView web) {
        callBridge(web, "publishLoadedEvent");
    }

    /**
     * Starts the session with the given parameters.
     */
    public void startSession(WebView web, String adSessionId, JSONObject sessionInfo, JSONObject verificationResources, JSONObject appInfo) {
        callBridge(web, "startSession", adSessionId, sessionInfo, verificationResources, appInfo);
    }

    /**
     * Calls the bridge with a list of parameters.
     */
    @VisibleForTesting
    public void callBridge(WebView web, String cmd, Object... params) {
        if (web != null) {
            StringBuilder js = new StringBuilder(128);
            // The guard makes the call a no-op while the page has no omidBridge. For example,
            // callBridge(web, "setDeviceVolume", 0.5f) yields javascript:
            // if(window.omidBridge!==undefined){omidBridge.setDeviceVolume(0.5)}.
            js.append("javascript: if(window.omidBridge!==undefined){omidBridge.").append(cmd).append("(");
            appendArguments(js, params);
            js.append(")}");
            loadJavaScriptOnUiThread(web, js);
        } else {
            Logger.log("The WebView is null for " + cmd);
        }
    }

    /**
     * Appends arguments to the javascript buffer.
     */
    @VisibleForTesting
    public void appendArguments(StringBuilder js, Object[] params) {
        if (params != null && params.length > 0) {
            for (Object p : params) {
                // A null argument is sent as the empty string "".
                if (p == null) {
                    js.append('"');
                    js.append('"');
                } else if (p instanceof String) {
                    String s = p.toString();
                    // Strings that start with "{" and parse as JSON are inlined as objects;
                    // anything else is quoted.
                    if (s.startsWith("{")) {
                        js.append(toJsonLiteral(s));
                    } else {
                        js.append(JSONObject.quote(s));
                    }
                } else {
                    // Numbers, booleans and JSONObject are inlined through toString.
                    js.append(p);
                }
                js.append(",");
            }
            // Drops the trailing comma; with no params nothing is appended, giving cmd().
            js.setLength(js.length() - 1);
        }
    }

    private static String toJsonLiteral(String s) {
        try {
            return new JSONObject(s).toString();
        } catch (JSONException e) {
            return JSONObject.quote(s);
        }
    }

    /**
     * Loads the given javascript in the WebView on the UI Thread.
     */
    @VisibleForTesting
    public void loadJavaScriptOnUiThread(final WebView web, StringBuilder js) {
        final String scr = js.toString();
        Handler h = web.getHandler();
        // Posts only when the view has a handler and we are off its looper; otherwise, including
        // an unattached view with no handler, loads immediately.
        if (h != null && !(Looper.myLooper() == h.getLooper())) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    web.loadUrl(scr);
                }
            });
        } else {
            web.loadUrl(scr);
        }
    }

    /**
     * Loads the given javascript inside the given WebView.
     */
    public boolean loadJavaScript(WebView web, String js) {
        if (web != null && !TextUtils.isEmpty(js)) {
            web.loadUrl("javascript: " + js);
            return true;
        }
        return false;
    }

}
