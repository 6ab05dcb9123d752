package app.callback;

/**
 * Simple callback for returning an integer value.
 */
public interface IntCallback {
    /**
     * Receives an integer result; what the value means is up to the caller.
     */
    void onValue(int value);
}
