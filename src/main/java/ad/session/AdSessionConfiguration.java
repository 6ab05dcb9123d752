/*
 * Holds the four settings that describe who reports a measurement session and what it measures,
 * plus whether verification scripts are isolated. Construction goes only through
 * createAdSessionConfiguration, which runs the Validator checks first. toJsonObject turns the
 * stored values into the JSON form of the configuration.
 */
package ad.session;

import com.iab.omid.library.vungle.adsession.CreativeType;
import com.iab.omid.library.vungle.adsession.ImpressionType;
import com.iab.omid.library.vungle.adsession.Owner;

import ad.util.SessionJsonUtils;
import ad.util.Validator;

import org.json.JSONObject;

/** Who owns the impression and the media events of a session, and what kind of creative it is. */
public class AdSessionConfiguration {
  private final CreativeType creativeType;
  private final ImpressionType impressionType;
  private final Owner impressionOwner;
  private final Owner mediaEventsOwner;
  private final boolean isolateVerificationScripts;

  private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
      Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
    this.creativeType = creativeType;
    this.impressionType = impressionType;
    this.impressionOwner = impressionOwner;
    // A null media events owner is stored as Owner.NONE, so the field and its JSON entry are never
    // null.
    this.mediaEventsOwner = mediaEventsOwner == null ? Owner.NONE : mediaEventsOwner;
    this.isolateVerificationScripts = isolateVerificationScripts;
  }

  public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType,
      ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner,
      boolean isolateVerificationScripts) {
    // Only the three required values are null-checked here; mediaEventsOwner may be null because
    // the constructor replaces null with Owner.NONE.
    Validator.checkNotNull(creativeType, "CreativeType is null");
    Validator.checkNotNull(impressionType, "ImpressionType is null");
    Validator.checkNotNull(impressionOwner, "Impression owner is null");
    Validator.validateCreative(impressionOwner, creativeType, impressionType);
    return new AdSessionConfiguration(creativeType, impressionType, impressionOwner,
        mediaEventsOwner, isolateVerificationScripts);
  }

  /**
   * Builds a new JSONObject on each call from the five stored fields, under fixed keys.
   */
  public JSONObject toJsonObject() {
    JSONObject json = new JSONObject();
    SessionJsonUtils.putSafe(json, "impressionOwner", impressionOwner);
    SessionJsonUtils.putSafe(json, "mediaEventsOwner", mediaEventsOwner);
    SessionJsonUtils.putSafe(json, "creativeType", creativeType);
    SessionJsonUtils.putSafe(json, "impressionType", impressionType);
    SessionJsonUtils.putSafe(json, "isolateVerificationScripts", isolateVerificationScripts);
    return json;
  }
}
