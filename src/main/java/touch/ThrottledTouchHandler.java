/*
 * Forwards touch events to a listener at most once per interval, 16 ms by default, dropping the
 * rest rather than queuing them.
 */
package touch;

import android.view.MotionEvent;

public class ThrottledTouchHandler {
    public TouchListener listener;
    public int           interval;
    public long          lastTime = 0;

    public ThrottledTouchHandler(TouchListener listener) {
        this(16, listener); // ~60Hz
    }

    private ThrottledTouchHandler(int interval, TouchListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    public void dispatch(MotionEvent event) {
        if (listener != null) {
            long now=System.currentTimeMillis();
            // The comparison is strict: with interval 16 an event exactly 16 ms later is dropped,
            // and a lastTime of 0 lets the first event pass.
            if (now - lastTime > interval)
            {
                lastTime=now;
                listener.update(event);
            }
        }
    }
}
