/*
 * Like the plain broadcast task, but the background step compares view states of its JSON against
 * the stored JSON: when they match it returns null and nothing is published; otherwise it stores
 * the new JSON and publishes it as a timed event.
 */
package app.task2;

import app.omid.SessionRegistry;

import android.text.TextUtils;

import java.util.HashSet;

import app.omid.impl.AdSessionImpl;

import ad.util.SessionJsonUtils;

import org.json.JSONObject;

public class CheckedBroadcastTask extends KeyedTask {

  public CheckedBroadcastTask(JsonStore store, HashSet<String> keys, JSONObject json, long whenToFireDate) {
    super(store, keys, json, whenToFireDate);
  }

  @Override
  public void onPostExecute(String result) {
    // TextUtils.isEmpty treats the null from an unchanged state as empty, so publishing is skipped
    // but super still notifies the queue.
    if (!TextUtils.isEmpty(result)) {
      notifyListeners(result);
    }
    super.onPostExecute(result);
  }

  @Override
  public String doInBackground(Object... params) {
    if (SessionJsonUtils.viewStatesEqual(json, store.getJson())) {
      return null;
    }

    // Saving here makes this JSON the baseline for the next comparison.
    store.saveJson(json);
    return json.toString();
  }

  public final void notifyListeners(String message) {
    SessionRegistry registry = SessionRegistry.getInstance();
    if (registry != null) {
      for (AdSessionImpl session : registry.getSessions()) {
        if (keys.contains(session.getAdSessionId())) {
          session.getAdSessionStatePublisher().publishTimedEvent(message, timestamp);
        }
      }
    }
  }
}
