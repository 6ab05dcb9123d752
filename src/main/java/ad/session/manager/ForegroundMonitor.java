/*
 * Singleton foreground monitor that pushes each app state change to every registered ad session.
 * It also counts the app as foreground when any active session's ad view holds window focus.
 */
package ad.session.manager;

import android.view.View;

import java.util.Iterator;

import ad.session.AdSessionImpl;

public class ForegroundMonitor extends AppStateMonitor {
    public static ForegroundMonitor instance = new ForegroundMonitor();

    private ForegroundMonitor() {
    }

    public static ForegroundMonitor getInstance() {
        return instance;
    }

    @Override
    public void onAppStateChanged(boolean foreground) {
        // Uses all registered sessions, not only active ones, so sessions that are not active also
        // receive the state.
        Iterator iterator = SessionTracker.getInstance().getAllSessions().iterator();

        while(iterator.hasNext()) {
            AdSessionImpl session = (AdSessionImpl)iterator.next();
            session.getPublisher().updateAppState(foreground);
        }

    }

    @Override
    public boolean hasFocusedWindow() {
        Iterator iterator = SessionTracker.getInstance().getActiveSessions().iterator();

        while(iterator.hasNext()) {
            AdSessionImpl session = (AdSessionImpl)iterator.next();
            View adView = session.getAdView();
            // A null ad view is skipped, and the first focused view ends the search.
            if (adView != null && adView.hasWindowFocus()) {
                return true;
            }
        }

        return false;
    }
}
