/*
 * Task whose background step only serializes its JSON; on completion it publishes that string as a
 * session event, stamped with the task's timestamp, to each registered ad session whose id is in
 * the key set.
 */
package app.task2;

import app.omid.SessionRegistry;

import java.util.HashSet;

import app.omid.impl.AdSessionImpl;

import org.json.JSONObject;

public class BroadcastTask extends KeyedTask {

  public BroadcastTask(JsonStore store, HashSet<String> keys, JSONObject json, long whenToFireDate) {
    super(store, keys, json, whenToFireDate);
  }

  @Override
  public void onPostExecute(String result) {
    notifyListeners(result);
    // Publishing comes first, so sessions get the event before the listener is told the task
    // finished.
    super.onPostExecute(result);
  }

  @Override
  public String doInBackground(Object... params) {
    return json.toString();
  }

  public final void notifyListeners(String message) {
    SessionRegistry registry = SessionRegistry.getInstance();
    if (registry != null) {
      for (AdSessionImpl session : registry.getSessions()) {
        if (keys.contains(session.getAdSessionId())) {
          session.getAdSessionStatePublisher().publishSessionEvent(message, timestamp);
        }
      }
    }
  }
}
