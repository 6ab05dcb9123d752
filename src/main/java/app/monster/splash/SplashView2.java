/*
 * Runs a tap-and-sweep mini-game on a SurfaceView. Monsters enter from either side edge and move
 * across the view. Tapping one stamps its coloured splash onto an offscreen stain bitmap, and
 * dragging the broom from the bucket erases stains with a clearing stroke. update advances
 * spawning, monster motion, pending taps and removal of vanished monsters, while draw layers the
 * stain bitmap, monsters, ground, bucket and broom. Touch input hands taps over through
 * touchX/touchY and shares the sweep path under a lock on sweepPath, and sounds are reported to
 * one GameChangeListener.
 */
package app.monster.splash;

import game.res.R;

import app.sprite.BitmapSprite;
import app.sprite.Dimensions;
import app.sprite.RenderThread;
import app.sprite.ScaledSprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashView2 extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * broomArea is the resting broom's hit box, rebuilt on every update from broomX/broomY. It
     * stays empty until the first update, so a press before then never starts a sweep.
     */
    public RectF groundRect, bucketRect, broomArea, screenRect, lastSplatRect, spareRect;
    public Paint canvasPaint, spritePaint = new Paint(), erasePaint;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public float lastX, lastY;
    public boolean sweeping, hintVisible;
    public Path sweepPath;
    public RenderThread renderThread;
    public Canvas bitmapCanvas;
    public Bitmap currentMonsterBitmap, currentSplatBitmap, canvasBitmap, broomBitmap, hintArrowBitmap, groundBitmap, bucketTopBitmap, bucketBackBitmap;

    /**
     * spawnCounter paces monster spawns, hitCount counts successful taps for the hint, and
     * moveCounter paces the eraser sound during a sweep.
     */
    public int spawnCounter, hitCount, currentSplatColor, moveCounter;

    public GameChangeListener gameChangeListener;

    /**
     * -1 in both coordinates means no pending tap. ACTION_DOWN sets them, and a successful hit or
     * lifting the finger clears them.
     */
    public float touchX = -1;
    public float touchY = -1;

    // Bucket, broom, hint arrow, and ground properties
    public float bucketX;
    public float bucketY;
    public float bucketHeight;
    public float bucketWidth;

    public float broomX;
    public float broomY;
    public ScaledSprite broom;
    public float broomWidth;
    public float broomHeight;

    public float hintArrowX;
    public float hintArrowY;
    public BitmapSprite hintArrow;
    public float hintArrowWidth;
    public float hintArrowHeight;

    public float groundX;
    public float groundY;
    public float groundWidth;
    public float groundHeight;

    public float elapsedTime = 0;
    public List<Dimensions> splashItems = new ArrayList<>();
    /**
     * Monsters currently in play; update drops an entry once its visible flag turns false.
     */
    public List<Petal> splats = new ArrayList<>();

    public SplashView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // One render thread is kept at a time; surfaceCreated replaces it once it has terminated.
        renderThread = new RenderThread(this, holder);
        setFocusable(true);


        groundRect = new RectF();
        bucketRect = new RectF();
        broomArea = new RectF();
        screenRect = new RectF();
        lastSplatRect = new RectF();
        spareRect = new RectF();
        canvasPaint = new Paint(Paint.DITHER_FLAG);
        canvasPaint.setAntiAlias(true);
        canvasPaint.setFilterBitmap(true);
        canvasPaint.setDither(true);



        spritePaint.setAntiAlias(true);
        spritePaint.setFilterBitmap(true);
        spritePaint.setDither(true);
        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        // CLEAR makes every pixel under the stroke transparent on the stain bitmap, which is how
        // sweeping removes splashes.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));  // Erase mode for canvas

        sweepPath = new Path();  // Broom sweep path

        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // A 100-pixel stroke with round caps and joins, so even a short drag clears a wide band.
        erasePaint.setStrokeWidth(100);



        // Load bitmaps
        groundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mon_ground);
        bucketTopBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mon_bucket_top);
        bucketBackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mon_bucket_back);
        broomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mon_broom);
        hintArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hint_arrow_);


        // Initialize the splash items list
        initSplashItems();

    }

    /**
     * Each entry pairs a monster drawable, the shared paintsplash drawable and the colour for its
     * stain. spawnSplat shuffles this list and takes the first entry.
     */
    public final void initSplashItems() {
        splashItems.clear();  // Clear any existing items
        splashItems.add(new Dimensions(R.drawable.mon_green_monster, R.drawable.paintsplash, getResources().getColor(R.color.green)));
        splashItems.add(new Dimensions(R.drawable.mon_bat, R.drawable.paintsplash, getResources().getColor(R.color.dark_grey)));
        splashItems.add(new Dimensions(R.drawable.mon_blue_moster, R.drawable.paintsplash, getResources().getColor(R.color.blue1)));
        splashItems.add(new Dimensions(R.drawable.mon_bottle, R.drawable.paintsplash, getResources().getColor(R.color.pink)));
        splashItems.add(new Dimensions(R.drawable.mon_mummy, R.drawable.paintsplash, getResources().getColor(R.color.purple)));
        splashItems.add(new Dimensions(R.drawable.mon_zombie, R.drawable.paintsplash, getResources().getColor(R.color.colorGreen)));
        splashItems.add(new Dimensions(R.drawable.mon_ghost, R.drawable.paintsplash, getResources().getColor(R.color.dark_grey)));
        splashItems.add(new Dimensions(R.drawable.mon_ghost2, R.drawable.paintsplash, getResources().getColor(R.color.white)));
        splashItems.add(new Dimensions(R.drawable.mon_ghost3, R.drawable.paintsplash, getResources().getColor(R.color.red)));
        splashItems.add(new Dimensions(R.drawable.mon_pink_monstar, R.drawable.paintsplash, getResources().getColor(R.color.pink)));
        splashItems.add(new Dimensions(R.drawable.mon_pumpkin, R.drawable.paintsplash, getResources().getColor(R.color.orange)));
        splashItems.add(new Dimensions(R.drawable.mon_spider, R.drawable.paintsplash, getResources().getColor(R.color.dark_grey)));
    }

    // Applies a pending tap to the first splat under it and stamps its splash onto the canvas bitmap
    public final void hitSplatAtTouch() {
        // Only the first monster in list order whose bounds contain the tap is hit, and the tap is
        // then reset, so one tap affects at most one monster. A tap that hits nothing stays
        // pending and is retried on each update until the finger lifts.
        if (touchX != -1 && touchY != -1) {
            for (Petal splat : splats) {
                if (splat.bounds.contains(touchX, touchY)) {
                    splat.handleTap(
                            touchX, touchY,
                            new Petal.TapListener() {
                                @Override
                                public void onTap() {

                                    hitCount++;
                                    notifySplatSound();

                                    // Because this tests equality, only the tenth hit switches the
                                    // hint arrow on; starting a sweep hides it again.
                                    if (hitCount == 10) {
                                        hintVisible = true;
                                    }
                                }
                            });


                    // lastSplatRect now refers to the monster's own bounds object, not a copy. The
                    // splash is painted onto the stain bitmap and stays there until swept away.
                    lastSplatRect = splat.bounds;
                    bitmapCanvas.drawBitmap(splat.altBitmap, null, lastSplatRect, splat.solidPaint);
                    touchX = -1;
                    touchY = -1;
                    break;
                }
            }
        }
    }

    public final void notifyEraserSound() {
        if (gameChangeListener != null) {
            gameChangeListener.onEraserSound();
        }
    }
    public final void notifySweepStart() {
        if (gameChangeListener != null) {
            gameChangeListener.onSweepStart();
        }
    }

    public void notifySplatSound() {
        if (gameChangeListener != null) {
            gameChangeListener.onSplatSound();
        }
    }

    /**
     * Shuffling and reading index 0 gives each entry equal odds. Size is a quarter of the view
     * width with the image's aspect kept: on a 1080-wide view a 400x500 image becomes 270x337
     * after truncation. Any exception is printed and no monster is added that time.
     */
    public final void spawnSplat() {

        try {
            Collections.shuffle(splashItems);
            currentMonsterBitmap = BitmapFactory.decodeResource(getResources(), splashItems.get(0).getFirst());
            currentSplatBitmap = BitmapFactory.decodeResource(getResources(), splashItems.get(0).getSecond());
            currentSplatColor = splashItems.get(0).getThird();

            float monsterWidth = getWidth() / 4f;
            float monsterHeight = (monsterWidth * (currentMonsterBitmap.getHeight() / (float) currentMonsterBitmap.getWidth()));

            currentMonsterBitmap = Bitmap.createScaledBitmap(currentMonsterBitmap, (int) monsterWidth, (int) monsterHeight, false);
            currentSplatBitmap = Bitmap.createScaledBitmap(currentSplatBitmap, (int) monsterWidth, (int) monsterHeight, false);

            int dx; float dy; float left;
            // Moving right (dx 1) starts one monster width left of the view; moving left starts
            // beyond the right edge, so each monster begins off screen.
            if (new Random().nextBoolean()) {
                dx = 1;
                left = -monsterWidth;
            }else {
                dx = -1;
                left = getWidth() + monsterWidth;
            }
            // The start height lies from half a monster height up to, but excluding, the view
            // height minus 1.5 heights. For a 1920-high view and a 337-high monster that is 168 to
            // 1413.
            dy = randomInRange((int) monsterHeight / 2, (int)(getHeight() - (monsterHeight * 1.5f)));
            Petal splashItem = new Petal(currentMonsterBitmap, currentSplatBitmap, currentSplatColor,
                    currentMonsterBitmap.getHeight(), currentMonsterBitmap.getWidth(), left, dy, getHeight(), dx);
            splats.add(splashItem);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Layers back to front: stain bitmap, monsters, ground, the broom in hand while sweeping,
        // bucket back, the resting broom, bucket top, then the hint arrow. This order makes the
        // resting broom sit between the bucket's back and top. Any exception is printed and the
        // rest of the frame skipped.
        try{
            super.draw(canvas);
            // Clears the surface to fully transparent before anything is redrawn.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(canvasBitmap, null, screenRect, canvasPaint);
            // The sweep is erased into the stain bitmap after that bitmap was copied to the
            // screen, so the cleared strip shows from the next frame. The lock keeps onTouchEvent
            // from changing the path meanwhile.
            synchronized (sweepPath) {
                bitmapCanvas.drawPath(sweepPath, erasePaint);
            }
            for (Petal splash : splats) {
                splash.draw(canvas);
            }
            canvas.drawBitmap(groundBitmap, null, groundRect, spritePaint);
            if(sweeping) {
                broom.draw(canvas);
            }
            canvas.drawBitmap(bucketBackBitmap, null, bucketRect, spritePaint);
            if(!sweeping) {
                canvas.drawBitmap(broomBitmap, null, broomArea, spritePaint);
            }
            canvas.drawBitmap(bucketTopBitmap, null, bucketRect, spritePaint);
            if (hintVisible) {
                hintArrow.draw(canvas);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change allocates a fresh full-size stain bitmap, so existing stains are
        // dropped.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(canvasBitmap);


        // Scale the ground to a larger width, and calculate its bounds based on the Canvas dimensions
        groundHeight = h / 8.5f;
        // The ground is 20% wider than the view and, with groundX at minus a tenth of its width,
        // overhangs both edges. For w = 1080 it spans -129.6 to 1166.4.
        groundWidth = w * 1.20f;

        // Calculate bucket dimensions and position
        float bucketAspectRatio = (float) bucketTopBitmap.getHeight() / bucketTopBitmap.getWidth();
        bucketHeight = h / 5f;
        // The width keeps the bucket image's aspect ratio. bucketX pins the bucket to the right
        // edge, and bucketY leaves 35% of its height below the bottom of the view.
        bucketWidth = bucketHeight / bucketAspectRatio;
        bucketX = w - bucketWidth;
        bucketY = h - bucketHeight * 0.65f;

        // Calculate broom dimensions and position
        float broomAspectRatio = (float) broomBitmap.getHeight() / broomBitmap.getWidth();
        broomHeight = h / 9f;
        broomWidth = broomHeight / broomAspectRatio;
        // broomX/broomY are the broom's centre, not its corner; update builds broomArea around
        // them.
        broomX = w * 0.7f;
        broomY = h * 0.9f;

        // Calculate hint arrow dimensions and position
        float hintArrowAspectRatio = (float) hintArrowBitmap.getHeight() / hintArrowBitmap.getWidth();
        hintArrowHeight = w / 4.5f;
        hintArrowWidth = hintArrowHeight * hintArrowAspectRatio;
        hintArrowX = w * 0.82f;
        hintArrowY = broomY;

        groundX = -groundWidth * 0.1f;  // Offset to the left by 10% of the ground width
        groundY = h - groundHeight / 1.8f;




        // Initialize the broom sprite and hint arrow sprite with calculated sizes and positions
        broom = new ScaledSprite(broomBitmap, broomHeight, broomWidth, broomX, broomY);
        hintArrow = new BitmapSprite(hintArrowBitmap, hintArrowWidth, hintArrowHeight, hintArrowX, hintArrowY);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // The same lock is taken in draw, which reads the path while erasing.
        synchronized (sweepPath) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press is left for hitSplatAtTouch to resolve on a later update, even when it
                // also starts a sweep.
                touchX = event.getX();
                touchY = event.getY();
                lastX = x;
                lastY = y;
                if (broomArea.contains(x, y)) {
                    notifySweepStart();
                    hintVisible = false;
                    sweeping = true;
                    broom.setCenter(x, y);
                    // moveTo followed by a zero-length lineTo makes a plain press erase a round
                    // dot, because of the round cap.
                    sweepPath.moveTo(x, y);  // Start drawing
                    sweepPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (sweeping) {
                    broom.setCenter(x, y);

                    // Use quadTo to add a smooth curve
                    sweepPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);

                    lastX = x;
                    lastY = y;
                    moveCounter++;
                    // The eraser sound fires on every 31st move event while sweeping.
                    if(moveCounter > 30){
                        moveCounter = 0;
                        notifyEraserSound();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling drops any pending tap and ends the sweep. Resetting the
                // path stops further erasing.
                touchX = -1;
                touchY = -1;
                sweeping = false;
                sweepPath.reset();  // Clear the path
                break;
        }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // A finished Thread cannot be started again, so a terminated render thread is replaced
        // with a new one on the current holder.
        if(renderThread.getState() == Thread.State.TERMINATED){
            holder = getHolder();
            holder.addCallback(this);
            renderThread = new RenderThread(this, holder);
        }
        renderThread.startRendering();
    }
    public void update() {
        // While not sweeping, a monster spawns on every 28th update. While sweeping, spawning
        // pauses and scale(1.5f) is applied to each monster on every update.
        if (!sweeping) {
            spawnCounter++;
            if (spawnCounter > 27) {
                spawnCounter = 0;
                spawnSplat();
            }
        } else {
            for (Petal splash : splats) {
                splash.scale(1.5f);
            }
        }

        for (Petal splash : splats) {
            splash.update();
        }
        // Update rectangles based on current scaling
        screenRect.set(0, 0, getWidth(), getHeight());
        groundRect.set(groundX, groundY, groundX + groundWidth, groundY + groundHeight);
        broomArea.set(broomX - broomWidth / 2, broomY - broomHeight / 2, broomX + broomWidth / 2, broomY + broomHeight / 2);
        bucketRect.set(bucketX, bucketY, bucketX + bucketWidth, bucketY + bucketHeight);

        if(hintVisible) hintArrow.update();

        if (sweeping)  broom.update();
        // Taps are resolved after this update has moved the monsters, so they are tested against
        // the new bounds.
        hitSplatAtTouch();

        // Remove invisible splashes
        ListIterator<Petal> iterator = splats.listIterator();
        while (iterator.hasNext()) {
            Petal splash = iterator.next();
            if (!splash.visible) {
                iterator.remove();
            }
        }

    }

    /**
     * Events go to the single registered listener; each notify helper does nothing when none is
     * set.
     */
    public interface GameChangeListener {
        void onSplatSound();
        void onEraserSound();
        void onSweepStart();
    }
    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }

    /**
     * Returns a value from min inclusive to max exclusive. nextInt throws IllegalArgumentException
     * when max is not greater than min.
     */
    public final int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }

    public void pauseRendering() {
        renderThread.stopRendering();
    }
    /**
     * Replaces any previously registered listener rather than adding another.
     */
    public void addOnGameChangeListener(GameChangeListener listener) {
        this.gameChangeListener = listener;
    }

}
