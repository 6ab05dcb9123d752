/*
 * Wraps visibility results as tasks on the TaskQueue given at construction: a checked event for
 * visible sessions, a post event for one obstructed session, and a null-result task for a reset.
 * The publisher passes itself to every task as the callbacks object, so all tasks it creates share
 * one JSONObject slot through setPayload and getPayload.
 */
package ad.viewability;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;

import ad.event.CallbackTask;
import ad.event.CheckedEventTask;
import ad.event.NullResultTask;
import ad.event.PostEventTask;
import ad.event.TaskQueue;

import org.json.JSONObject;

public class ViewEventPublisher implements CallbackTask.TaskCallbacks {
    public final TaskQueue dispatcher;
    public JSONObject cachedJson;

    public ViewEventPublisher(TaskQueue dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void dispatchSessionEvent(JSONObject serializedViews, HashSet<String> activeIds, long nanoTime) {
        dispatcher.enqueue(new CheckedEventTask(this, activeIds, serializedViews, nanoTime));
    }

    public void dispatchJsonEvent(JSONObject serializedViews, HashSet<String> affectedIds, long nanoTime) {
        dispatcher.enqueue(new PostEventTask(this, affectedIds, serializedViews, nanoTime));
    }

    public void dispatchReset() {
        dispatcher.enqueue(new NullResultTask(this));
    }

    @VisibleForTesting
    @Override
    public void setPayload(JSONObject payload) {
        cachedJson = payload;
    }

    @VisibleForTesting
    @Override
    public JSONObject getPayload() {
        return cachedJson;
    }
}
