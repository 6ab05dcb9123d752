/*
 * Single-method contract for getting a Bitmap from a Context and an int argument.
 */
package app.resource;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapLoader {
    Bitmap loadBitmap(Context context, int i);
}
