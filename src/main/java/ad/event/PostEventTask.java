/*
 * Publishes the full view state to selected ad sessions on every run, without comparing against or
 * updating the shared payload. doInBackground only serializes params. onPostExecute dispatches
 * before notifying the listener, so a queue moves on only after publishing.
 */
package ad.event;

import java.util.HashSet;

import ad.session.AdSessionImpl;

import ad.session.manager.SessionTracker;

import org.json.JSONObject;

/**
 * 派发全量事件
 */
public class PostEventTask extends EventTask {
    public PostEventTask(TaskCallbacks callbacks, HashSet<String> sessionIds, JSONObject params, long timestamp) {
        super(callbacks, sessionIds, params, timestamp);
    }

    @Override
    public void onPostExecute(String viewStates) {
        dispatchEvent(viewStates);
        super.onPostExecute(viewStates);
    }

    @Override
    public String doInBackground(Object... voids) {
        // The serialization runs on the executor thread rather than the main thread.
        return params.toString();
    }

    public final void dispatchEvent(String viewStates) {
        SessionTracker tracker = SessionTracker.getInstance();
        if (tracker != null) {
            for (AdSessionImpl adSession : tracker.getAllSessions()) {
                // Only sessions whose id is in sessionIds get the full state.
                if (sessionIds.contains(adSession.getId())) {
                    adSession.getPublisher().publishFullState(viewStates, timestamp);
                }
            }
        }
    }
}
