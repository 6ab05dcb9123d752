/*
 * Displays a line-art bitmap with numbered text labels and fills tapped regions. It keeps two
 * pixel copies of the art drawn on white. originalPixels decides what a tap means, and
 * workingPixels is painted by FloodFiller and then copied back into borderBitmap for drawing. A
 * tap on ACTION_UP fires the matching OnActionChangeListener callback, starts a radius animation
 * that onDraw advances, and fires particle bursts at the activity's imageView. The context must be
 * a ColorByNumberActivity, and the arrays are indexed with viewWidth as the row stride, so the
 * bitmap is expected to match the view's size.
 */
package app.colornumber;

import app.base.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.TypefaceCompat;

import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Iterator;

public class ColoringView extends View {

    public int viewWidth = 0;
    public int viewHeight = 0;
    public Bitmap borderBitmap;
    /**
     * Created on the first fill and reused afterwards, bound to the pixel array it was created
     * with: originalPixels through floodFill, or workingPixels through onTouchEvent.
     * clearFloodFiller drops it, so the next fill builds a new one.
     */
    public FloodFiller floodFiller = null;
    /**
     * Fully transparent by default, and every pixel copied from the white-backed canvas is opaque,
     * so no tap matches until setSelectedColor is called.
     */
    public int selectedColor = 0x00000000;
    public Paint strokePaint, textPaint;
    public int[] originalPixels;
    public int[] workingPixels;
    public ArrayList<TextLabel> textLabels = new ArrayList<>();
    public OnActionChangeListener actionListener;
    public ColorByNumberActivity activity;

    public int touchX = 0;
    public int touchY = 0;

    /**
     * animationStep at 5 means idle. A tap sets it to 0 with radius 50, and each onDraw adds 50
     * and one step, so after five frames the radius is 300 and it stops.
     */
    public boolean animating = false;
    public int animationStep = 5;
    public int animationRadius = 50;


