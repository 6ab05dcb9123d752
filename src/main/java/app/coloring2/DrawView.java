/*
 * Finger-painting view that builds each touch stroke as a smoothed Path, shows it live over an
 * offscreen cache bitmap and draws it into that cache when the finger lifts. onTouchEvent sets up
 * two paints from shared AppState settings and extends the path: a blurred colour stroke, and a
 * thinner white glow drawn over it. dispatchDraw then stacks a black fill, the cache, the live
 * path, an optional centred sketch bitmap and, in one mode, a ring cursor. cacheBitmap and
 * cacheCanvas exist only after onSizeChanged has run, and both the draw and touch-up paths rely on
 * them.
 */
package app.coloring2;

import app.main.AppState;
import coloring.resources.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DrawView extends View {
    public Paint eraserPaint;
    public RectF canvasRect;
    public Path drawPath;
    /**
     * Shuffled palette of 601 colours from createColorList; in smoothing mode each new stroke
     * takes one entry.
     */
    public List<Integer> colors;
    public Bitmap cacheBitmap;
    public Paint strokePaint;
    public float lastY;
    /**
     * Frame counter that wraps from 99 back to 0; it times the eraser sound in dispatchDraw.
     */
    public int frameCount;
    public boolean finished;
    public Canvas cacheCanvas;
    public Paint bitmapPaint;
    public float lastX;
    public Paint glowPaint;
    public DrawActivity activity;
    public DrawView view;
    public Bitmap backgroundBitmap;
    /**
     * Random index in 1..600 chosen on touch-down; it is always a valid index into colors.
     */
    public int randomIndex;
    public int counterr;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; dispatchDraw draws the ring cursor
     * only while it is set.
     */
    public boolean drawing;
    public RectF sketchRect;

    public DrawView(Context context, AttributeSet set) {
        super(context, set);
        frameCount = 0;
        counterr = 0;
        canvasRect = new RectF();
        sketchRect = new RectF();
        // The hosting context must be a DrawActivity, otherwise this cast throws and the view
        // cannot be inflated.
        activity = (DrawActivity) context;
        view = this;
        drawing = false;

        init();
    }

    /**
     * Whatever counterr held before, it ends equal to randomIndex, so the value returned is the
     * index picked in onTouchEvent (1..600).
     */
    private int getColorIndex() {
        int size = colors.size();
        System.err.println("sizeee ::" + size + "--" + randomIndex);
        if (counterr == size) {
            counterr = 0;
        }
        counterr = randomIndex;
        return counterr;
    }

    /**
     * Six ramps of 100 steps each run round the colour wheel: green→yellow, yellow→red,
     * red→magenta, magenta→blue, blue→cyan and cyan→green. One closing pure green makes 601
     * entries. For example, at i=50 the first ramp gives rgb(127,255,0).
     */
    public final List<Integer> createColorList() {
        List<Integer> colors = new ArrayList<>();

        for (int i = 0; i < 100; i++) {
            colors.add(Color.rgb(i * 255 / 100, 255, 0));
        }
        for (int i = 100; i > 0; i--) {
            colors.add(Color.rgb(255, i * 255 / 100, 0));
        }
        for (int i = 0; i < 100; i++) {
            colors.add(Color.rgb(255, 0, i * 255 / 100));
        }
        for (int i = 100; i > 0; i--) {
            colors.add(Color.rgb(i * 255 / 100, 0, 255));
        }
        for (int i = 0; i < 100; i++) {
            colors.add(Color.rgb(0, i * 255 / 100, 255));
        }
        for (int i = 100; i > 0; i--) {
            colors.add(Color.rgb(0, 255, i * 255 / 100));
        }

        colors.add(Color.rgb(0, 255, 0));

        //randomize the order in which the colors appear
        Collections.shuffle(colors);

        return colors;
    }

    /**
     * The glow is a third of the pen width, cast to int: penSize 20 gives a stroke of 20 and a
     * glow of 6.
     */
    public final void applyStrokeWidth() {
        strokePaint.setStrokeWidth((int) (AppState.penSize));
        glowPaint.setStrokeWidth((int) (AppState.penSize / 3));
    }

    public final void setDefaultStroke() {
        AppState.penSize = 20;
        strokePaint.setStrokeWidth(20);
        glowPaint.setStrokeWidth((int) (AppState.penSize / 3));
    }

    /**
     * Only glowPaint gets the effect, and undoLimit sets its size. In dotted mode, a circle of
     * radius undoLimit is stamped every 15, 20 or 35 px for undoLimit 5, 8 or 10, and every 20 px
     * otherwise. In dashed mode the dashes are 15, 25 or 35 px. Any other mode keeps the glow's
     * previous effect.
     */
    public final void applyPathEffect() {
        // 2: dotted, 3: dashed, 1: rounded corners
        if (AppState.eraserMode == 2) {
            Path path = new Path();
            path.addCircle(0.0f, 0.0f, AppState.undoLimit, Path.Direction.CCW);
            float pathDashValue = 20.0f;
            if (AppState.undoLimit == 5) {
                pathDashValue = 15.0f;
            } else if (AppState.undoLimit == 8) {
                pathDashValue = 20.0f;
            } else if (AppState.undoLimit == 10) {
                pathDashValue = 35;
            }
            this.glowPaint.setPathEffect(new PathDashPathEffect(path, pathDashValue, 20.0f, PathDashPathEffect.Style.ROTATE));
        } else if (AppState.eraserMode == 3) {
            if (AppState.undoLimit == 5) {
                this.glowPaint.setPathEffect(new DashPathEffect(new float[]{15, 15, 15, 15}, 0));
            } else if (AppState.undoLimit == 8) {
                this.glowPaint.setPathEffect(new DashPathEffect(new float[]{25, 25, 25, 25}, 0));
            } else if (AppState.undoLimit == 10) {
                this.glowPaint.setPathEffect(new DashPathEffect(new float[]{35, 35, 35, 35}, 0));
            } else {
                this.glowPaint.setPathEffect(new DashPathEffect(new float[]{15, 15, 15, 15}, 0));
            }
        } else if (AppState.eraserMode == 1) {
            this.glowPaint.setPathEffect(new CornerPathEffect(100.f));
        }
    }

    /**
     * Builds both paints. The stroke has rounded corners and joins, a 17 px blur for a soft halo,
     * and starts with pen size 20. The white glow gets only a 1 px blur and sits on top as a
     * highlight.
     */
    public final void init() {

        colors = createColorList();

        drawPath = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setColor(Color.BLACK);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setPathEffect(new CornerPathEffect(100.f));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setMaskFilter(new BlurMaskFilter(17.f, BlurMaskFilter.Blur.NORMAL));

        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));


        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setColor(Color.WHITE);
        glowPaint.setMaskFilter(new BlurMaskFilter(1.f, BlurMaskFilter.Blur.NORMAL));
        glowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        setDefaultStroke();
    }

    /**
     * Moves the activity's shared preview image to the touch point, so the particles launched from
     * it appear where the finger lifted.
     */
    public final void setPointerPosition(float x, float y) {
        DrawActivity.previewImage.setX(x);
        DrawActivity.previewImage.setY(y);
    }

    /**
     * The cache is cleared to transparent and not to black; the black comes from the fill in
     * dispatchDraw drawn beneath it.
     */
    public void clearCanvas() {
        cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    /**
     * Five bursts, each of up to five sprites with its own lifetime and speed range, launch from
     * the given view's position.
     */
    public void spawnParticles(View view) {

        new ParticleSystem(activity, 5, R.drawable.spark_bluedot, 200L).setSpeedRange(0.45F, 0.75F).oneShot(view, 4);
        new ParticleSystem(activity, 5, R.drawable.effect_star1, 300L).setSpeedRange(0.35F, 0.7F).oneShot(view, 3);
        new ParticleSystem(activity, 5, R.drawable.effect_star2, 400L).setSpeedRange(0.3F, 0.68F).oneShot(view, 2);
        new ParticleSystem(activity, 5, R.drawable.effect_star3, 250L).setSpeedRange(0.42F, 0.6F).oneShot(view, 4);
        new ParticleSystem(activity, 5, R.drawable.spark_yellowdot, 350L).setSpeedRange(0.37F, 0.65F).oneShot(view, 3);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            // onSizeChanged stores the view width in canvasHeight and the height in canvasWidth,
            // so this rect is (0, 0, width, height): the cache is stretched over the full view.
            canvasRect.set(0.0f, 0.0f, AppState.canvasHeight, AppState.canvasWidth);
            frameCount++;
            if (frameCount == 100) {
                frameCount = 0;
            }
            // Paint order matters: black background, committed strokes, then the live stroke and
            // its glow, so the stroke in progress stays on top of earlier work.
            canvas.save();
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(cacheBitmap, null, canvasRect, bitmapPaint);
            canvas.drawPath(drawPath, strokePaint);
            canvas.drawPath(drawPath, glowPaint);

            if (backgroundBitmap != null) {
                // Centres a box of opacity × hintMode inside the view: width 700 with opacity 500
                // gives left 100 and right 600.
                sketchRect.set((AppState.canvasHeight - AppState.opacity) / 2,
                        (AppState.canvasWidth - AppState.hintMode) / 2,
                        ((AppState.canvasHeight - AppState.opacity) / 2) + AppState.opacity,
                        ((AppState.canvasWidth - AppState.hintMode) / 2) + AppState.hintMode);
                canvas.drawBitmap(backgroundBitmap, null, sketchRect, bitmapPaint);
            }
            boolean colorFilledModeActive = AppState.gridSize == 2;
            if (colorFilledModeActive && drawing) {
                // With frameCount cycling 0..99, the sound fires on frames 0, 30, 60 and 90 of
                // every cycle while the user is drawing in this mode.
                if (frameCount % 30 == 0) {
                    activity.soundPlayer.playSound(R.raw.eraser);
                }
                eraserPaint.setColor(Color.BLACK);
                // A white disc at 0.9 of the radius over a black disc leaves a black rim: radius
                // 40 gives a 4 px ring around the touch point held in alpha and spacing.
                canvas.drawCircle(AppState.alpha,
                        AppState.spacing,
                        AppState.textSize,
                        eraserPaint);
                eraserPaint.setColor(Color.WHITE);
                canvas.drawCircle(AppState.alpha,
                        AppState.spacing,
                        (float) (AppState.textSize * 0.9),
                        eraserPaint);
            }
            canvas.restore();
            super.dispatchDraw(canvas);

        } catch (Exception e) {

            e.printStackTrace();
            new StringBuilder().append("dispatchDraw: ").append(e);
        }
    }


    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // shapeMode counts calls, so the setup below runs only while the count stays under 2 and
        // later resizes do not rebuild the cache.
        AppState.shapeMode++;
        if (AppState.shapeMode < 2) {
            if (AppState.canvasHeight == 0 || AppState.canvasWidth == 0) {
                AppState.canvasHeight = 700;
                AppState.canvasWidth = 700;
            }
            if (cacheBitmap == null) {
                // The cache matches the view size at first layout and is never recreated, so
                // strokes survive later size changes.
                cacheBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                cacheCanvas = new Canvas(cacheBitmap);
            }

            AppState.canvasHeight = newWidth;
            AppState.canvasWidth = newHeight;
            // One int per pixel of the view: 700 × 700 gives 490000 entries.
            AppState.palette = new int[AppState.canvasHeight * AppState.canvasWidth];
            DrawActivity.getInstance().loadImageFromIntent();
        }

    }

    public void setPathColor(int color) {
        // This has an effect only when smoothing is off. In smoothing mode onTouchEvent picks the
        // palette colour itself.
        if (!AppState.smoothing) {
            glowPaint.setColor(Color.WHITE);
            strokePaint.setColor(color);
            strokePaint.setStrokeWidth((int) (AppState.penSize));
            glowPaint.setStrokeWidth((int) (AppState.penSize / 3));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // alpha and spacing carry the latest touch position to dispatchDraw, which centres the
        // ring cursor there.
        AppState.alpha = x;
        AppState.spacing = y;
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
                strokePaint.setStrokeWidth((int) (AppState.penSize));
                applyPathEffect();
                // In gridSize mode 2 the stroke becomes a near-black brush of width maxHistory. In
                // smoothing mode it takes a random palette colour. Otherwise it uses fillStyle at
                // the current pen size.
                if (AppState.gridSize == 2) {
                    int black = ContextCompat.getColor(activity, R.color.black1);
                    strokePaint.setColor(black);
                    glowPaint.setColor(black);
                    strokePaint.setStrokeWidth(AppState.maxHistory);
                } else if (AppState.smoothing) {
                    glowPaint.setColor(Color.WHITE);
                    randomIndex = new Random().nextInt(600) + 1;

                    strokePaint.setColor(colors.get(getColorIndex()));

                } else {
                    setPathColor(AppState.fillStyle);
                    applyStrokeWidth();
                }
                // A zero-length segment lets a simple tap still leave a round dot, thanks to the
                // round cap.
                drawPath.moveTo(x, y);
                drawPath.lineTo(x, y);
                drawing = true;
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger plays the feedback first and then draws the stroke with both
                // paints into the cache. After that the live path is emptied, so the stroke is
                // drawn from the cache alone.
                setPointerPosition(x, y);
                spawnParticles(DrawActivity.previewImage);
                activity.soundPlayer.playClick();
                finished = true;
                drawPath.lineTo(lastX, lastY);
                cacheCanvas.drawPath(drawPath, strokePaint);
                cacheCanvas.drawPath(drawPath, glowPaint);
                drawPath.reset();
                drawing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (AppState.gridSize == 2) {
                    int black = ContextCompat.getColor(activity, R.color.black1);
                    strokePaint.setColor(black);
                    glowPaint.setColor(black);
                    strokePaint.setStrokeWidth(AppState.maxHistory);
                } else {
                    applyStrokeWidth();
                    invalidate();
                }
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                if (dx >= 0 || dy >= 0) {
                    // Midpoint smoothing: the previous touch is the control point and the curve
                    // ends halfway to the new one. From (10,10) to (20,30) the curve ends at
                    // (15,20), and ACTION_UP's lineTo closes the remaining gap.
                    drawPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;


                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is discarded without being committed to the cache.
                drawPath.reset();
                drawing = false;
                break;
            default:
                // Other actions are not consumed.
                return false;
        }
        invalidate();
        return true;
    }
}
