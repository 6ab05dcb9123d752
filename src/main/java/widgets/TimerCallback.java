/*
 * Notified on each timer tick with a count, and on finish.
 */
package widgets;

public interface TimerCallback {
    void onFinish();

    void onTick(int tickCount);
}
