/*
 * Draws a bitmap stretched into a box placed off-centre around a point given by setCenter. update
 * must run after setCenter before draw will show the new place.
 */
package app.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class ScaledSprite {

    public Bitmap bitmap;
    public float width;
    public float height;
    public float centerX;
    public float centerY;
    public RectF bounds = new RectF();
    public Paint paint = new Paint();

    public ScaledSprite(Bitmap bitmap, float height, float width, float centerX, float centerY) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    /**
     * The box extends 70% of the size up and left of the centre and 30% down and right. A width of
     * 100 at x 200 spans 130 to 230.
     */
    public void update() {
        bounds.set(centerX - (width * .7f), centerY
                - (height * .7f), centerX + (width * .3f), centerY
                + (height * .3f));
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }
}
