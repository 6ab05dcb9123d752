/*
 * Base for AsyncTasks that compute a String in the background against a shared JsonStore, then
 * report completion on the main thread.
 */
package app.task2;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class BaseTask extends AsyncTask<Object, Void, String> {

  public interface JsonStore {
    void saveJson(JSONObject json);

    JSONObject getJson();
  }

  public interface TaskListener {
    void onTaskFinished(BaseTask task);
  }

  public final JsonStore store;
  public TaskListener listener;

  public BaseTask(JsonStore store) {
    this.store = store;
  }

  @Override
  public void onPostExecute(String result) {
    // Subclasses that override this must call super, or the listener never learns the task ended
    // and a waiting queue stalls.
    if (listener != null) {
      listener.onTaskFinished(BaseTask.this);
    }
  }

  public void executeOn(ThreadPoolExecutor executor) {
    executeOnExecutor(executor);
  }

  public void setListener(TaskListener listener) {
    this.listener = listener;
  }
}
