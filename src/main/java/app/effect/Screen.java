package app.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Sizes shared by the balloon views: the screen, and the item sizes of type 1 (large), 2 (small)
 * and 3, set when the view measures. poppedLabel is the label of the last item popped.
 */
public class Screen {
    public static int screenWidth;
    public static int screenHeight;
    public static int fullHeight;
    public static int type1Width;
    public static int type1Height;
    public static int type2Width;
    public static int type2Height;
    public static int type3Width;
    public static int type3Height;
    public static String poppedLabel = "";

    /** The first bitmap with the second drawn over it, at the first one's size. */
    public static Bitmap combineBitmaps(Bitmap base, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0f, 0f, null);
        canvas.drawBitmap(overlay, 0f, 0f, null);
        return result;
    }
}
