package app.omid;

import app.omid.impl.AdSessionImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Class used to register sessions created and coordinate changes in
 * the application root state.
 */
public class SessionRegistry {

    /*
     * Instance of the singleton.
     */
    public static SessionRegistry instance = new SessionRegistry();

    /**
     * Lists allow duplicates; adding a session twice needs two removals before it is gone.
     */
    public final ArrayList<AdSessionImpl> sessions = new ArrayList<AdSessionImpl>();
    public final ArrayList<AdSessionImpl> activeSessions = new ArrayList<AdSessionImpl>();


    /**
     * Private empty class constructor.
     */
    private SessionRegistry() {
    }

    /**
     * Provides singleton instance.
     */
    public static SessionRegistry getInstance() {
        return instance;
    }

    /**
     * Returns active sessions.
     */
    public Collection<AdSessionImpl> getActiveSessions() {
        // A read-only view that reflects later changes to the list, not a snapshot.
        return Collections.unmodifiableCollection(activeSessions);
    }

    /**
     * Adds a new session.
     */
    public void addSession(AdSessionImpl session) {
        sessions.add(session);
    }

    /**
     * Returns all sessions.
     */
    public Collection<AdSessionImpl> getSessions() {
        return Collections.unmodifiableCollection(sessions);
    }

    /**
     * Removes a session. Stops the OMID engine if needed.
     */
    public void removeSession(AdSessionImpl session) {
        boolean previousHasActiveSessions = hasActiveSessions();

        sessions.remove(session);
        activeSessions.remove(session);

        // Stops the engine only on the change from some active sessions to none.
        if (previousHasActiveSessions && !hasActiveSessions()) {
            OmidSessionManager.getInstance().stop();
        }
    }

    /**
     * Adds an active session. Start the OMID engine if needed.
     */
    public void addActiveSession(AdSessionImpl session) {
        boolean previousHasActiveSessions = hasActiveSessions();
        activeSessions.add(session);

        // Starts the engine only when this is the first active session.
        if (!previousHasActiveSessions) {
            OmidSessionManager.getInstance().start();
        }

    }

    /**
     * Indicates whether the application has active sessions.
     */
    public boolean hasActiveSessions() {
        return activeSessions.size() > 0;
    }
}
