/*
 * Adds to BaseTask the set of session ids a message is meant for, the payload, and a timestamp
 * passed along on delivery.
 */
package app.taskqueue;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class FilteredTask extends BaseTask {
    protected final HashSet<String> allowedKeys;
    protected final JSONObject payload;
    protected final long sessionTime;

    protected FilteredTask(TaskHost host, HashSet<String> keys, JSONObject payload, long timestamp) {
        super(host);
        // The set is copied, so later changes to the caller's set do not affect this task.
        this.allowedKeys = new HashSet<>(keys);
        this.payload = payload;
        this.sessionTime = timestamp;
    }
}
