/*
 * Sends loaded and impression signals for one ad session. Each signal passes ArgChecker checks
 * before it is forwarded to AdSessionImpl. createAdEvents validates the session and builds the
 * instance. It then hands the instance to the session's state publisher through OooO.
 */
package app.omid.impl;

import androidx.annotation.NonNull;

import com.iab.omid.library.huawei.adsession.media.VastProperties;

import app.omid.util.ArgChecker;

public final class AdEvents {
    public final AdSessionImpl session;

    private AdEvents(AdSessionImpl session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        // The cast comes before the null check. A null still reaches checkNotNull, but any session
        // type other than AdSessionImpl throws ClassCastException.
        AdSessionImpl internalAdSession = (AdSessionImpl) adSession;

        ArgChecker.checkNotNull(adSession, "AdSession is null");
        ArgChecker.checkNoAdEvents(internalAdSession);
        ArgChecker.checkImpressionAllowed(internalAdSession);

        // All checks run before construction, so a rejected session never gets an AdEvents
        // registered.
        AdEvents adEvents = new AdEvents(internalAdSession);
        internalAdSession.getAdSessionStatePublisher().OooO(adEvents);
        return adEvents;
    }

    public void loaded() {
        ArgChecker.checkLoadAllowed(session);
        ArgChecker.checkNotFinished(session);
        session.sendLoaded();
    }

    public void loadedWithVast(@NonNull VastProperties vastProperties) {
        ArgChecker.checkNotNull(vastProperties, "VastProperties is null");
        ArgChecker.checkLoadAllowed(session);
        ArgChecker.checkNotFinished(session);
        // The value from OooO00o() is forwarded as the loaded payload.
        session.sendLoadedWithData(vastProperties.OooO00o());
    }

    public void impressionOccurred() {
        // Both checks run before any start attempt, so a rejected impression never starts the
        // session.
        ArgChecker.checkImpressionAllowed(session);
        ArgChecker.checkNotFinished(session);

        if (!session.isRunning()) {
            try {
                session.ensureStarted();
            } catch (Exception ignored) {
                // a failed start is ignored; the impression is only sent once the session runs
            }
        }

        if (session.isRunning()) {
            session.sendImpression();
        }
    }
}
