/*
 * Final step of a cycleImages round. It starts the next round with the count lowered by one and
 * the images reversed, so after showing a, b, c the next round shows c, b, a.
 */
package util;

public class CycleImageNext implements Runnable {

    public final CycleImageStep step;

    public CycleImageNext(final CycleImageStep step) {
        this.step = step;
    }

    public void run() {
        AnimationHelper.cycleImages(this.step.task.view, this.step.task.second, this.step.task.first,
                this.step.task.third, this.step.task.delay,
                this.step.task.count - 1);
    }

}
