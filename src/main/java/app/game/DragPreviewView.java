/*
 * Draws a bitmap in its own sub-panel window above the app window and moves that window to follow
 * a touch point. The constructor crops the source into a new bitmap and stores the touch offset
 * within it. show adds the window at the touch point minus that offset, moveTo repositions it the
 * same way, and dismiss removes it. Detaching then recycles the bitmap, so an instance is not
 * shown again. onMeasure sizes the view to the bitmap, and onDraw shrinks the bitmap about its
 * centre when setScale is below one.
 */
package app.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class DragPreviewView extends View {
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public Paint paint = null;
    public int offsetX;
    public int offsetY;
    public Bitmap bitmap;
    public float scale = 1.0f;
    public float bitmapScale;

    public DragPreviewView(Context context, Bitmap source, int touchOffsetX, int touchOffsetY, int srcX, int srcY, int width, int height) {
        super(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Matrix matrix = new Matrix();
        // Example: a width of 120 gives 120 / 120 = 1, so the crop keeps its size.
        this.bitmapScale = (0.0f + ((float) width)) / ((float) width);
        matrix.setScale(this.bitmapScale, this.bitmapScale);
        this.bitmap = Bitmap.createBitmap(source, srcX, srcY, width, height, matrix, true);
        // Touch offset within the bitmap, subtracted from every window position.
        this.offsetX = Math.round(0.0f) + touchOffsetX;
        this.offsetY = Math.round(0.0f) + touchOffsetY;
    }

    public void show(IBinder iBinder, int x, int y) {
        // Example: a touch at x 400 with offsetX 30 puts the window's left edge at 370.
        // FLAG_LAYOUT_NO_LIMITS lets it extend past the screen edges.
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, x - this.offsetX, y - this.offsetY, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The token ties the sub-panel to the window it floats over.
        this.layoutParams.token = iBinder;
        this.layoutParams.setTitle("DragPreviewView");
        this.windowManager.addView(this, this.layoutParams);
    }

    public void moveTo(int x, int y) {
        this.layoutParams.x = x - this.offsetX;
        this.layoutParams.y = y - this.offsetY;
        this.windowManager.updateViewLayout(this, this.layoutParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.WHITE);
        // Alpha 0 leaves the fill fully transparent.
        backgroundPaint.setAlpha(0);
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), backgroundPaint);
        // Example: a 200x100 bitmap at scale 0.5 moves by (50, 25) and is drawn at 100x50.
        if (this.scale < 0.999f) {
            float height = (float) this.bitmap.getHeight();
            float width = (float) this.bitmap.getWidth();
            float factor = this.scale;
            // Keep the shrunken bitmap centred in the view.
            canvas.translate((width - (factor * width)) / 2.0f, (height - (factor * height)) / 2.0f);
            canvas.scale(factor, factor);
        }
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAlpha(255);
        // A paint set through setPaint replaces the default opaque one.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint != null ? this.paint : bitmapPaint);
    }

    public void dismiss() {
        this.windowManager.removeView(this);
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the window is removed, the bitmap is freed; the view cannot draw again after this.
        this.bitmap.recycle();
    }

    public void setScale(float scale) {
        // Caps the scale at one, so the preview never grows past the bitmap size.
        if (scale > 1.0f) {
            scale = 1.0f;
        }
        this.scale = scale;
        invalidate();
    }
}
