/*
 * AppStateMonitor singleton tied to the ad sessions: each foreground change is pushed to the
 * publisher of every registered session, active or not. An active session whose ad view has window
 * focus counts as foreground even when the process importance does not.
 */
package omid;

import android.view.View;

import app.adsession.AdSessionImpl;

public class SessionStateMonitor extends AppStateMonitor {
    public static SessionStateMonitor INSTANCE = new SessionStateMonitor();

    public static SessionStateMonitor getInstance() {
        return INSTANCE;
    }

    private SessionStateMonitor() {
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        SessionRegistry registry = SessionRegistry.getInstance();

        for (AdSessionImpl session : registry.getAllSessions()) {
            session.getPublisher().setForeground(foreground);
        }
    }

    @Override
    public boolean isFocused() {
        SessionRegistry registry = SessionRegistry.getInstance();

        for (AdSessionImpl session : registry.getActiveSessions()) {
            View view = session.getAdView();
            // The first focused active view ends the search; sessions without a view are skipped.
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }

        return false;
    }
}
