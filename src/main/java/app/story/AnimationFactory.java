/*
 * Builds fresh Android view animations through static calls, each lasting 500 ms: fades between
 * fully transparent and opaque, and scales between 70% and full size. Each call returns a new
 * object, so callers can start them on several views without sharing state.
 */
package app.story;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

public class AnimationFactory {

    public static Animation fadeIn(){
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(500);
        return fadeIn;
    }

    public static Animation fadeOut(){
        Animation fadeout = new AlphaAnimation( 1.0f, 0.0f);
        fadeout.setInterpolator(new AccelerateInterpolator());
        fadeout.setDuration(500);
        return fadeout;
    }

    public static Animation zoomIn(){
        // Pivot values of 0.5 relative to self keep the scale centred, so a 200 px view grows from
        // 140 px outward from its middle.
        ScaleAnimation zoomIn = new ScaleAnimation(0.7f, 1, 0.7f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomIn.setDuration(500);
        return zoomIn;
    }

    public static Animation zoomOut(){
        ScaleAnimation zoomOut = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOut.setDuration(500);
        return zoomOut;
    }
}
