/*
 * Reads the current display metrics from the context's resources to give the screen width, height
 * and shorter side in pixels.
 */
package data;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes in pixels. */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The shorter side of the screen. */
    public static int getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, both 1080 x 1920 and 1920 x 1080 give 1080, so the result does not change
        // on rotation.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
