/* Stand-in for the Open Measurement SDK as bundled for partner "vungle" (com.iab.omid.library.vungle, not served by any registry): only the members this project uses, under the bundle's own short names. It publishes through the project's copy of the SDK's JavaScript bridge (ad.session.manager.OmidJsBridge). */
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
    public void OooO0OO(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    /** The WebView that receives the state. */
    public WebView OooOOOO() {
        return webViewRef.get();
    }

    /** Prepares the publisher when the session is made. */
    public void OooOOOo() {
    }

    /** Sends the session configuration. */
    public void OooO0o(AdSessionConfiguration configuration) {
        OmidJsBridge.getInstance().init(OooOOOO(), adSessionId, configuration.toJsonObject());
    }

    /** Sends the device volume at start. */
    public void OooO0O0(float volume) {
        updateDeviceVolume(volume);
    }

    /** Sends the last time the app came to the foreground. */
    public void OooO0o0(Date lastActivity) {
        updateTimestamp(lastActivity);
    }

    /** Starts the session without verification parameters. */
    public void OooO0oO(AdSessionImpl adSession, AdSessionContext context) {
        OooO0oo(adSession, context, null);
    }

    /** Starts the session: who measures, on what device, for which partner and app. */
    public void OooO0oo(AdSessionImpl adSession, AdSessionContext context, JSONObject verificationParameters) {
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
        OmidJsBridge.getInstance().startSession(OooOOOO(), adSession.getId(), json, verificationParameters, new JSONObject());
    }

    /** Forgets the state sent before the ad view changed. */
    public void OooO00o() {
        stateResetNanos = System.nanoTime();
    }

    /** The view tree changed: sends its new state. */
    public void publishStateChange(String viewStates, long timestamp) {
        if (timestamp >= stateResetNanos) {
            OmidJsBridge.getInstance().setNativeViewHierarchy(OooOOOO(), adSessionId, viewStates);
        }
    }

    /** Sends the whole state, as when the ad view can't be seen. */
    public void publishFullState(String viewStates, long timestamp) {
        if (timestamp >= stateResetNanos) {
            OmidJsBridge.getInstance().setNativeViewHierarchy(OooOOOO(), adSessionId, viewStates);
        }
    }

    public void updateAppState(boolean foreground) {
        OmidJsBridge.getInstance().setState(OooOOOO(), adSessionId, foreground ? "foregrounded" : "backgrounded");
    }

    public void updateDeviceVolume(float volume) {
        OmidJsBridge.getInstance().setDeviceVolume(OooOOOO(), adSessionId, volume);
    }

    public void updateDeviceLock(boolean locked) {
        OmidJsBridge.getInstance().setDeviceLockState(OooOOOO(), adSessionId, locked ? "locked" : "unlocked");
    }

    public void updateTimestamp(Date lastActivity) {
        if (lastActivity != null) {
            JSONObject json = new JSONObject();
            SessionJsonUtils.putSafe(json, "timestamp", lastActivity.getTime());
            OmidJsBridge.getInstance().setLastActivity(OooOOOO(), json);
        }
    }

    /** Finishes the session. */
    public void OooOOO() {
        OmidJsBridge.getInstance().finishSession(OooOOOO(), adSessionId);
    }

    /** Lets go of the WebView once the session is finished. */
    public void OooOO0() {
        webViewRef.clear();
    }
}
