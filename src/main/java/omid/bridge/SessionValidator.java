/*
 * Guard methods that throw IllegalStateException when SDK startup has not run or an ad session is
 * in the wrong lifecycle state, and IllegalArgumentException when values passed in are invalid.
 * Each returns normally only if its condition holds, so callers run them before acting.
 * assertSessionReady chains the started and not-finished checks.
 */
package omid.bridge;

import android.text.TextUtils;

import com.iab.omid.library.mmadbridge.adsession.CreativeType;
import com.iab.omid.library.mmadbridge.adsession.ImpressionType;
import com.iab.omid.library.mmadbridge.adsession.Owner;

import app.adsession.AdSessionImpl;
import app.adsession.MediaEvents;

import app.startup.Startup;

public class SessionValidator {
    public static void assertOmActivated() {
        boolean activated = Startup.isInitialized();
        if (!activated) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    public static void assertSessionStarted(AdSessionImpl adSession) {
        if (!adSession.isStarted()) {
            throw new IllegalStateException("AdSession is not started");
        }
    }

    public static void assertAdEventsNotCreated(AdSessionImpl adSession) {
        // Whether events already exist is judged by the session's publisher holding a non-null
        // MediaEvents object.
        MediaEvents adEvents = adSession.getPublisher().getMediaEvents();
        if (adEvents != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
    }

    public static void assertMediaEventsNotCreated(AdSessionImpl adSession) {
        MediaEvents mediaEvents = adSession.getPublisher().getMediaEvents();
        if (mediaEvents != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
    }

    public static void assertSessionNotStarted(AdSessionImpl adSession) {
        if (adSession.isStarted()) {
            throw new IllegalStateException("AdSession is started");
        }
    }

    public static void assertSessionNotFinished(AdSessionImpl adSession) {
        if (adSession.isFinished()) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * The started check runs first, so a session that was never started fails with "not started"
     * even if it also reports finished.
     */
    public static void assertSessionReady(AdSessionImpl adSession) {
        assertSessionStarted(adSession);
        assertSessionNotFinished(adSession);
    }

    public static void assertMediaAllowed(AdSessionImpl adSession) {
        if (!adSession.isVideoEventsOwner()) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
    }

    public static void assertNativeImpressionAllowed(AdSessionImpl adSession) {
        if (!adSession.isNativeContext()) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Owner.NONE is rejected outright, and a NATIVE owner cannot pair with a DEFINED_BY_JAVASCRIPT
     * creative type or impression type. For example, NATIVE with
     * CreativeType.DEFINED_BY_JAVASCRIPT throws, while any owner other than NONE or NATIVE passes
     * with either value.
     */
    public static void validateImpressionOwner(Owner impressionOwner, CreativeType creativeType, ImpressionType impressionType) {
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
    }

    public static void checkNotEmpty(String string, String message) {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
        // throws.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull (Object object, String message)
    {
        if (object == null)
        {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkMaxLength (String string, int maxLength, String message)
    {
        // A length equal to maxLength passes: with maxLength 10, 10 characters pass and 11 throw.
        // A null string throws NullPointerException from length(), not IllegalArgumentException.
        if (string.length ()>maxLength)
        {
            throw new IllegalArgumentException(message);
        }
    }

}
