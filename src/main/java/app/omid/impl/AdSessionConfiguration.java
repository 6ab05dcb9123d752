/*
 * Holds who reports the impression and the video events of an ad session. It is built only through
 * the factory, which requires a real impression owner, and is written out as JSON under
 * impressionOwner and videoEventsOwner.
 */
package app.omid.impl;

import com.iab.omid.library.huawei.adsession.Owner;

import ad.util.SessionJsonUtils;

import app.omid.util.ArgChecker;

import org.json.JSONObject;

/** Whether the app itself reports the impression and the video events of a session. */
public class AdSessionConfiguration {
    private final Owner impressionOwner;
    private final Owner videoEventsOwner;

    private AdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner) {
        this.impressionOwner = impressionOwner;
        // A missing video events owner is stored as NONE, so isVideoEventsOwner returns false.
        this.videoEventsOwner = videoEventsOwner == null ? Owner.NONE : videoEventsOwner;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner) {
        ArgChecker.checkNotNull(impressionOwner, "Impression owner is null");
        // Every session must name an impression owner; only the video events owner may be NONE.
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        return new AdSessionConfiguration(impressionOwner, videoEventsOwner);
    }

    public boolean isImpressionOwner() {
        // True only for NATIVE; any other owner means the app doesn't report it.
        return impressionOwner == Owner.NATIVE;
    }

    public boolean isVideoEventsOwner() {
        return videoEventsOwner == Owner.NATIVE;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        SessionJsonUtils.putSafe(json, "impressionOwner", impressionOwner);
        SessionJsonUtils.putSafe(json, "videoEventsOwner", videoEventsOwner);
        return json;
    }
}
