/*
 * Records finger strokes into an offscreen bitmap the size of the view, and draws that bitmap
 * stretched over the view's bounds. onSizeChanged must run before any touch or draw, because it
 * creates both the bitmap and the canvas that onTouchEvent paints into. A new size replaces the
 * bitmap, which discards earlier strokes. Outside code switches drawing with drawEnabled and sets
 * the brush through paint.
 */
package app.game.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class DrawingCanvasView extends View {
    public Bitmap bitmap;
    public RectF bounds = new RectF();
    public Canvas drawCanvas;
    public boolean drawEnabled = true;
    public Paint paint = new Paint();
    public Path path = new Path();

    public DrawingCanvasView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(10.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.bounds.set(0.0F, 0.0F, (float) getWidth(), (float) getHeight());
        canvas.drawColor(0);
        canvas.drawBitmap(this.bitmap, null, this.bounds, this.paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.drawCanvas = new Canvas(this.bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.drawEnabled) {
            // Returning false means the view does not take this gesture, so it gets no later move
            // or up events from it.
            return false;
        }
        float touchX = event.getX();
        float touchY = event.getY();
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    this.path.lineTo(touchX, touchY);
                }
            } else {
                this.path.moveTo(touchX, touchY);
                this.path.lineTo(touchX, touchY);
                // After the reset the path is empty, so the drawPath below draws nothing. The
                // stroke has already been painted piece by piece during the moves, and the next
                // stroke starts from an empty path.
                this.path.reset();
            }
        } else {
            this.path.moveTo(touchX, touchY);
            this.path.lineTo(touchX, touchY);
        }
        // The whole current stroke is drawn again on every event, on top of the segments already
        // painted.
        this.drawCanvas.drawPath(this.path, this.paint);
        invalidate();
        return true;
    }

    public void clear() {
        // CLEAR mode sets every pixel to transparent, which erases all strokes.
        this.drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }
}
