/*
 * Holds who reports the impression and the media events of a session, and what kind of creative it
 * is. Instances come only from createAdSessionConfiguration, which runs the SessionValidator
 * checks first. isNative and isVideoEventsOwner let callers ask whether the app reports each part
 * itself. toJsonObject gives the JSON form.
 */
package app.adsession;

import com.iab.omid.library.mmadbridge.adsession.CreativeType;
import com.iab.omid.library.mmadbridge.adsession.ImpressionType;
import com.iab.omid.library.mmadbridge.adsession.Owner;

import omid.bridge.SessionValidator;
import omid.bridge.ViewStateJson;

import org.json.JSONObject;

/** Who reports the impression and the media events of a session, and what kind of creative it is. */
public class AdSessionConfiguration {
    private final CreativeType creativeType;
    private final ImpressionType impressionType;
    private final Owner impressionOwner;
    private final Owner mediaEventsOwner;

    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        // A null media events owner becomes Owner.NONE, so isVideoEventsOwner is false for it and
        // the JSON entry is never null.
        this.mediaEventsOwner = mediaEventsOwner == null ? Owner.NONE : mediaEventsOwner;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
                                                                      Owner impressionOwner, Owner mediaEventsOwner) {
        SessionValidator.checkNotNull(creativeType, "CreativeType is null");
        SessionValidator.checkNotNull(impressionType, "ImpressionType is null");
        SessionValidator.checkNotNull(impressionOwner, "Impression owner is null");
        // Runs after the three null checks, so it always receives the required values;
        // mediaEventsOwner is not passed to it.
        SessionValidator.validateImpressionOwner(impressionOwner, creativeType, impressionType);
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner);
    }

    /** The app itself reports the impression. */
    public boolean isNative() {
        // True only for Owner.NATIVE; any other owner value gives false.
        return impressionOwner == Owner.NATIVE;
    }

    /** The app itself reports the media events. */
    public boolean isVideoEventsOwner() {
        return mediaEventsOwner == Owner.NATIVE;
    }

    /**
     * A new object on each call, with four keys; unlike the other session configuration, there is
     * no isolateVerificationScripts entry.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        ViewStateJson.putSafely(json, "impressionOwner", impressionOwner);
        ViewStateJson.putSafely(json, "mediaEventsOwner", mediaEventsOwner);
        ViewStateJson.putSafely(json, "creativeType", creativeType);
        ViewStateJson.putSafely(json, "impressionType", impressionType);
        return json;
    }
}
