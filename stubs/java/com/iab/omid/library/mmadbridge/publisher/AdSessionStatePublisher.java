/* Stand-in for the Open Measurement SDK as bundled for partner "mmadbridge" (com.iab.omid.library.mmadbridge, not served by any registry): only the members this project uses, under the bundle's own short names. It publishes through the project's copy of the SDK's JavaScript bridge (omid.WebViewBridge). */
package com.iab.omid.library.mmadbridge.publisher;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Date;

import app.adsession.AdSessionConfiguration;
import app.adsession.AdSessionContext;
import app.adsession.AdSessionImpl;
import app.adsession.MediaEvents;

import omid.ContextHolder;
import omid.WebViewBridge;
import omid.bridge.DeviceInfo;
import omid.bridge.ViewStateJson;

import org.json.JSONObject;

/** Publishes one session's state and events to the omidBridge of the session's WebView. */
public abstract class AdSessionStatePublisher {
    private WeakReference<WebView> webViewRef = new WeakReference<>(null);
    private MediaEvents mediaEvents;
    private long stateResetNanos;

    /** Sets the WebView that receives the state. */
    public void OooO0OO(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    private WebView webView() {
        return webViewRef.get();
    }

    /** Prepares the publisher when the session is made. */
    public void OooOo0o() {
    }

    /** Sends the session configuration. */
    public void OooOO0(AdSessionConfiguration configuration) {
        WebViewBridge.getInstance().init(webView(), configuration.toJsonObject());
    }

    /** Sends the device volume at start. */
    public void OooO0O0(float volume) {
        setDeviceVolume(volume);
    }

    /** Sends the last time the app came to the foreground. */
    public void OooO0oo(Date lastSeen) {
        setLastSeenDate(lastSeen);
    }

    /** Starts the session without verification scripts. */
    public void OooOO0O(AdSessionImpl session, AdSessionContext context) {
        OooOO0o(session, context, null);
    }

    /** Starts the session: which app, which partner, on what device. */
    public void OooOO0o(AdSessionImpl session, AdSessionContext context, JSONObject verificationResources) {
        JSONObject json = new JSONObject();
        ViewStateJson.putSafely(json, "environment", "app");
        ViewStateJson.putSafely(json, "adSessionType", context.getContextType());
        ViewStateJson.putSafely(json, "deviceInfo", DeviceInfo.getDeviceInfo());
        JSONObject partner = new JSONObject();
        ViewStateJson.putSafely(partner, "partnerName", context.getPartner().getPartnerName());
        ViewStateJson.putSafely(partner, "partnerVersion", context.getPartner().getPartnerVersion());
        ViewStateJson.putSafely(json, "omidNativeInfo", partner);
        ViewStateJson.putSafely(json, "contentUrl", context.getContentUrl());
        ViewStateJson.putSafely(json, "customReferenceData", context.getCustomReferenceData());
        JSONObject app = new JSONObject();
        if (ContextHolder.getInstance().getAppContext() != null) {
            ViewStateJson.putSafely(app, "appId", ContextHolder.getInstance().getAppContext().getPackageName());
        }
        WebViewBridge.getInstance().startSession(webView(), session.getSessionId(), json, verificationResources, app);
    }

    public void OooO(MediaEvents mediaEvents) {
        this.mediaEvents = mediaEvents;
    }

    public MediaEvents getMediaEvents() {
        return mediaEvents;
    }

    /** Forgets the state sent before the ad view changed. */
    public void OooO00o() {
        stateResetNanos = System.nanoTime();
    }

    /** Sends the state of a hidden ad view. */
    public void OooO0o(String viewStates, long timestamp) {
        if (timestamp >= stateResetNanos) {
            WebViewBridge.getInstance().setNativeViewHierarchy(webView(), viewStates);
        }
    }

    /** Sends the changed state of a seen ad view. */
    public void OooOOOo(String viewStates, long timestamp) {
        if (timestamp >= stateResetNanos) {
            WebViewBridge.getInstance().setNativeViewHierarchy(webView(), viewStates);
        }
    }

    public void setForeground(boolean foreground) {
        WebViewBridge.getInstance().setState(webView(), foreground ? "foregrounded" : "backgrounded");
    }

    public void setDeviceVolume(float volume) {
        WebViewBridge.getInstance().setDeviceVolume(webView(), volume);
    }

    public void setLastSeenDate(Date lastSeen) {
        if (lastSeen != null) {
            JSONObject json = new JSONObject();
            ViewStateJson.putSafely(json, "timestamp", lastSeen.getTime());
            WebViewBridge.getInstance().setLastActivity(webView(), json);
        }
    }

    /** Sends the loaded event with the media's properties. */
    public void OooOOO0(JSONObject data) {
        WebViewBridge.getInstance().publishLoadedEvent(webView(), data);
    }

    /** Sends the impression. */
    public void OooOo0() {
        WebViewBridge.getInstance().publishImpressionEvent(webView());
    }

    /** Finishes the session. */
    public void OooOo00() {
        WebViewBridge.getInstance().finishSession(webView());
    }

    /** Lets go of the WebView once the session is finished. */
    public void OooOOOO() {
        webViewRef.clear();
    }
}
