/*
 * Holds one bubble's position, tint and pop state. update moves it by driftX and riseSpeed/60,
 * rebuilds bounds from x, y and size, and clears alive once the bubble is offscreen or its pop has
 * run out. draw and tryPop both read those bounds, so they take effect only after at least one
 * update. A successful tryPop marks it popped and calls the listener, and draw then shows the
 * burst image.
 */
package app.dorvelio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

public class Bubble {

    public RectF bounds = new RectF();
    public Paint shadowPaint;
    public Paint tintPaint;

    public Bitmap bubbleBitmap;
    public Bitmap shadowBitmap;
    public Bitmap burstBitmap;

    public float x;
    public float y;
    public float size;
    public float riseSpeed;
    public float driftX;
    public int popFrames;

    public CollisionListener collisionListener;
    public int screenWidth;

    public boolean alive;
    public boolean popped;

    public Bubble(float x, float y, float size, float riseSpeed, float driftX, int tint, Bitmap bubble, Bitmap shadow, Bitmap burst, int screenWidth) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.riseSpeed = riseSpeed;
        this.driftX = driftX;
        bubbleBitmap = bubble;
        shadowBitmap = shadow;
        burstBitmap = burst;
        this.screenWidth = screenWidth;
        alive = true;
        popped = false;

        //Paints to draw each bubble layer
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setFilterBitmap(true);
        shadowPaint.setDither(true);

        tintPaint = new Paint();
        tintPaint.setAntiAlias(true);
        tintPaint.setFilterBitmap(true);
        tintPaint.setDither(true);
        // SRC_ATOP paints the tint only over the bitmap's non-transparent pixels, so the shape
        // stays and its pixels take the tint; the shadow paint has no filter and keeps its own
        // colours.
        tintPaint.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP));
    }

    public interface CollisionListener {
        void onCollision();
    }

    public void notifyCollision() {
        //Notify collision listener if available
        if (collisionListener != null)
            collisionListener.onCollision();
    }

    public void tryPop(float touchX, float touchY) {
        //If the touch event triggered a pop, notify listener
        if (bounds.contains(touchX, touchY) && alive && !popped) {
            popped = true;
            notifyCollision();
        }
    }

    public void draw(Canvas canvas) {
        if (!alive)
            return;

            //Draw bubble + shadow unless popped
            if (!popped) {
                canvas.drawBitmap(bubbleBitmap, null, bounds, tintPaint);
                canvas.drawBitmap(shadowBitmap, null, bounds, shadowPaint);
            } else //Draw burst
                canvas.drawBitmap(burstBitmap, null, bounds, tintPaint);
    }


    public void update() {
        //Drift sideways and rise
        if (alive && !popped) {
            x+=driftX;
            // Lowering y moves the bubble up; riseSpeed is the distance covered over 60 updates,
            // e.g. riseSpeed 240 moves it 4 units per call.
            y = (float) (y - riseSpeed / 60.0);
        }

        //Determine how many frames the pop animation is displayed
        if (popped) {
            // popFrames counts updates since the pop; the 11th clears alive, so the burst is drawn
            // until then.
            if(++popFrames>10)
                alive=false;
        }
        //Update physical bounds
        bounds.set(x, y, x + size, y + size);


        //Remove bubble if offscreen
        if (y+size < 0)
            alive = false;
        // The side checks use driftX's sign, so a bubble is removed only past the edge it moves
        // toward; with driftX 0, only the top check applies.
        if (driftX > 0 && x > screenWidth)
            alive = false;
        if (driftX < 0 && x+size < 0)
            alive = false;
    }

    public void addOnCollisionListener(CollisionListener onCollision) {
        collisionListener = onCollision;
    }
}
