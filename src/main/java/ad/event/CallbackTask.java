/*
 * Base AsyncTask that holds a shared TaskCallbacks payload holder. When its result is delivered,
 * it reports completion to an optional ResultListener. runOn starts it on an executor the caller
 * supplies instead of the default one.
 */
package ad.event;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class CallbackTask extends AsyncTask<Object, Void, String> {
    public final TaskCallbacks callbacks;
    public ResultListener listener;

    public CallbackTask(TaskCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onPostExecute(String result) {
        // Subclasses call this after their own result handling, so a listener such as a queue
        // learns of completion only after that work is done.
        if (listener != null) {
            listener.onTaskComplete(this);
        }
    }

    public void runOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface TaskCallbacks {
        JSONObject getPayload();
        void setPayload(JSONObject payload);
    }

    /**
     * An interface definition for a callback to be invoked when a task is complete.
     */
    public interface ResultListener {
        void onTaskComplete(CallbackTask task);
    }
}
