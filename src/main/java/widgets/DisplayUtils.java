/*
 * Converts scale-independent pixels to pixels from the display metrics, so the user's font scaling
 * applies.
 */
package widgets;

import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtils {

    public static float spToPixels(float sp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
