/*
 * Publishes a view-state change to selected ad sessions only when the new state differs from the
 * last stored payload. The comparison and the payload update run off the main thread in
 * doInBackground. A null result means nothing changed, so onPostExecute skips the dispatch and
 * only reports completion.
 */
package ad.event;

import android.text.TextUtils;

import java.util.HashSet;

import ad.session.AdSessionImpl;

import ad.session.manager.SessionTracker;

import ad.util.SessionJsonUtils;

import org.json.JSONObject;

/**
 * 派发检测事件
 */
public class CheckedEventTask extends EventTask {

    public CheckedEventTask(TaskCallbacks callbacks, HashSet<String> sessionIds, JSONObject params, long timestamp) {
        super(callbacks, sessionIds, params, timestamp);
    }

    @Override
    public void onPostExecute(String viewStates) {
        if (!TextUtils.isEmpty(viewStates)) {
            dispatchEvent(viewStates);
        }
        super.onPostExecute(viewStates);
    }

    @Override
    public String doInBackground(Object... voids) {
        if (SessionJsonUtils.viewStatesEqual(this.params, callbacks.getPayload())) {
            return null;
        }
        // Storing the params makes them the baseline for the next task's comparison.
        callbacks.setPayload(params);
        return params.toString();
    }

    public final void dispatchEvent(String viewStates) {
        SessionTracker tracker = SessionTracker.getInstance();
        if (tracker != null) {
            for (AdSessionImpl adSession : tracker.getAllSessions()) {
                if (sessionIds.contains(adSession.getId())) {
                    adSession.getPublisher().publishStateChange(viewStates, timestamp);
                }
            }
        }
    }
}
