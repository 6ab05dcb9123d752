/*
 * Measures the display size in pixels once, when constructed. On Android R and later it uses the
 * real metrics and subtracts the safe insets of any display cutout. On older versions it uses the
 * full real size. getSpacing derives a spacing from the width.
 */
package app.game;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.WindowManager;

public class ScreenSize {

    public int width;

    public int height;

    public Context context;

    public ScreenSize(Context context) {
        this.context = context;

        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Real metrics cover the whole display, including system bars. Only the cutout is
            // subtracted.
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            this.width = displayMetrics.widthPixels;
            this.height = displayMetrics.heightPixels;
            DisplayCutout cutout = windowManager.getCurrentWindowMetrics().getWindowInsets().getDisplayCutout();
            if (cutout != null) {
                // The safe insets are subtracted from each axis. A 1080x2400 display with an 80 px
                // top inset gives a height of 2320.
                width -= cutout.getSafeInsetLeft() + cutout.getSafeInsetRight();
                height -= cutout.getSafeInsetBottom() + cutout.getSafeInsetTop();
            }

        }else {
            Point point = new Point();
            // No cutout adjustment is made on versions before R.
            windowManager.getDefaultDisplay().getRealSize(point);
            this.width = point.x;
            this.height = point.y;
        }



    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getSpacing() {
        int spacing = 1;
        // Integer arithmetic runs left to right. A width of 1080 gives 1080 / 14 = 77, then 77 / 2
        // = 38.
        return getWidth() * spacing / 14 * 1 / 2;
    }
}
