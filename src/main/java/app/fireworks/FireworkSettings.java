package app.fireworks;

import android.content.res.Resources;

/**
 * Sizes shared by the rockets and their particles. FireworkView sets the screen width, the
 * particle sizes, the drawable size and the margin when it measures the screen; the rest start
 * from the display's height.
 */
public class FireworkSettings {
    public static int screenSize = Math.max(100, Resources.getSystem().getDisplayMetrics().heightPixels);
    public static int screenWidth;
    public static int particleType;
    public static int rocketType;
    public static int defaultStep = screenSize / 100;
    public static int smallSize;
    public static int mediumSize;
    public static int largeSize;
    public static int drawableWidth;
    public static int drawableHeight;
    public static int margin;
}
