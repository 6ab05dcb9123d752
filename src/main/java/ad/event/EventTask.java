/*
 * Common state for tasks that publish view states: the target session ids, the state JSON and its
 * timestamp.
 */
package ad.event;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class EventTask extends CallbackTask {
    public final HashSet<String> sessionIds;
    public final JSONObject params;
    public final long timestamp;

    public EventTask(TaskCallbacks callbacks, HashSet<String> sessionIds, JSONObject params, long timestamp) {
        super(callbacks);
        // Copied so that later edits to the caller's set don't change which sessions receive this
        // event.
        this.sessionIds = new HashSet<>(sessionIds);
        this.params = params;
        this.timestamp = timestamp;
    }
}
