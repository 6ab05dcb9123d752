/*
 * Records when the app last came to the foreground and pushes that date to active ad sessions.
 * init, which acts only once, hooks its AppStateMonitor into the Application with this as listener
 * and seeds appInForeground. Each later change from background to foreground refreshes
 * lastSeenDate from the TimeProvider and, when the date moves forward, sends a copy to each active
 * session's publisher.
 */
package omid;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;

import app.adsession.AdSessionImpl;
import omid.bridge.TimeProvider;

public class OmidManager implements AppStateMonitor.AppStateListener {
    public static OmidManager INSTANCE = new OmidManager(new AppStateMonitor());

    public boolean initialized;
    public boolean appInForeground;
    public Date lastSeenDate;
    public TimeProvider clock = new TimeProvider();
    public AppStateMonitor appStateMonitor;

    public static OmidManager getInstance() {
        return INSTANCE;
    }

    private OmidManager(AppStateMonitor appStateMonitor) {
        this.appStateMonitor = appStateMonitor;
    }

    public void init(@NonNull Context context) {
        if (!initialized) {
            appStateMonitor.register(context);
            appStateMonitor.setListener(this);
            appStateMonitor.start();
            // The monitor's start does not call the listener, so the first state is copied here,
            // and launching in the foreground sets no last-seen date.
            appInForeground = appStateMonitor.isForeground();
            initialized = true;
        }
    }

    public Date getLastSeenDate() {
        // Returns a copy, so callers and publishers cannot change the stored date.
        return lastSeenDate != null ? (Date) lastSeenDate.clone() : null;
    }

    public final void sendLastSeenDate() {
        if (this.initialized && this.lastSeenDate != null) {
            SessionRegistry sessionRegistry = SessionRegistry.getInstance();
            for (AdSessionImpl adSession : sessionRegistry.getActiveSessions()) {
                adSession.getPublisher().setLastSeenDate(getLastSeenDate());
            }
        }
    }

    /**
     * refreshed the date that the app was last in foreground
     * */
    public void refreshLastSeenDate() {
        Date currentDate = clock.getCurrentDate();
        // Only a strictly later time replaces the stored date, so a clock that steps back leaves
        // it unchanged and sends nothing.
        if (lastSeenDate == null || currentDate.after(lastSeenDate)) {
            lastSeenDate = currentDate;
            sendLastSeenDate();
        }
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        // Only a background-to-foreground change counts; repeated true reports do nothing.
        if (!appInForeground && foreground) {
            refreshLastSeenDate();
        }
        appInForeground = foreground;
    }
}
