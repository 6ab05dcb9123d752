/*
 * Square drawable element with an id, an anti-aliased paint, an optional bitmap and a hit-test
 * rectangle.
 */
package sprite;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class Sprite {

    public int id;
    public Bitmap bitmap;
    public Paint paint;
    public Point position;
    public float scale = 0.0f;
    public Rect bounds;
    public int size;

    public Sprite(final int id, final Point position, final int size) {
        paint = new Paint();
        paint.setAntiAlias(true);
        this.position = position;
        this.size = size;
        this.id = id;

        // bounds is computed once from the initial position, so changing position later does not
        // move it.
        bounds = new Rect(position.x, position.y, position.x + size, position.y + size);
    }

    public boolean contains(final int x, final int y) {
        // Strict comparisons exclude the edges: with bounds 10..60, x=10 or x=60 counts as
        // outside.
        return x > bounds.left && x < bounds.right && y > bounds.top && y < bounds.bottom;
    }

    public void setBitmap(final Bitmap bitmap) {
        // The previous bitmap is recycled when a different one replaces it, so callers must stop
        // drawing the old bitmap after passing a new one.
        if (this.bitmap != null && this.bitmap != bitmap && (!this.bitmap.isRecycled())) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        this.bitmap = bitmap;
    }

    public void setScale(final float scale) {
        this.scale = scale;
    }

}
