/*
 * Sends media events for one AdSessionImpl. The factory casts the session and checks that it is
 * non-null, that ad events were not already created and that it is not finished. It then hands the
 * new object to the session's publisher through OooO. complete starts the session if needed before
 * recording the impression, and loaded forwards VastProperties data as a loaded event.
 */
package app.adsession;

import androidx.annotation.NonNull;

import com.iab.omid.library.mmadbridge.adsession.media.VastProperties;

import omid.bridge.SessionValidator;

public final class MediaEvents {

    public final AdSessionImpl adSession;

    private MediaEvents(AdSessionImpl adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        // Casting null succeeds, so the null check below still reports a null session, while any
        // other AdSession subclass fails here with ClassCastException.
        final AdSessionImpl adSessionImpl = (AdSessionImpl) adSession;
        SessionValidator.checkNotNull(adSession, "AdSession is null");
        SessionValidator.assertAdEventsNotCreated(adSessionImpl);
        SessionValidator.assertSessionNotFinished(adSessionImpl);
        final MediaEvents mediaEvents = new MediaEvents(adSessionImpl);
        adSessionImpl.getPublisher().OooO(mediaEvents);
        return mediaEvents;
    }

    public void complete() {
        SessionValidator.assertSessionNotFinished(adSession);
        SessionValidator.assertNativeImpressionAllowed(adSession);
        if(!adSession.isStarted()){
            try {
                adSession.start();
            }
            catch(Exception e){
                // A failed start is ignored; the event is only sent if the session is started.
            }
        }
        if(adSession.isStarted()){
            adSession.impressionOccurred();
        }
    }

    public void loaded(@NonNull VastProperties vastProperties) {
        SessionValidator.checkNotNull(vastProperties, "VastProperties is null");
        // Unlike complete, loaded requires a ready session and never tries to start it.
        SessionValidator.assertSessionReady(adSession);
        SessionValidator.assertNativeImpressionAllowed(adSession);
        adSession.sendLoadedEvent(vastProperties.OooO00o());
    }
}
