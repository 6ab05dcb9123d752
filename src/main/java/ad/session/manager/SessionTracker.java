/*
 * Registry of ad sessions kept in two lists, all registered and currently active. Shared tracking
 * is started or stopped through OmidManager when the active count moves between zero and non-zero.
 * The getters return read-only views of the live lists, so callers see later changes but cannot
 * make them.
 */
package ad.session.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ad.session.AdSessionImpl;

public class SessionTracker {
    public static SessionTracker instance = new SessionTracker();
    public final ArrayList<AdSessionImpl> allSessions = new ArrayList();
    public final ArrayList<AdSessionImpl> activeSessions = new ArrayList();

    private SessionTracker() {
    }

    public static SessionTracker getInstance() {
        return instance;
    }

    public Collection<AdSessionImpl> getActiveSessions() {
        return Collections.unmodifiableCollection(this.activeSessions);
    }

    /**
     * Registration does not activate; activateSession is a separate step.
     */
    public void registerSession(AdSessionImpl session) {
        this.allSessions.add(session);
    }

    public Collection<AdSessionImpl> getAllSessions() {
        return Collections.unmodifiableCollection(this.allSessions);
    }

    public void unregisterSession(AdSessionImpl session) {
        boolean hadActiveSessions = this.hasActiveSessions();
        this.allSessions.remove(session);
        this.activeSessions.remove(session);
        // Tracking stops only when the active count drops from one or more to zero; removing a
        // session that was not active leaves tracking running.
        if (hadActiveSessions && !this.hasActiveSessions()) {
            OmidManager.getInstance().stopTracking();
        }

    }

    public void activateSession(AdSessionImpl session) {
        boolean hadActiveSessions = this.hasActiveSessions();
        // Duplicates are not checked: activating a session twice adds it twice, and
        // ArrayList.remove later takes out only the first copy.
        this.activeSessions.add(session);
        if (!hadActiveSessions) {
            OmidManager.getInstance().startTracking();
        }

    }

    public boolean hasActiveSessions() {
        return this.activeSessions.size() > 0;
    }
}
