/*
 * Finger-drawing surface that paints glowing strokes into an off-screen bitmap and shows them over
 * a black background. Touch events build a smoothed Path. While a finger is down, dispatchDraw
 * paints that path live with two paints: a blurred coloured stroke under a thin white glow. On
 * lift, the same two passes are committed into drawBitmap through the static drawCanvas. Stroke
 * colour, width, dash style and tool mode are read from shared AppState fields at touch-down, so
 * they must be set before a stroke begins. The bitmap and canvas exist only after the first
 * onSizeChanged, which also triggers the activity's image load.
 */
package app.drawing;

import app.main.AppState;

import app.coloring3.GlowColoringActivity;

import app.resources.R;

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

import com.common.tools.ConfigManager;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SparkDrawView  extends View {

    /**
     * Set on each rainbow touch-down to a value from 1 to 600, which is always a valid index into
     * the 601-entry colors list.
     */
    public int randomColorIndex;
    public boolean isDrawing;
    public List<Integer> colors;

    public int colorCursor = 0;
    public GlowColoringActivity activity;

    public SparkDrawView view;
    /**
     * Static, so clearCanvas and every instance reach the same canvas; it stays null until the
     * first size change creates drawBitmap.
     */
    public static Canvas drawCanvas;
    public boolean permissionMissing;

    /**
     * Returns randomColorIndex: whatever the wraparound check does to colorCursor, the cursor is
     * then overwritten with that value.
     */
    private int getColorIndex() {
        int colorCnt = colors.size();
        System.err.println("sizeee ::"+colorCnt +"--"+ randomColorIndex);
        if (colorCursor == colorCnt)
            colorCursor = 0;
        colorCursor = randomColorIndex;
        return colorCursor;
    }

    public SparkDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (GlowColoringActivity) context;
        view = this;

        isDrawing = false;
        initPaints();

        boolean bannerEnabled = ConfigManager.isAdEnabled(context, ConfigManager.bannerPosKey);
        permissionMissing = !bannerEnabled;
    }

    /**
     * Builds six ramps of 100 colours each, passing through yellow, red, magenta, blue, cyan and
     * green, then adds one pure green for 601 entries and shuffles them so neighbouring indices
     * are unrelated. Example: i = 50 in the first loop gives rgb(127, 255, 0).
     */
    public final List<Integer> buildRainbowColors() {
        List<Integer> list = new ArrayList<>();
        int max = 100;
        for (int i = 0; i <max ; i++)  list.add(Color.rgb(255*i/max,255,0));
        for (int i = max; i >0 ; i--)  list.add(Color.rgb(255,255*i/max,0));
        for (int i = 0; i <max ; i++)  list.add(Color.rgb(255,0,255*i/max));
        for (int i = max; i >0 ; i--)  list.add(Color.rgb(255*i/max,0,255));
        for (int i = 0; i <max ; i++)  list.add(Color.rgb(0,255*i/max,255));
        for (int i = max; i >0 ; i--)  list.add(Color.rgb(0,255,255*i/max));
        list.add(Color.rgb(0,255,0));
        Collections.shuffle(list);
        return list;
    }

    /**
     * The glow line is one third of the main width, so the default 20 gives a 20 px blurred stroke
     * under a white core about 6.67 px wide.
     */
    public final void applyThinStroke() {
        strokePaint.setStrokeWidth(AppState.strokeWidth);
        glowPaint.setStrokeWidth(AppState.strokeWidth / 3.0f);
    }

    public final void resetStrokeWidth() {
        AppState.strokeWidth = 20;
        strokePaint.setStrokeWidth(AppState.strokeWidth);
        glowPaint.setStrokeWidth(AppState.strokeWidth / 3.0f);
    }

    /**
     * Only changes the glow paint. Style 2 stamps circles of radius dashSize, spaced 15, 20 or 35
     * px for sizes 5, 8 or 10 and 20 px otherwise. Style 3 uses equal on/off dashes of 15, 25 or
     * 35 px, defaulting to 15. Style 1 rounds corners. Any other style leaves whatever effect
     * glowPaint already carries.
     */
    public final void applyPathEffect() {
        if (AppState.pathStyle == 2) {
            Path p = new Path();
            p.addCircle(0, 0, AppState.dashSize, Path.Direction.CCW);
            float _advance = 20;
            if (AppState.dashSize == 5) {
                _advance = 15;
            } else if (AppState.dashSize == 8) {
                _advance = 20;

            } else if (AppState.dashSize == 10) {
                _advance = 35;
            }
            glowPaint.setPathEffect(new PathDashPathEffect(p, _advance, 20, PathDashPathEffect.Style.ROTATE));
        } else if (AppState.pathStyle == 3) {
            if (AppState.dashSize == 5) {
                glowPaint.setPathEffect(new DashPathEffect(new float[]{15, 15, 15, 15}, 0));
            } else if (AppState.dashSize == 8) {
                glowPaint.setPathEffect(new DashPathEffect(new float[]{25, 25, 25, 25}, 0));
            } else if (AppState.dashSize == 10) {
                glowPaint.setPathEffect(new DashPathEffect(new float[]{35, 35, 35, 35}, 0));
            } else {
                glowPaint.setPathEffect(new DashPathEffect(new float[]{15, 15, 15, 15}, 0));
            }
        } else if (AppState.pathStyle == 1) {
            glowPaint.setPathEffect(new CornerPathEffect(100));
        }
    }

    public Paint circlePaint;

    public Path drawPath;


    public Paint bitmapPaint;
    public Paint strokePaint;
    public Paint glowPaint;
    public float lastX, lastY;
    /**
     * Runs from the constructor; the closing resetStrokeWidth call also resets the shared
     * AppState.strokeWidth to 20.
     */
    public final void initPaints() {
        colors = buildRainbowColors();
        drawPath = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.BLACK);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setPathEffect(new CornerPathEffect(100));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // The radius-17 blur gives the coloured stroke its soft halo, while the glow paint's
        // radius-1 blur keeps the white core sharp.
        strokePaint.setMaskFilter(new BlurMaskFilter(17, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setColor(0xffffffff);
        glowPaint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));
        glowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        resetStrokeWidth();

    }

    public Bitmap drawBitmap;

    // Drawn over the canvas when set
    public Bitmap overlayBitmap;


    /**
     * Moves the activity's static preview image to the lift point so the sparkle bursts start
     * there.
     */
    public final void setPointerPosition(float x, float y) {
        GlowColoringActivity.previewImage.setX(x);
        GlowColoringActivity.previewImage.setY(y);

    }

    public void clearCanvas() {
        drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    /**
     * Fires five one-shot particle bursts from v, each with its own sprite, lifetime and speed
     * range.
     */
    public void showSparkles(View v) {
        new ParticleSystem(activity,5,R.drawable.spark_bluedot,200)
                .setSpeedRange(.45f, .75f).oneShot(v, 4);
        new ParticleSystem(activity,5,R.drawable.effect_star1,300)
                .setSpeedRange(.35f, .7f).oneShot(v, 3);
        new ParticleSystem(activity,5,R.drawable.effect_star2,400)
                .setSpeedRange(.3f, .68f).oneShot(v, 2);
        new ParticleSystem(activity,5,R.drawable.effect_star3,250)
                .setSpeedRange(.42f, .6f).oneShot(v, 4);
        new ParticleSystem(activity,5,R.drawable.spark_yellowdot,350)
                .setSpeedRange(.37f, .65f).oneShot(v, 3);

    }

    public RectF canvasRect = new RectF();

    public int frameCount=0;
    /**
     * Redraw order matters: black fill, the committed bitmap stretched to the screen, the live
     * stroke (halo, then core), the overlay, then the eraser cursor on top. Any exception, such as
     * drawBitmap still being null before the first size change, is only printed.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            canvasRect.set(0,0,AppState.screenWidth,AppState.screenHeight);
            // With the banner enabled, the overlay is shortened to leave a bottom strip of 20/254
            // of the height; on a 1270 px screen that strip is 100 px, so the overlay is 1170 px
            // tall.
            if (!permissionMissing)
                scaledRect.set(0,0,AppState.screenWidth, AppState.screenHeight-Math.round( AppState.screenHeight /(254f/20f) ));
            else
                scaledRect.set(0,0,AppState.screenWidth,AppState.screenHeight);

            // frameCount cycles through 0 to 99, so the eraser sound below fires at 0, 30, 60 and
            // 90, four times per hundred frames.
            if (++frameCount ==100) frameCount=0;

            canvas.save();
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(drawBitmap, null, canvasRect, bitmapPaint);

            canvas.drawPath(drawPath, strokePaint);
            canvas.drawPath(drawPath, glowPaint);

            if (overlayBitmap!=null)
                canvas.drawBitmap(overlayBitmap, null,scaledRect, bitmapPaint);

            if (AppState.toolMode ==2 && isDrawing) {
                if (frameCount % 30 == 0) activity.soundPlayer.playSound(R.raw.eraser);
                circlePaint.setColor(Color.BLACK);
                // The eraser cursor is a black disc with a white disc at 90 percent radius drawn
                // over it, leaving a thin black ring.
                canvas.drawCircle(AppState.touchX, AppState.touchY, AppState.radius, circlePaint);
                circlePaint.setColor(Color.WHITE);
                canvas.drawCircle(AppState.touchX, AppState.touchY, (float) (AppState.radius * .9), circlePaint);
            }

            canvas.restore();

            super.dispatchDraw(canvas);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public RectF scaledRect = new RectF();
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The counter lives in AppState, so only the first resize after the activity resets it
        // creates the bitmap and loads the image; later resizes keep the old bitmap size.
        AppState.resizeCount += 1;


        // GlowColoringActivity resets resizeCount on entry, so setup runs on the view's first size change.
        if (AppState.resizeCount < 2) {

            if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
                AppState.screenWidth = 700;
                AppState.screenHeight = 700;
            }

            if (drawBitmap == null) {
                drawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                drawCanvas = new Canvas(drawBitmap);
            }

            AppState.screenWidth = w;
            AppState.screenHeight = h;

            // The pixels buffer is sized to the view, one int per pixel, before the image load
            // runs.
            AppState.pixels = new int[AppState.screenWidth*AppState.screenHeight];
            GlowColoringActivity.getInstance().loadImageFromIntent();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        AppState.touchX = touchX;
        AppState.touchY = touchY;

        // Masking drops the pointer-index bits, so multi-touch variants still compare by action
        // type.
        int action = (event.getAction() & MotionEvent.ACTION_MASK);
        if (action == MotionEvent.ACTION_DOWN) {

            lastX = event.getX();
            lastY = event.getY();

            strokePaint.setStrokeWidth(AppState.strokeWidth);
            applyPathEffect();
            // Tool mode 2 erases by painting the black1 colour with both paints, taking the stroke
            // width from AppState.activeMode instead of strokeWidth.
            if (AppState.toolMode ==2) {
                int drawColor = ContextCompat.getColor(activity, R.color.black1);
                strokePaint.setColor(drawColor);
                glowPaint.setColor(drawColor);
                strokePaint.setStrokeWidth(AppState.activeMode);
            } else if (AppState.isRainbow) {
                glowPaint.setColor(Color.WHITE);
                randomColorIndex = new Random().nextInt(600) + 1;
                int color = colors.get(getColorIndex());
                strokePaint.setColor(color);
            } else {
                setPathColor(AppState.strokeColor);
                applyThinStroke();
            }

            drawPath.moveTo(touchX, touchY);
            isDrawing = true;
            activity.hideOverlays(true);


        } else if (action == MotionEvent.ACTION_MOVE) {
            if (AppState.toolMode ==2){
                int drawColor = ContextCompat.getColor(activity, R.color.black1);
                strokePaint.setColor(drawColor);
                glowPaint.setColor(drawColor);
                strokePaint.setStrokeWidth(AppState.activeMode);
            }else {
                applyThinStroke();
                invalidate();
            }

            float dx = Math.abs(touchX - lastX);
            float dy = Math.abs(touchY - lastY);
            if (dx >= 0 || dy >= 0) {
                // Curves toward the midpoint between the previous and current touch, with the
                // previous touch as control point, so the stroke is smoothed rather than drawn as
                // a polyline.
                drawPath.quadTo(lastX, lastY, (lastX + touchX) / 2, (lastY + touchY) / 2);
                lastX = touchX;
                lastY = touchY;
            }


        } else if (action == MotionEvent.ACTION_UP) {
            // show sparkle

            setPointerPosition(touchX,touchY);
            showSparkles(GlowColoringActivity.previewImage);
            activity.soundPlayer.release();
            hasDrawn = true;
            // Finishes the curve at the last touch point, then draws both passes into the bitmap
            // so the stroke persists after the live path is reset.
            drawPath.lineTo(lastX, lastY);
            drawCanvas.drawPath(drawPath, strokePaint);
            drawCanvas.drawPath(drawPath, glowPaint);
            drawPath.reset();
            isDrawing = false;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled stroke is discarded without being committed to the bitmap.
            drawPath.reset();
            isDrawing = false;
        } else {
            // Other actions are not consumed and trigger no redraw.
            return false;
        }



        invalidate();
        return true;
    }

    public boolean hasDrawn;
    /**
     * Does nothing in rainbow mode, so a rainbow stroke keeps its random colour.
     */
    public void setPathColor(int color) {
        if (!AppState.isRainbow) {
            glowPaint.setColor(Color.WHITE);
            strokePaint.setColor(color);
            strokePaint.setStrokeWidth(AppState.strokeWidth);
            glowPaint.setStrokeWidth(AppState.strokeWidth / 3.0f);;
        }

    }

}
