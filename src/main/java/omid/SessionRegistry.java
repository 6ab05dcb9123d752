/*
 * Singleton holding every registered ad session and the active subset, and switching tracking on
 * and off around them: the first activation calls OmidController start, and an unregister that
 * removes the last active session calls its stop. Both getters return read-only views over the
 * live lists.
 */
package omid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import app.adsession.AdSessionImpl;

public class SessionRegistry {
    public static SessionRegistry INSTANCE = new SessionRegistry();

    public final ArrayList<AdSessionImpl> allSessions = new ArrayList<>();
    public final ArrayList<AdSessionImpl> activeSessions = new ArrayList<>();

    private SessionRegistry () {}

    public static SessionRegistry getInstance() {
        return INSTANCE;
    }

    public Collection<AdSessionImpl> getAllSessions() {
        return Collections.unmodifiableCollection(allSessions);
    }

    public Collection<AdSessionImpl> getActiveSessions() {
        return Collections.unmodifiableCollection(activeSessions);
    }

    public void registerSession(AdSessionImpl session) {
        // Duplicates are not checked, so registering twice adds two entries, and remove drops only
        // the first.
        allSessions.add(session);
    }

    public void unregisterSession(AdSessionImpl session) {
        boolean wereActiveSessions = hasActiveSessions();
        allSessions.remove(session);
        activeSessions.remove(session);
        // Stop tracking once the last active session is gone
        if (wereActiveSessions && !hasActiveSessions()) {
            // OmidController's stop uses its volume observer, so init must have run by now.
            OmidController.getInstance().stop();
        }
    }

    public void activateSession(AdSessionImpl session) {
        boolean wereActiveSessions = hasActiveSessions();
        // Activation checks neither registration nor duplicates; a session activated twice has two
        // entries, and one unregister leaves it active, so tracking continues.
        activeSessions.add(session);
        // Start tracking when the first session becomes active
        if (!wereActiveSessions) {
            OmidController.getInstance().start();
        }
    }

    public boolean hasActiveSessions() {
        return activeSessions.size() > 0;
    }
}
