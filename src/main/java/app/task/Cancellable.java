package app.task;

/**
 * Declares a single no-argument cancel operation for tasks to implement.
 */
public interface Cancellable {
    void cancel();
}
