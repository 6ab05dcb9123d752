/*
 * Base for Runnables that post themselves on a Handler: schedule uses the configured delay,
 * scheduleAfter an explicit one, and a delay of zero or less posts for immediate running.
 * Subclasses implement run and may reschedule using getInterval.
 */
package app.schedule;

import android.os.Handler;

public abstract class DelayedTask implements Runnable {

    public Handler handler;

    public final long delay;

    public final long interval;

    public DelayedTask(Handler handler, long delay, long interval) {
        this.handler = handler;
        this.delay = delay;
        this.interval = interval;
    }

    public void schedule() {
        if (getDelay() > 0) {
            handler.postDelayed(this, getDelay());
        } else {
            handler.post(this);
        }
    }

    public void scheduleAfter(long delay){
        if (delay > 0) {
            handler.postDelayed(this, delay);
        } else {
            handler.post(this);
        }
    }

    public long getDelay() {
        return delay;
    }

    public long getInterval() {
        return interval;
    }
}
