/*
 * Static helpers that start view animations: a centered scale pulse, an alpha blink, and a timed
 * image cycle. The image cycle is built from chained Handler posts through CycleImageTask,
 * CycleImageStep and CycleImageNext.
 */
package util;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class AnimationHelper {

    public static void startScaleAnimation(final View view, final float fromX, final float toX,
            final float fromY, final float toY, final long duration, final int repeatCount) {
        // Pivot values of 0.5 relative to the view itself make the scaling happen around its
        // center.
        ScaleAnimation anim = new ScaleAnimation(
                fromX, toX,
                fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setRepeatCount(repeatCount);
        // REVERSE plays every other repeat backwards, so the view grows and then shrinks back.
        anim.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(anim);
    }

    public static void blinkAlpha(final View view, final float start, final float end, final int interval,
            final int repeat, final int startOff) {
        // Animates the alpha property by name through View's setAlpha; REVERSE makes it fade back
        // and forth.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", start, end);
        anim.setStartDelay(startOff);
        anim.setRepeatCount(repeat);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.setDuration(interval);
        anim.start();
    }

    // Shows img1, img2, img3 in turn, `interval` ms apart, then repeats with img1 and img2 swapped
    // until `repeat` reaches zero.
    public static void cycleImages(final ImageView view, final Integer img1, final Integer img2,
            final Integer img3, final int interval, final int repeat) {
        // Each round passes repeat minus one, so repeat 2 gives two rounds; a negative value never
        // reaches zero and keeps cycling.
        if (repeat != 0) {
            view.setImageResource(img1);
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new CycleImageTask(view, img2, img3, img1, interval, repeat),
                    interval);
        }
    }

}
