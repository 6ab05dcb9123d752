/* Stand-in for the Open Measurement SDK as bundled for partner "huawei" (com.iab.omid.library.huawei, not served by any registry): only the members this project uses, under the bundle's own short names. It publishes through the project's copy of the SDK's JavaScript bridge (app.omid.JavaScriptBridge). */
package com.iab.omid.library.huawei.publisher;

import android.webkit.WebView;

import com.iab.omid.library.huawei.adsession.ErrorType;

import java.lang.ref.WeakReference;

import ad.util.SessionJsonUtils;

import app.omid.AppContextHolder;
import app.omid.JavaScriptBridge;
import app.omid.impl.AdEvents;
import app.omid.impl.AdSessionConfiguration;
import app.omid.impl.AdSessionContext;
import app.omid.impl.AdSessionImpl;

import org.json.JSONObject;

/** Publishes one session's state and events to the omidBridge of the session's WebView. */
public abstract class AdSessionStatePublisher {
    private WeakReference<WebView> webViewRef = new WeakReference<>(null);
    private AdEvents adEvents;
    private long stateResetNanos;

    /** Sets the WebView that receives the state. */
    public void OooO0OO(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    private WebView webView() {
        return webViewRef.get();
    }

    /** Prepares the publisher when the session is made. */
    public void OooOo() {
    }

    /** Sends the session configuration. */
    public void OooOO0(AdSessionConfiguration configuration) {
        JavaScriptBridge.getInstance().initSession(webView(), configuration.toJsonObject());
    }

    /** Sends the device volume at start. */
    public void OooO0O0(float volume) {
        setDeviceVolume(volume);
    }

    /** Starts the session without verification scripts. */
    public void OooOO0O(AdSessionImpl session, AdSessionContext context) {
        OooOO0o(session, context, null);
    }

    /** Starts the session: which app, which partner, which verification scripts. */
    public void OooOO0o(AdSessionImpl session, AdSessionContext context, JSONObject verificationResources) {
        JSONObject json = new JSONObject();
        SessionJsonUtils.putSafe(json, "environment", "app");
        SessionJsonUtils.putSafe(json, "adSessionType", context.getContextType());
        JSONObject partner = new JSONObject();
        SessionJsonUtils.putSafe(partner, "partnerName", context.getPartner().getName());
        SessionJsonUtils.putSafe(partner, "partnerVersion", context.getPartner().getVersion());
        SessionJsonUtils.putSafe(json, "omidNativeInfo", partner);
        JSONObject app = new JSONObject();
        if (AppContextHolder.getInstance().getContext() != null) {
            SessionJsonUtils.putSafe(app, "appId", AppContextHolder.getInstance().getContext().getPackageName());
        }
        JavaScriptBridge.getInstance().startSession(webView(), session.getAdSessionId(), json, verificationResources, app);
    }

    public void OooO(AdEvents adEvents) {
        this.adEvents = adEvents;
    }

    public AdEvents getAdEvents() {
        return adEvents;
    }

    /** Forgets the state sent before the ad view changed. */
    public void OooO00o() {
        stateResetNanos = System.nanoTime();
    }

    /** Sends the state of a hidden ad view. */
    public void publishSessionEvent(String viewStates, long timestamp) {
        if (timestamp >= stateResetNanos) {
            JavaScriptBridge.getInstance().setNativeViewHierarchy(webView(), viewStates);
        }
    }

    /** Sends the changed state of a shown ad view. */
    public void publishTimedEvent(String viewStates, long timestamp) {
        if (timestamp >= stateResetNanos) {
            JavaScriptBridge.getInstance().setNativeViewHierarchy(webView(), viewStates);
        }
    }

    public void setAppVisible(boolean visible) {
        JavaScriptBridge.getInstance().setState(webView(), visible ? "foregrounded" : "backgrounded");
    }

    public void setDeviceVolume(float volume) {
        JavaScriptBridge.getInstance().setDeviceVolume(webView(), volume);
    }

    /** Sends the loaded event. */
    public void OooOo0o() {
        JavaScriptBridge.getInstance().publishLoadedEvent(webView());
    }

    /** Sends the loaded event with the video's properties. */
    public void OooOOO0(JSONObject data) {
        JavaScriptBridge.getInstance().publishLoadedEvent(webView(), data);
    }

    /** Sends the impression. */
    public void OooOo0() {
        JavaScriptBridge.getInstance().publishImpressionEvent(webView());
    }

    /** Sends an error of the ad. */
    public void OooO0Od(ErrorType errorType, String message) {
        JavaScriptBridge.getInstance().sendError(webView(), errorType, message);
    }

    /** Finishes the session. */
    public void OooOo00() {
        JavaScriptBridge.getInstance().finishSession(webView());
    }

    /** Lets go of the WebView once the session is finished. */
    public void OooOOOO() {
        webViewRef.clear();
    }
}
