/* Stand-in for the Open Measurement SDK as bundled for partner "vungle" (com.iab.omid.library.vungle, not served by any registry): only the members this project uses. It publishes through the project's copy of the SDK's JavaScript bridge (ad.session.manager.OmidJsBridge). */
package com.iab.omid.library.vungle.publisher;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Date;

import ad.session.AdSessionConfiguration;
import ad.session.AdSessionContext;
import ad.session.AdSessionImpl;
import ad.session.manager.AppContext;
import ad.session.manager.OmidJsBridge;
import ad.util.AdHelper;
import ad.util.DeviceInfo;
import ad.util.SessionJsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** Publishes one session's state to the omidBridge of the session's WebView. */
public abstract class AdSessionStatePublisher {
    private final String adSessionId;
    private WeakReference<WebView> webViewRef = new WeakReference<>(null);
    private long stateResetNanos;

    public AdSessionStatePublisher(String adSessionId) {
        this.adSessionId = adSessionId;
    }

    /** Sets the WebView that receives the state. */
    public void setWebView(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    /** The WebView that receives the state. */
    public WebView getWebView() {
        return webViewRef.get();
    }

    /** Prepares the publisher when the session is made. */
    public void prepare() {
    }

    /** Sends the session configuration. */
    public void publishConfiguration(AdSessionConfiguration configuration) {
        OmidJsBridge.getInstance().init(getWebView(), adSessionId, configuration.toJsonObject());
    }

    /** Sends the device volume at start. */
    public void publishInitialVolume(float volume) {
        updateDeviceVolume(volume);
    }

    /** Sends the last time the app came to the foreground. */
    public void publishInitialLastActivity(Date lastActivity) {
        updateTimestamp(lastActivity);
    }

    /** Starts the session without verification parameters. */
    public void startSession(AdSessionImpl adSession, AdSessionContext context) {
        startSession(adSession, context, null);
    }

    /** Starts the session: who measures, on what device, for which partner and app. */
    public void startSession(AdSessionImpl adSession, AdSessionContext context, JSONObject verificationParameters) {
        JSONObject json = new JSONObject();
        SessionJsonUtils.putSafe(json, "environment", "app");
        SessionJsonUtils.putSafe(json, "adSessionType", context.getContextType());
        SessionJsonUtils.putSafe(json, "deviceInfo", DeviceInfo.getDeviceInfo());
        SessionJsonUtils.putSafe(json, "deviceCategory", AdHelper.getDeviceCategory().toString());
        JSONArray supports = new JSONArray();
        supports.put("clid");
        supports.put("vlid");
        SessionJsonUtils.putSafe(json, "supports", supports);
        JSONObject partner = new JSONObject();
        SessionJsonUtils.putSafe(partner, "partnerName", context.getPartner().getName());
        SessionJsonUtils.putSafe(partner, "partnerVersion", context.getPartner().getVersion());
        SessionJsonUtils.putSafe(json, "omidNativeInfo", partner);
        JSONObject app = new JSONObject();
        if (AppContext.getInstance().getContext() != null) {
            SessionJsonUtils.putSafe(app, "appId", AppContext.getInstance().getContext().getPackageName());
        }
        SessionJsonUtils.putSafe(json, "app", app);
        SessionJsonUtils.putSafe(json, "contentUrl", context.getContentId());
        SessionJsonUtils.putSafe(json, "customReferenceData", context.getCustomReferenceData());
        OmidJsBridge.getInstance().startSession(getWebView(), adSession.getId(), json, verificationParameters, new JSONObject());
    }

    /** Forgets the state sent before the ad view changed. */
    public void resetState() {
        stateResetNanos = System.nanoTime();
    }

    /** The view tree changed: sends its new state. */
    public void publishStateChange(String viewStates, long timestamp) {
        if (timestamp >= stateResetNanos) {
            OmidJsBridge.getInstance().setNativeViewHierarchy(getWebView(), adSessionId, viewStates);
        }
    }

    /** Sends the whole state, as when the ad view can't be seen. */
    public void publishFullState(String viewStates, long timestamp) {
        if (timestamp >= stateResetNanos) {
            OmidJsBridge.getInstance().setNativeViewHierarchy(getWebView(), adSessionId, viewStates);
        }
    }

    public void updateAppState(boolean foreground) {
        OmidJsBridge.getInstance().setState(getWebView(), adSessionId, foreground ? "foregrounded" : "backgrounded");
    }

    public void updateDeviceVolume(float volume) {
        OmidJsBridge.getInstance().setDeviceVolume(getWebView(), adSessionId, volume);
    }

    public void updateDeviceLock(boolean locked) {
        OmidJsBridge.getInstance().setDeviceLockState(getWebView(), adSessionId, locked ? "locked" : "unlocked");
    }

    public void updateTimestamp(Date lastActivity) {
        if (lastActivity != null) {
            JSONObject json = new JSONObject();
            SessionJsonUtils.putSafe(json, "timestamp", lastActivity.getTime());
            OmidJsBridge.getInstance().setLastActivity(getWebView(), json);
        }
    }

    /** Finishes the session. */
    public void finishSession() {
        OmidJsBridge.getInstance().finishSession(getWebView(), adSessionId);
    }

    /** Lets go of the WebView once the session is finished. */
    public void releaseWebView() {
        webViewRef.clear();
    }
}
