package color;

import android.view.MotionEvent;

/**
 * Drops touch events that arrive too soon after the last forwarded one.
 */
public class Throttle {

    public int interval;
    public TouchListener listener;
    public long lastEventTime = 0;

    public Throttle(final TouchListener listener) {
        // Default gap of 16 ms.
        this(16, listener);
    }

    private Throttle(final int interval, final TouchListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    // Forwards the event only if more than `interval` ms passed since the last forwarded one.
    public void dispatch(final MotionEvent event) {
        if (listener != null) {
            long now = System.currentTimeMillis();
            // The first event always passes because lastEventTime starts at 0.
            if (now - lastEventTime > this.interval) {
                lastEventTime = now;
                listener.update(event);
            }
        }
    }

}