    public ColoringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColoringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Draws the art over white into a temporary ARGB_8888 bitmap and copies its pixels into both
     * arrays, so transparent areas read as Color.WHITE and both arrays start identical. The passed
     * bitmap itself becomes borderBitmap. Any exception here finishes the activity.
     */
    public ColoringView(Context context, Bitmap bitmap) {
        super(context);
        activity = (ColorByNumberActivity) context;

        try {
            originalPixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            workingPixels = new int[bitmap.getWidth() * bitmap.getHeight()];


            final Bitmap temp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            borderBitmap = bitmap;

            Canvas canvas = new Canvas(temp);
            canvas.drawColor(Color.WHITE);

            canvas.drawBitmap(borderBitmap, 0f, 0f, strokePaint);

            temp.getPixels(originalPixels, 0, bitmap.getWidth(), 0, 0,
                    bitmap.getWidth(), bitmap.getHeight());

            temp.getPixels(workingPixels, 0, bitmap.getWidth(), 0, 0,
                    bitmap.getWidth(), bitmap.getHeight());

            temp.recycle();


            // Paint
            strokePaint = new Paint();
            strokePaint.setColor(Color.GREEN);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setAntiAlias(true);
            strokePaint.setFilterBitmap(true);
            strokePaint.setDither(true);

            // Text paint
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);

            Typeface face = TypefaceCompat.createFromResourcesFontFile(context,
                    context.getResources(), R.font.english, "", Typeface.NORMAL);
            textPaint.setTypeface(face);

            Path path = new Path();

        } catch (Exception e) {
            activity.finish();


        }
    }

    public void notifyFillStart() {
        if (actionListener != null) {
            actionListener.onFillStart();
        }
    }

    public void notifyFillReset() {
        if (actionListener != null) {
            actionListener.onFillReset();
        }
    }

    public void notifyFillUndo() {
        if (actionListener != null) {
            actionListener.onFillUndo();
        }
    }

    public void notifyFillEnd() {
        if (actionListener != null) {
            actionListener.onFillEnd();
        }
    }

    public void notifyFillRedo() {
        if (actionListener != null) {
            actionListener.onFillRedo();
        }
    }

    /**
     * Recycles borderBitmap and drops both arrays. Later taps then end in onTouchEvent's
     * NullPointerException handler, and isOriginalMarked returns false.
     */
    public void releaseBuffers() {
        if (borderBitmap != null) {
            borderBitmap.recycle();
            borderBitmap = null;
        }

        if (originalPixels != null) {
            originalPixels = null;


        }
        if (workingPixels != null) {
            workingPixels = null;

        }

    }

    public void clearFloodFiller() {
        floodFiller = null;
    }

    /**
     * A working pixel counts as marked once it is anything but pure white, which covers both
     * filled areas and line art.
     */
    public boolean isPixelMarked(int ci) {
        return workingPixels[ci] != Color.WHITE;
    }

    /**
     * Applies the same test to the untouched copy, but returns false instead of throwing when
     * originalPixels is null.
     */
    public boolean isOriginalMarked(int ci) {
        boolean marked = false;
        try {
            marked = (originalPixels[ci] != Color.WHITE);

        } catch (NullPointerException e) {

        }
        return marked;
    }

    public void addTextLabel(String text, float x, float y) {
        if (textLabels != null) {
            textLabels.add(new TextLabel(x, y, text));
        }


        new StringBuilder().append("drawText: ").append(text);

        invalidate();
    }

    /**
     * A filler created here works on originalPixels with tolerance 60; later calls only change its
     * fill color. Unlike onTouchEvent, this method does not copy pixels into borderBitmap.
     */
    public void floodFill(int selectedColor, int x, int y) {
        if (floodFiller == null) {
            floodFiller = new FloodFiller(Color.WHITE, selectedColor, originalPixels, viewWidth, viewHeight);
            floodFiller.setTolerance(60);
            floodFiller.floodFill(x, y);
        } else {
            floodFiller.setFillColor(selectedColor);
            floodFiller.floodFill(x, y);
        }


        invalidate();
    }



    public void addOnActionChangeListener(OnActionChangeListener listener) {
        actionListener = listener;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }


    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Text size follows the view height: 1200 pixels gives 50.
        textPaint.setTextSize(viewHeight / 24f);

        canvas.drawColor(Color.WHITE);
        if (borderBitmap != null && viewWidth != 0) {
            canvas.drawBitmap(borderBitmap, 0f, 0f, strokePaint);
        }

        TextLabel textLabel;
        // Each label's y is shifted by -(descent + ascent) / 2 to center the text vertically. For
        // example, ascent -30 and descent 8 give +11, so y 100 draws at baseline 111, truncated to
        // int.
        for (Iterator<TextLabel> iterator = textLabels.iterator(); iterator.hasNext(); canvas.drawText(textLabel.getText(), textLabel.getX(), (float) ((int) (((float) textLabel.getY()) - (textPaint.descent() + textPaint.ascent()) / 2f)), textPaint)) {
            textLabel = iterator.next();

        }

        // advance the highlight animation
        if (animationStep < 5 && animating) {
            animationRadius += 50;
            animationStep++;
            invalidate();
        }


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // onFillStart fires on each size change, including the first layout.
        textPaint.setStrokeWidth(2f);

        notifyFillStart();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                touchX = (int) event.getX();
                touchY = (int) event.getY();

                activity.imageView.setX(touchX);
                activity.imageView.setY(touchY);


                // Row-major index with viewWidth as the stride: a tap at (30, 2) in a
                // 1000-pixel-wide view reads index 2030.
                int ci = touchY * viewWidth + touchX;
                if (ci >= 0 && ci < originalPixels.length) {
                    // The untouched copy decides the case: exactly selectedColor fills, pure white
                    // only animates, and any other color reports onFillEnd.
                    int clickedColor = originalPixels[ci];


                    //click area

                    if (clickedColor == selectedColor) {

                        // Both branches fill workingPixels, either through a new filler with
                        // tolerance 60 or through the existing one set to the current color. A
                        // non-white working pixel reports onFillRedo; a white one reports
                        // onFillReset then onFillUndo. Either way the animation restarts.
                        if (floodFiller == null) {
                            floodFiller = new FloodFiller(Color.WHITE, selectedColor, workingPixels, viewWidth, viewHeight);
                            floodFiller.setTolerance(60);

                            if (isPixelMarked(ci)) {

                                notifyFillRedo();
                                animationStep = 0;
                                animationRadius = 50;
                                animating = true;
                            } else {
                                //on first fill
                                notifyFillReset();

                                notifyFillUndo();
                                //highlight
                                animationStep = 0;
                                animationRadius = 50;
                                animating = true;

                            }


                            // setPixels needs borderBitmap to be mutable and at least viewWidth by
                            // viewHeight; the fill shows only after this copy.
                            floodFiller.floodFill(touchX, touchY);

                            borderBitmap.setPixels(workingPixels, 0, viewWidth, 0, 0, viewWidth, viewHeight);

                        } else {


                            if (isPixelMarked(ci)) {

                                notifyFillRedo();
                                animationStep = 0;
                                animationRadius = 50;
                                animating = true;


                            } else {
                                //on first fill
                                notifyFillReset();

                                notifyFillUndo();
                                //highlight
                                animationStep = 0;
                                animationRadius = 50;
                                animating = true;
                            }


                            floodFiller.setFillColor(selectedColor);


                            floodFiller.floodFill(touchX, touchY);

                            borderBitmap.setPixels(workingPixels, 0, viewWidth, 0, 0, viewWidth, viewHeight);
                        }


                        burstEffects(activity.imageView);

                    } else if (clickedColor == Color.WHITE) {

                        // A white original pixel is not filled, but it still reports onFillRedo,
                        // animates and bursts.
                        notifyFillRedo();

                        animationStep = 0;
                        animationRadius = 50;
                        animating = true;


                        burstEffects(activity.imageView);

                    } else {

                        notifyFillEnd();
                        burstEffects(activity.imageView);

                    }
                }
            }
        } catch (NullPointerException npex) {
            // Only null pointers are caught; the view is still invalidated and the event consumed.
            npex.printStackTrace();
        }

        invalidate();
        return true;
    }

    /**
     * Fires five one-shot Leonids particle systems from the view, one per drawable. Each is capped
     * at five particles, the array length, and has its own lifetime of 200 to 400 ms, its own
     * speed range and an emit count of 2 to 4.
     */
    public void burstEffects(View view) {
        int[] mDrawableResources = {
                R.drawable.spark_bluedot,
                R.drawable.effect_star1,
                R.drawable.effect_star2,
                R.drawable.effect_star3,
                R.drawable.spark_yellowdot,
        };

        new ParticleSystem(activity, mDrawableResources.length, mDrawableResources[0], 200)
                .setSpeedRange(0.45f, 0.75f)
                .oneShot(view, 4);

        new ParticleSystem(activity, mDrawableResources.length, mDrawableResources[1], 300)
                .setSpeedRange(0.35f, 0.7f)
                .oneShot(view, 3);

        new ParticleSystem(activity, mDrawableResources.length, mDrawableResources[2], 400)
                .setSpeedRange(0.3f, 0.68f)
                .oneShot(view, 2);

        new ParticleSystem(activity, mDrawableResources.length, mDrawableResources[3], 250)
                .setSpeedRange(0.42f, 0.6f)
                .oneShot(view, 4);

        new ParticleSystem(activity, mDrawableResources.length, mDrawableResources[4], 350)
                .setSpeedRange(0.37f, 0.65f)
                .oneShot(view, 3);
    }

    public interface OnActionChangeListener {

        void onFillStart();

        void onFillReset();

        void onFillRedo();

        void onFillUndo();

        void onFillEnd();
    }

    /**
     * Replaces the shown art after recycling the old bitmap, and redraws it on white into
     * workingPixels only. originalPixels and any existing floodFiller keep their old data. An
     * existing workingPixels array is reused, so the new bitmap must have the same size.
     */
    public void setBorderBitmap(Bitmap bitmap) {
        if (workingPixels == null) {
            workingPixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        }

        if (borderBitmap != null) {
            borderBitmap.recycle();
            borderBitmap = null;
        }


        final Bitmap temp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        borderBitmap = bitmap;

        Canvas canvas = new Canvas(temp);
        canvas.drawColor(Color.WHITE);

        canvas.drawBitmap(borderBitmap, 0f, 0f, strokePaint);

        temp.getPixels(workingPixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());

        temp.recycle();


        invalidate();

    }
}
