/*
 * Stacks up to three bitmaps over a solid background: the picture, then the filter, then the
 * frame, each stretched to the same rectangle. The background is white when
 * AppState.whiteBackground is false and black when it is true. Each setter replaces one layer and
 * redraws, and setBaseBitmap also clears the filter and frame. The drawing size is captured once,
 * on the first size change.
 */
package app.drawing;

import app.main.AppState;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class LayeredImageView extends View {
    public Bitmap pictureBitmap;
    public Bitmap frameBitmap;
    public Bitmap filterBitmap;
    public int viewHeight, viewWidth;
    public RectF drawRect = new RectF();
    /**
     * Lets only the first onSizeChanged record the size.
     */
    public boolean firstLayout = true;

    public Paint bitmapPaint;

    public LayeredImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    public void setPicture(Bitmap bitmap) {
        pictureBitmap = bitmap;
        invalidate();
    }

    public void setFrame(Bitmap bitmap) {
        frameBitmap = bitmap;
        invalidate();
    }

    public void setFilter(Bitmap bitmap) {
        filterBitmap = bitmap;
        invalidate();
    }


    public void setBaseBitmap(Bitmap bitmap) {
        pictureBitmap = bitmap;
        frameBitmap = null;
        filterBitmap = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {

            if (!AppState.whiteBackground) {
                canvas.drawColor(Color.WHITE);
            } else {
                canvas.drawColor(Color.BLACK);
            }

            // Uses the size from the first layout, so later resizes do not change it. Before the
            // first layout, the rectangle is 0 × 0 and no layer is visible.
            drawRect.set(0, 0, viewWidth, viewHeight);
            if (pictureBitmap != null) {
                canvas.drawBitmap(pictureBitmap, null, drawRect, bitmapPaint);
            }
            if (filterBitmap != null) {
                canvas.drawBitmap(filterBitmap, null, drawRect, bitmapPaint);
            }
            if (frameBitmap != null) {
                canvas.drawBitmap(frameBitmap, null, drawRect, bitmapPaint);
            }

        } catch (Exception e) {
            // A failing frame is printed, and any layers not yet drawn are left out.
            e.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (firstLayout) {
            firstLayout = false;
            viewHeight = h;
            viewWidth = w;

        }
    }

}
