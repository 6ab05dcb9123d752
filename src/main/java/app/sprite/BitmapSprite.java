/*
 * Draws a bitmap stretched into a width-by-height box around a centre that rises 5 px per update.
 * The box is computed before the centre moves, so draw shows the previous step's position.
 */
package app.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class BitmapSprite {

    public Bitmap bitmap;
    public float width;
    public float height;
    public float centerX;
    public float centerY;
    public RectF bounds = new RectF();
    public Paint paint = new Paint();
    public boolean active = true;
    public int frameCount;

    public BitmapSprite(Bitmap bitmap, float height, float width, float centerX, float centerY) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    public void update() {
        bounds.set(centerX - (width / 2), centerY
                - (height / 2), centerX + (width / 2), centerY
                + (height / 2));

        frameCount++;
        // On the 101st update the centre drops by 505 and then rises 5. This cancels the 100
        // earlier rises of 5, so the sprite loops over the same 500 px.
        if (frameCount > 100) {
            centerY += frameCount * 5;
            frameCount = 0;
        }
        centerY -= 5;
        new StringBuilder().append("update: ").append(frameCount);
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }
}
