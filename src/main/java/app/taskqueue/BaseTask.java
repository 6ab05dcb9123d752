/*
 * Base for queued AsyncTasks. Each task holds a host whose JSON payload it can read or replace,
 * and after onPostExecute it notifies its listener so the owner can start the next task.
 * Subclasses that override onPostExecute must call super, or the listener is never told.
 */
package app.taskqueue;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class BaseTask extends AsyncTask<Object, Void, String> {
    private final TaskHost host;
    private TaskListener listener;

    public interface TaskHost {
        JSONObject getPayload();
        void setPayload(JSONObject payload);
    }

    public interface TaskListener {
        void onTaskFinished(BaseTask task);
    }

    protected BaseTask(TaskHost host) {
        this.host = host;
    }

    protected TaskHost getHost() {
        return host;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String message) {
        TaskListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onTaskFinished(this);
        }
    }

    public void runOn(ThreadPoolExecutor executor) {
        this.executeOnExecutor(executor);
    }
}
