package app.omid.util;

import android.text.TextUtils;

import app.ads.core.AdsSdk;
import app.omid.impl.AdSessionImpl;

/** Checks of arguments and of the session's state; each throws instead of returning false. */
public final class ArgChecker {

    public static void checkActive() {
        if (!AdsSdk.isInitialized()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String string, String message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkMaxLength(String string, int maxLength, String message) {
        if (string.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }

    /** One AdEvents per session. */
    public static void checkNoAdEvents(AdSessionImpl session) {
        if (session.getAdSessionStatePublisher().getAdEvents() != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
    }

    /** Impressions come from the app only when the app owns them. */
    public static void checkImpressionAllowed(AdSessionImpl session) {
        if (!session.isImpressionOwner()) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /** The loaded event is sent once, by the impression owner. */
    public static void checkLoadAllowed(AdSessionImpl session) {
        if (!session.isImpressionOwner()) {
            throw new IllegalStateException("Loaded event is not expected from the Native AdSession");
        }
    }

    public static void checkNotFinished(AdSessionImpl session) {
        if (session.isFinished()) {
            throw new IllegalStateException("AdSession is finished");
        }
    }
}
