/*
 * First posted step of a cycleImages round: shows first, then after delay ms posts CycleImageStep,
 * which shows second and posts CycleImageNext. cycleImages builds it with first=img2, second=img3
 * and third=img1, so third is used only when the next round starts.
 */
package util;

import android.os.Handler;
import android.widget.ImageView;

public class CycleImageTask implements Runnable {

    public final ImageView view;
    public final Integer first;
    public final Integer second;
    public final Integer third;
    public final int delay;
    /**
     * Rounds left, including the current one; CycleImageNext passes count-1 to the next round.
     */
    public final int count;

    public CycleImageTask(final ImageView view, final Integer first, final Integer second,
            final Integer third, final int delay, final int count) {
        this.view = view;
        this.first = first;
        this.second = second;
        this.third = third;
        this.delay = delay;
        this.count = count;
    }

    public void run() {
        view.setImageResource(first);
        Handler handler = new Handler();
        handler.postDelayed(new CycleImageStep(this), delay);
    }

}
