package app.omid.timing;

import java.util.HashSet;

import app.omid.sink.TimingSink;
import app.task2.BroadcastTask;
import app.task2.CheckedBroadcastTask;
import app.task2.NoopTask;
import app.task2.SerialTaskQueue;

import org.json.JSONObject;

/**
 * Queues each scan's results for publishing, one after another: hidden ad views always, visible
 * ones only when their state changed.
 */
public class TimingAggregator {
    public final TimingSink sink;
    public final SerialTaskQueue queue = new SerialTaskQueue();

    public TimingAggregator(TimingSink sink) {
        this.sink = sink;
    }

    public void aggregateObstruction(JSONObject viewState, HashSet<String> sessionIds, long timestamp) {
        queue.enqueue(new BroadcastTask(sink, sessionIds, viewState, timestamp));
    }

    public void aggregateFocus(JSONObject viewState, HashSet<String> sessionIds, long timestamp) {
        queue.enqueue(new CheckedBroadcastTask(sink, sessionIds, viewState, timestamp));
    }

    /** Forgets the last state, so the next one is published whatever it is. */
    public void flush() {
        queue.enqueue(new NoopTask(sink));
    }
}
