/*
 * Shows a bitmap stretched over the view and, on each finger lift on its right half, checks the
 * tap against the mirrored pixel on the left half before flood-filling with the selected color.
 * setBorderBitmap copies the bitmap, flattened onto white, into two row-major int arrays:
 * fillPixels, which is compared against and rewritten by the fill, and originalPixels, which
 * supplies the color the fill starts from. After each fill, fillPixels is written back into the
 * same bitmap that onDraw paints. Results go to one OnActionChangeListener as wrong-color,
 * fill-attempt and reset events.
 */
package app.coloring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColoringView extends View {
    /**
     * Drawn by onDraw and rewritten in place after each fill, so it must be mutable and the same
     * size as the view.
     */
    public Bitmap borderBitmap;

    public Paint paint;
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * One int per pixel, index y * width + x; allocated once, on the first setBorderBitmap call.
     */
    public int[] fillPixels;
    public int[] originalPixels;
    public FloodFill fillTask = null;

    /**
     * Compared by exact int match, alpha included, against the mirrored pixel.
     */
    public int selectedColor = 0;
    /**
     * Only one listener is held; addOnActionChangeListener replaces any earlier one.
     */
    public OnActionChangeListener actionListener;
    public Rect destRect = new Rect();

    /**
     * Neither XML constructor sets a bitmap, arrays or paint, so taps on such a view end in the
     * NullPointerException handler.
     */
    public ColoringView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public ColoringView(Context context, AttributeSet atts, int defaultStyles) {
        super(context, atts, defaultStyles);
    }

    /**
     * Notifies the listener of a fill attempt.
     */
    public void notifyFillAttempt(boolean right) {
        if (actionListener != null) {
            actionListener.onFillAttempt(right);
        }
    }

    /**
     * Notifies the listener that the selected color does not match the tapped area.
     */
    public void notifyWrongColor() {
        if (actionListener != null) {
            actionListener.onWrongColor();
        }
    }

    /**
     * Called when the view size changed so listeners can reset.
     */
    public void notifyReset() {
        if (actionListener != null) {
            actionListener.onReset();
        }
    }

    /**
     * setBorderBitmap runs before paint exists, so the cache copy is drawn with a null paint,
     * which Canvas.drawBitmap accepts.
     */
    public ColoringView(Context context, Bitmap borderBitmap) {
        super(context);

        /**
         * Config image for filling
         */
        setBorderBitmap(borderBitmap);

        /**
         * Config paint used for drawing
         */
        paint = new Paint();
        paint.setColor(0xFF00FF00);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        int worker = viewWidth / 60;
        int viewTop = viewHeight / 60;

        destRect.set(0, 0, viewWidth, viewHeight);
        // A null source rect draws the whole bitmap scaled into destRect.
        if (borderBitmap != null && viewWidth != 0) {
            canvas.drawBitmap(borderBitmap, null, destRect, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        notifyReset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                int xPos = (int) event.getX();
                int yPos = (int) event.getY();
                // Taps on the left half do nothing but trigger the redraw below.
                if (xPos >= viewWidth / 2) {
                    // Mirror the tap onto the left half, which holds the reference colors.
                    int currentVer = viewWidth / 2 - (xPos - viewWidth / 2);
                    // The view width is the row stride, so this index is right only while the view
                    // is exactly the bitmap's size. Example: in a 600-wide view a tap at x = 450,
                    // y = 10 mirrors to x = 150, giving index 10 * 600 + 150 = 6150.
                    int currentPix = yPos * viewWidth + currentVer;
                    if (currentPix >= 0 && currentPix < fillPixels.length) {
                        int colorToFill = fillPixels[currentPix];

                        if (colorToFill != selectedColor) {

                            notifyWrongColor();

                        } else {

                            // A tap counts as correct only on a transparent pixel or an opaque
                            // white one. Either way, the fill below still runs.
                            if (xPos < 0 || yPos < 0 ||
                                    xPos >= borderBitmap.getWidth() ||
                                    yPos >= borderBitmap.getHeight() ||
                                    borderBitmap.getPixel(xPos, yPos) != Color.TRANSPARENT && borderBitmap.getPixel(xPos, yPos) != Color.WHITE) {

                                notifyFillAttempt(false);

                            } else {
                                notifyFillAttempt(true);
                            }

                            int colorToSet;
                            int originalColor = originalPixels[currentPix];

                            // Grey pixels are filled as white; pure black cancels the fill.
                            int red = Color.red(originalColor);
                            int blue = Color.blue(originalColor);
                            int green = Color.green(originalColor);
                            // Equal channels below 255 mean grey or black. Example: 0xFF808080
                            // (all channels 128) is filled as white; 0xFF000000 returns false
                            // before any fill and skips the invalidate; 0xFFFF0000 keeps its own
                            // color.
                            if (red < 255 && (red == green && red == blue)) {
                                if (red <= 0) return false;
                                colorToSet = Color.WHITE;
                            } else {
                                colorToSet = originalPixels[currentPix];
                            }

                            if (fillTask == null) {
                                // The arrays are passed by reference, so the fill's changes land
                                // in fillPixels.
                                fillTask = new FloodFill(colorToSet,
                                        selectedColor,
                                        fillPixels,
                                        originalPixels,
                                        viewWidth,
                                        viewHeight);

                                // Set only at creation; later taps reuse the task and change only
                                // its fill color.
                                fillTask.setTolerance(60);
                            } else {
                                fillTask.setFillColor(selectedColor);
                            }

                            fillTask.floodFill(xPos, yPos);

                            // fillPixels now contains all the replaced colors.
                            borderBitmap.setPixels(fillPixels, 0, viewWidth, 0, 0, viewWidth, viewHeight);
                        }
                    }
                }
            } catch (NullPointerException e) {
                // A null field reached above, such as the arrays of a view made by an XML
                // constructor, is logged here and the tap is dropped.
                e.printStackTrace();
            }
        }

        // Invalidate coloring view.
        invalidate();
        // Reporting every action as handled keeps the gesture coming through to ACTION_UP.
        return true;
    }

    public void setBorderBitmap(Bitmap borderBitmap) {

        // Later calls reuse the existing arrays, so they expect a bitmap of the same dimensions.
        if (fillPixels == null) {
            fillPixels = new int[borderBitmap.getWidth() * borderBitmap.getHeight()];
            originalPixels = new int[borderBitmap.getWidth() * borderBitmap.getHeight()];
        }

        Bitmap tempBitmat = Bitmap.createBitmap(borderBitmap.getWidth(), borderBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        this.borderBitmap = borderBitmap;
        Canvas canvas = new Canvas(tempBitmat);
        // Painting white first makes transparent source pixels read as opaque white in both
        // arrays.
        canvas.drawColor(Color.WHITE);

        // Draw the image bitmap into the cache bitmap
        canvas.drawBitmap(this.borderBitmap, 0, 0, paint);
        tempBitmat.getPixels(fillPixels, 0, borderBitmap.getWidth(), 0, 0, borderBitmap.getWidth(), borderBitmap.getHeight());
        tempBitmat.getPixels(originalPixels, 0, borderBitmap.getWidth(), 0, 0, borderBitmap.getWidth(), borderBitmap.getHeight());
        // The temporary copy is freed once both arrays hold its pixels; the view keeps the
        // caller's bitmap itself.
        tempBitmat.recycle();

        invalidate();
    }

    public void addOnActionChangeListener(OnActionChangeListener actionChangeListener) {
        this.actionListener = actionChangeListener;
    }

    public interface OnActionChangeListener {

        public void onReset();

        public void onWrongColor();

        public void onFillAttempt(boolean correct);

    }

    public void setSelectedColor(int newColor) {
        this.selectedColor = newColor;
    }
}
