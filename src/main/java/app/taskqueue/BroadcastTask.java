/*
 * Sends the payload as a string to every registered session whose id is in the allowed key set,
 * without comparing it to the host's stored payload.
 */
package app.taskqueue;

import java.util.HashSet;

import app.adsession.AdSessionImpl;

import omid.SessionRegistry;

import org.json.JSONObject;

public class BroadcastTask extends FilteredTask {
    public BroadcastTask(TaskHost host, HashSet<String> keys, JSONObject payload, long timestamp) {
        super(host, keys, payload, timestamp);
    }

    @Override
    protected String doInBackground(Object... args) {
        return payload.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        // Delivery runs before super.onPostExecute, so the listener starts the next task only
        // after every matching session has received this message.
        deliver(result);
        super.onPostExecute(result);
    }

    private void deliver(String message) {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry != null) {
            for (AdSessionImpl session : registry.getAllSessions()) {
                if (allowedKeys.contains(session.getSessionId())) {
                    session.getPublisher().OooO0o(message, sessionTime);
                }
            }
        }
    }
}
