/*
 * Scratch-card view. A grey cover, with an optional image over it, is painted into an offscreen
 * bitmap, and finger strokes are drawn into that bitmap with a CLEAR paint that makes them
 * transparent. onTouch builds a smoothed Path through touchStart, touchMove and touchUp. On finger
 * lift, checkRevealed copies the overlay, counts transparent pixels on a single background thread
 * and posts the ratio back to the main thread for the OnRevealedListener. The hosting context has
 * to be a ScratchColoringActivity, since onTouch casts it for sound and hint calls, and
 * onSizeChanged has to run before drawing because it creates the overlay bitmap and canvas.
 */
package app.scratch;

import coloring.book.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScratchView extends View implements View.OnTouchListener {
    /**
     * Static, so each instance's size change overwrites the values for all instances.
     */
    public static int viewHeight;
    public static int viewWidth;
    public Bitmap overlayBitmap;
    public Canvas overlayCanvas;
    public Paint bitmapPaint;
    public RectF bounds;
    public OnRevealedListener callback;
    public Context context;
    public ExecutorService executor;
    public Handler handler;
    public float lastX;
    public float lastY;
    public Paint mPaint;
    public Path mPath;
    /**
     * Acts as a busy flag: set on finger lift and cleared only after the result is posted back, so
     * at most one check runs at a time.
     */
    public boolean revealed;
    public Bitmap scratchLayer;
    /**
     * Counts touch events of every kind and wraps from 99 to 0; a sound plays on each tenth.
     */
    public int touchCount;

    public interface OnRevealedListener {
        void onRevealed(float ratio);
    }

    /** Returns the share of fully transparent pixels in the bitmap. */
    public static float getTransparentRatio(Bitmap bitmap) {
        // A pixel counts only when getPixel returns 0, meaning alpha and color are all zero, which
        // is what the CLEAR paint leaves. For example, 5000 cleared pixels in a 200 × 100 bitmap
        // give 0.25.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int transparentPixels = 0;
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                if (bitmap.getPixel(i, j) == 0) {
                    transparentPixels++;
                }
            }
        }
        return (float) transparentPixels / (w * h);
    }

    public ScratchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.bounds = new RectF();
        this.revealed = false;
        // A single thread runs the reveal checks one after another, off the main thread.
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
        this.touchCount = 0;
        this.context = context;
        setOnTouchListener(this);
        this.mPaint = new Paint();
        this.mPath = new Path();
        this.bitmapPaint = new Paint(Paint.DITHER_FLAG);
        initPaint();
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The overlay is recreated on every size change; drawContent repaints it each frame from
        // mPath, so the strokes made so far are applied again.
        this.overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.overlayCanvas = new Canvas(this.overlayBitmap);
    }

    public void initPaint() {
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);
        // CLEAR sets each pixel the stroke covers to zero, and the 100 px round-capped stroke
        // erases a wide band.
        this.mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setStrokeWidth(100.0f);
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        this.touchCount++;
        if (this.touchCount == 100) {
            this.touchCount = 0;
        }
        if (this.touchCount % 10 == 0) {
            ((ScratchColoringActivity) this.context).soundPlayer.playSound(R.raw.eraser);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((ScratchColoringActivity) getContext()).hideHint();
                touchStart(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                // A new check starts only when none is pending; NotifyTask clears the flag.
                if (!this.revealed) {
                    this.revealed = true;
                    checkRevealed();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
        }
        return true;
    }

    public void setScratchLayer(Bitmap layer) {
        this.scratchLayer = layer;
        invalidate();
    }

    public void addOnStickerRevealedListener(OnRevealedListener callback) {
        this.callback = callback;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        drawContent(canvas);
    }

    /** Measures the scratched-off share in the background and reports it on the main thread. */
    public final void checkRevealed() {
        // A one-element array lets the worker thread hand its result to NotifyTask through a
        // captured final variable.
        final float[] transparentRatio = {0.0f};
        // The copy gives the worker a fixed bitmap while the main thread keeps drawing into the
        // overlay.
        final Bitmap snapshot = this.overlayBitmap.copy(Bitmap.Config.ARGB_8888, false);
        this.executor.execute(new Runnable() {

            class NotifyTask implements Runnable {
                NotifyTask() {
                }

                @Override // java.lang.Runnable
                public void run() {
                    ScratchView.this.revealed = false;
                    ScratchView.this.notifyRevealed(transparentRatio[0]);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                transparentRatio[0] = ScratchView.getTransparentRatio(snapshot);
                ScratchView.this.handler.post(new NotifyTask());
            }
        });
    }

    public final void drawContent(Canvas canvas) {
        // Each frame starts from a fresh grey fill, draws the scratch image scaled to the view,
        // then erases the whole accumulated path, so the overlay's look depends entirely on mPath.
        this.bounds.set(0.0f, 0.0f, getWidth(), getHeight());
        this.overlayCanvas.drawColor(getResources().getColor(R.color.grey1));
        Bitmap bitmap = this.scratchLayer;
        if (bitmap != null) {
            this.overlayCanvas.drawBitmap(bitmap, null, this.bounds, this.bitmapPaint);
        }
        this.overlayCanvas.drawPath(this.mPath, this.mPaint);
        canvas.drawBitmap(this.overlayBitmap, null, this.bounds, this.bitmapPaint);
    }

    public final void touchMove(float x, float y) {
        // Moves under 4 px on both axes are ignored. Otherwise a quadratic curve runs to the
        // midpoint, with the previous point as control; from (0,0) to (10,0) that is
        // quadTo(0,0,5,0).
        float dx = Math.abs(x - this.lastX);
        float dy = Math.abs(y - this.lastY);
        if (dx >= 4.0f || dy >= 4.0f) {
            Path path = this.mPath;
            float prevX = this.lastX;
            float prevY = this.lastY;
            path.quadTo(prevX, prevY, (x + prevX) / 2.0f, (y + prevY) / 2.0f);
            this.lastX = x;
            this.lastY = y;
        }
    }

    public final void touchStart(float x, float y) {
        this.mPath.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    public final void touchUp() {
        // The line to the last stored point finishes the stroke. The path is never reset, so the
        // strokes accumulate.
        this.mPath.lineTo(this.lastX, this.lastY);
        this.overlayCanvas.drawPath(this.mPath, this.mPaint);
    }

    public void notifyRevealed(float ratio) {
        if (this.callback != null) {
            this.callback.onRevealed(ratio);
        }
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow shuts the executor down, and execute would be rejected after that,
        // so a reattached view gets a new one.
        if (this.executor.isShutdown()) {
            this.executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        // shutdown lets an already queued check finish but accepts no new tasks.
        this.executor.shutdown();
        super.onDetachedFromWindow();
    }
}
