/*
 * Receives progress as current of total with a test flag.
 */
package widgets;

public interface StateListener {
    void onProgress(int current, int total, boolean isTest);

    void onStateChanged(boolean visible);
}
