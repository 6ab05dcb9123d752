package ad.event;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class EventTask extends CallbackTask {
    public final HashSet<String> eventNames;
    public final JSONObject params;
    public final long timestamp;

    public EventTask(TaskCallbacks callbacks, HashSet<String> eventNames, JSONObject params, long timestamp) {
        super(callbacks);
        // Copied, so later edits to the caller's set cannot change the target sessions.
        this.eventNames = new HashSet<>(eventNames);
        this.params = params;
        this.timestamp = timestamp;
    }
}
