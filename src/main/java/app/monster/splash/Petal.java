/*
 * Moves one tinted sprite across a canvas. The constructor picks a random speed, an optional swing
 * range and a vertical drift. Each call to update builds the tap bounds and the drawing matrix
 * from the current position, then moves the sprite on. draw renders through that matrix while the
 * sprite is visible, and handleTap hides it and calls a TapListener when a tap falls inside the
 * last bounds.
 */
package app.monster.splash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import java.util.Random;

public class Petal {
    public float x;
    public float y;
    public float width;
    public float height;
    public int variant;
    public RectF bounds;
    public boolean visible;

    public Paint bmpPaint;
    public Paint solidPaint;
    public Matrix matrix;
    public Bitmap bitmap;
    public Bitmap altBitmap;

    // Movement settings
    public float speed = 10f;
    public float travelRange = 300f;
    public boolean swinging;
    public int swingAngle;
    public int swingMin;
    public int swingMax;
    public boolean swingRight;
    public float scale;
    public int frameCount;
    public int drift;
    public int driftDelay;

    public Petal(Bitmap bmp, Bitmap altBmp, int variant, float height, float width, float x, float y, float scale, int speedFactor) {
        bounds = new RectF();
        bmpPaint = new Paint();
        solidPaint = new Paint();
        matrix = new Matrix();

        bitmap = bmp;
        altBitmap = altBmp;
        this.variant = variant;
        this.height = height;
        this.width = width;
        this.x = x;
        this.y = y;
        this.scale = scale;
        visible = true;

        bmpPaint.setAntiAlias(true);
        bmpPaint.setFilterBitmap(true);
        bmpPaint.setDither(true);
        bmpPaint.setColor(Color.BLACK);
        bmpPaint.setStyle(Paint.Style.STROKE);

        solidPaint.setAntiAlias(true);
        solidPaint.setFilterBitmap(true);
        solidPaint.setDither(true);
        // The variant value serves as the tint colour, painted over the bitmap's own pixels with
        // SRC_ATOP.
        solidPaint.setColorFilter(new PorterDuffColorFilter(variant, PorterDuff.Mode.SRC_ATOP));

        // travelRange falls in 300..499, so speed is a thirtieth of it times speedFactor; for
        // example 450 with factor 2 gives 30 pixels per update.
        travelRange = randomInt(300, 500);
        speed = (float) (travelRange / 30.0) * speedFactor;
        swinging = new Random().nextBoolean();

        if (swinging) {
            swingMin = randomInt(0, 30);
            swingMax = randomInt(31, 60);
        }

        drift = randomInt(-5, 5);
        driftDelay = randomPercent();
    }

    /**
     * Triggers callback if the object was tapped
     */
    public void handleTap(float tapX, float tapY, TapListener listener) {
        // Hiding the sprite before the callback means a second tap on the same spot does nothing.
        if (bounds.contains(tapX, tapY) && visible) {
            visible = false;
            listener.onTap();
        }
    }

    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawBitmap(bitmap, matrix, bmpPaint);
        }
    }

    /**
     * Moves the angle one degree per call and reverses at swingMin or swingMax; starting at 0 and
     * moving left, the first call reaches -1 and flips to rightward.
     */
    public final void swing() {
        if (swingRight) {
            swingAngle++;
            if (swingAngle >= swingMax) {
                swingRight = false;
            }
        } else {
            swingAngle--;
            if (swingAngle <= swingMin) {
                swingRight = true;
            }
        }
    }

    public void update() {
        // Bounds and matrix use the position before this update's move, so the tap area matches
        // what the next draw shows.
        bounds.set(x - width / 2, y - height / 2, x + width / 2, y + height / 2);

        matrix.reset();
        // Centres the bitmap on the origin so the rotation turns it about its middle before it is
        // moved to x, y.
        matrix.postTranslate(-width / 2, -height / 2);
        matrix.postRotate(swingAngle);
        matrix.postTranslate(x, y);

        x += speed;

        if (swinging) {
            swing();
        }

        frameCount++;
        y += drift;

        // driftDelay is 0..99, so the vertical step is re-rolled in -5..4 after driftDelay + 1
        // frames.
        if (frameCount > driftDelay) {
            frameCount = 0;
            drift = randomInt(-5, 5);
        }
    }

    /**
     * Returns min up to max - 1; max must exceed min or nextInt throws.
     */
    public final int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }

    public final int randomPercent() {
        Random random = new Random();
        return random.nextInt(100);
    }

    public void scale(float scale) {
        speed *= scale;
    }

    public interface TapListener {
        void onTap();
    }
}
