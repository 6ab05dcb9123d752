/*
 * Resets the host's stored payload to null off the main thread and produces no message.
 */
package app.taskqueue;

public class ClearTask extends BaseTask {
    public ClearTask(TaskHost host) {
        super(host);
    }

    @Override
    protected String doInBackground(Object... args) {
        getHost().setPayload(null);
        return null;
    }
}
