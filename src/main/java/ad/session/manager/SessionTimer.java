/*
 * Singleton that timestamps each return of the app to the foreground and pushes that time to the
 * active ad sessions. init() runs once: it registers a private AppStateMonitor, listens to it and
 * records the initial foreground state. After that, each background-to-foreground transition calls
 * updateTimestamp, which stores a newer clock time and notifies the sessions.
 */
package ad.session.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Iterator;

import ad.session.AdSessionImpl;

import ad.util.Clock;

public class SessionTimer implements AppStateMonitor.AppStateListener {
    public static SessionTimer instance = new SessionTimer(new AppStateMonitor());
    public Clock clock = new Clock();
    public Date lastUpdate;
    public boolean foreground;
    public boolean initialized;
    public AppStateMonitor appState;

    private SessionTimer(AppStateMonitor appState) {
        this.appState = appState;
    }

    public static SessionTimer getInstance() {
        return instance;
    }

    public void init(@NonNull Context context) {
        if (!this.initialized) {
            this.appState.register(context);
            this.appState.setListener(this);
            this.appState.start();
            // start() does not call the listener, so the initial state is read here; starting in
            // the foreground sets no timestamp.
            this.foreground = this.appState.isAppInForeground();
            this.initialized = true;
        }
    }

    public Date getLastUpdate() {
        // Returns a copy, so callers cannot change the stored Date.
        return this.lastUpdate != null ? (Date)this.lastUpdate.clone() : null;
    }

    public final void notifySessions() {
        // Nothing is sent before init() or before the first timestamp exists.
        if (this.initialized && this.lastUpdate != null) {
            Iterator iterator = SessionTracker.getInstance().getActiveSessions().iterator();

            while(iterator.hasNext()) {
                AdSessionImpl session = (AdSessionImpl)iterator.next();
                session.getPublisher().updateTimestamp(this.getLastUpdate());
            }
        }

    }

    public void updateTimestamp() {
        Date date = this.clock.getDate();
        // Only a strictly later time replaces the stored one, so an equal or earlier clock reading
        // notifies no one.
        if (this.lastUpdate == null || date.after(this.lastUpdate)) {
            this.lastUpdate = date;
            this.notifySessions();
        }

    }

    @Override
    public void onAppStateChanged(boolean foreground) {
        // Only a false-to-true transition stamps a time; going to the background just records the
        // state.
        if (!this.foreground && foreground) {
            this.updateTimestamp();
        }

        this.foreground = foreground;
    }
}
