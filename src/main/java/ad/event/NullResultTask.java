/*
 * Clears the shared payload in the background, leaving the next comparison with no stored
 * baseline.
 */
package ad.event;

public class NullResultTask extends CallbackTask {
    public NullResultTask(TaskCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public String doInBackground(Object... voids) {
        callbacks.setPayload(null);
        return null;
    }
}
