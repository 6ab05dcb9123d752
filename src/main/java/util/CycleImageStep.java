/*
 * Middle step of a cycleImages round. It shows the task's second image, then after the same delay
 * posts CycleImageNext holding itself, so that step can read the task.
 */
package util;

import android.os.Handler;

public class CycleImageStep implements Runnable {

    public final CycleImageTask task;

    public CycleImageStep(final CycleImageTask task) {
        this.task = task;
    }

    public void run() {
        this.task.view.setImageResource(this.task.second);
        Handler handler = new Handler();
        handler.postDelayed(new CycleImageNext(this), this.task.delay);
    }

}
