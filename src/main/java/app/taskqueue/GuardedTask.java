/*
 * Delivers the payload only when it differs from the one the host last stored, and records it as
 * the new stored payload; matching sessions then receive it.
 */
package app.taskqueue;

import android.text.TextUtils;

import java.util.HashSet;

import app.adsession.AdSessionImpl;

import omid.SessionRegistry;

import omid.bridge.ViewStateJson;

import org.json.JSONObject;

public class GuardedTask extends FilteredTask {
    public GuardedTask(TaskHost host, HashSet<String> keys, JSONObject payload, long timestamp) {
        super(host, keys, payload, timestamp);
    }

    @Override
    protected String doInBackground(Object... args) {
        JSONObject current = getHost().getPayload();
        // An equal payload returns null, which onPostExecute treats as nothing to send, and the
        // stored payload is left unchanged.
        if (ViewStateJson.isViewEqual(payload, current)) {
            return null;
        }
        getHost().setPayload(payload);
        return payload.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        if (!TextUtils.isEmpty(result)) {
            deliver(result);
        }
        // Still runs on skipped updates, so the queue moves on either way.
        super.onPostExecute(result);
    }

    private void deliver(String message) {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry != null) {
            for (AdSessionImpl session : registry.getAllSessions()) {
                if (allowedKeys.contains(session.getSessionId())) {
                    session.getPublisher().OooOOOo(message, sessionTime);
                }
            }
        }
    }
}
