/*
 * Shows the picture scaled by fitScale × zoom through one matrix. fitScale fits the whole picture
 * into the view, and zoom runs from 1 up to maxZoom. fit recentres the picture whenever the
 * drawable or the view size changes. Every matrix change goes through apply, which also calls the
 * listener, so listeners can read getPos and getImageWidth/Height. Gestures work only after
 * attachGestures; before that, touches go to ImageView. keptZoom is static, so it is shared by all
 * instances.
 */
package app.colorgame;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture of the colouring game: fitted into the view, zoomed with two fingers (1 = fitted,
 * up to getMaxZoom) and moved with one. getPos and getImageWidth/Height tell where the picture is
 * drawn, so a touch can be mapped to a picture pixel. The listener hears of every change.
 */
public class ZoomView extends ImageView {

    public interface MainListener {
        void onMainAction();
    }

    /** The zoom kept from one picture to the next until resetState. */
    private static float keptZoom = 1f;

    /**
     * The only transform applied to the picture; getPos reads its translation, and the zoom and
     * pan gestures change it in place.
     */
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private float fitScale = 1f;
    private float zoom = 1f;
    private float maxZoom = 4f;
    private MainListener mainListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector panDetector;

    public ZoomView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public static void resetState() {
        keptZoom = 1f;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // Skips fitting until there is both a drawable with a known width and a laid-out view; one
        // of the two later calls completes it.
        if (drawable == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // The smaller of the two ratios keeps the whole picture visible; e.g. a 1000×800 view and
        // a 500×500 picture give min(2, 1.6) = 1.6.
        fitScale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        // Opens the picture at the kept zoom, limited to the range 1 to maxZoom.
        zoom = Math.max(1f, Math.min(keptZoom, maxZoom));
        matrix.setScale(fitScale * zoom, fitScale * zoom);
        // The translation is recomputed from scratch, so any pan is discarded and the picture is
        // centred: an 800 px wide image in a 1000 px view gets an offset of 100.
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fitScale * zoom) / 2f,
                (getHeight() - drawable.getIntrinsicHeight() * fitScale * zoom) / 2f);
        apply();
    }

    private void apply() {
        setImageMatrix(matrix);
        invalidate();
        if (mainListener != null) {
            mainListener.onMainAction();
        }
    }

    public PointF getPos() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    public float getImageWidth() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicWidth() * fitScale * zoom;
    }

    public float getImageHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight() * fitScale * zoom;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public float getMinZoom() {
        return 1f;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = Math.max(1f, maxZoom);
    }

    /** Zooms to target (kept within 1 and getMaxZoom) around the view point (x, y). */
    public void zoomTo(float target, float x, float y) {
        float newZoom = Math.max(getMinZoom(), Math.min(target, maxZoom));
        // The matrix is scaled by the ratio of the new zoom to the old one. For example, going
        // from zoom 2 to a target of 3 scales it by 1.5 about (x, y).
        float factor = newZoom / zoom;
        zoom = newZoom;
        keptZoom = zoom;
        matrix.postScale(factor, factor, x, y);
        // At zoom 1 the picture is fitted and centred again instead of being scaled about the
        // finger. Any offset left from panning or off-centre zooming is dropped.
        if (zoom == getMinZoom()) {
            fit();
        } else {
            apply();
        }
    }

    public void setMainListener(MainListener mainListener) {
        this.mainListener = mainListener;
    }

    public void attachGestures() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        panDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom > getMinZoom()) {
                    // Panning is allowed only when zoomed in. distanceX and distanceY are the
                    // finger's movement reversed, so they are negated.
                    matrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Panning is skipped during a pinch, so a two-finger move changes only the zoom.
        if (!scaleDetector.isInProgress()) {
            panDetector.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
