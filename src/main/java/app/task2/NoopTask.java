/*
 * Clears the store's saved JSON in the background and returns no result.
 */
package app.task2;

public class NoopTask extends BaseTask {

  public NoopTask(JsonStore store) {
    super(store);
  }

  @Override
  public String doInBackground(Object... params) {
    store.saveJson(null);
    return null;
  }
}
