/*
 * Base holding a task's target session ids, JSON payload and timestamp; the id set is copied, so
 * later caller edits don't change the targets.
 */
package app.task2;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class KeyedTask extends BaseTask {

  public final HashSet<String> keys;
  public final JSONObject json;
  public final long timestamp;

  public KeyedTask(JsonStore store, HashSet<String> keys, JSONObject json, long timestamp) {
    super(store);
    this.keys = new HashSet<>(keys);
    this.json = json;
    this.timestamp = timestamp;
  }
}
