/*
 * A full-screen Android view that animates balloon layers and sets off a particle burst with a
 * sound where a touch hits one of their items. The constructor stores sprite sizes in the Screen
 * statics from the display metrics and builds an endless ValueAnimator whose updates only
 * invalidate, so each tick runs onDraw. reset(variant) arms a start that the next onDraw carries
 * out by building the primary layer and starting the animator. onDraw then draws the layers and
 * bursts, and brings in or recycles a second layer every spawnDelay frames. Touches are stored in
 * touchX/touchY and hit-tested on an executor, with the processing flag dropping new touches until
 * the test ends; stop() tears everything down, reports onFinish, and reset must run again before
 * another start.
 */
package app.particles;

import app.effect.Screen;
import app.main.SoundPlayer;
import app.effect.FallingItem;
import app.effect.BalloonSystem;
import app.effect.ColorPalette;
import app.effect.ParticleSystem;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BalloonAnimView extends View {
    public Context context;
    /**
     * Holds a single listener; addOnAnimationEndListener replaces it, and null silences both
     * callbacks.
     */
    public AnimationEndListener animationEndListener;
    /**
     * Null after stop() until reset() rebuilds it; its updates only call invalidate, so it paces
     * onDraw.
     */
    public ValueAnimator animator;
    public SoundPlayer soundPlayer;
    /**
     * Frames since the last layer spawn; onDraw stops counting at spawnDelay + 1 and sets it to 0
     * when a layer is created or reset.
     */
    public int frameCounter;
    /**
     * Set from onSizeChanged and handed to each new BalloonSystem, so it is 0 if a layer is built
     * before the first layout.
     */
    public int viewWidth;
    /**
     * True while layers and bursts are drawn and touches hit-tested; beginAnimation sets it only
     * when it builds a new primary layer.
     */
    public boolean running;
    /**
     * -1 marks no touch; reset() and stop() return both coordinates to it.
     */
    public float touchX;
    public float touchY;
    /**
     * Set on the UI thread by onTouchEvent and cleared on the executor thread by hitTestParticles;
     * while it is true, new touches are ignored.
     */
    public boolean processing;
    /**
     * Set by reset() so that the next onDraw calls beginAnimation; cleared there and by stop().
     */
    public boolean startPending;
    public BalloonSystem primaryLayer;
    public BalloonSystem secondaryLayer;
    /**
     * Five burst slots, filled lazily and reused once a burst reports isDone; with all five busy,
     * a hit makes no burst and no sound.
     */
    public ParticleSystem[] particles;
    /**
     * Created only in reset(), which replaces any earlier pool; stop() shuts it down and nulls it.
     */
    public ExecutorService executor;
    public final int threadCount;
    public Random random;
    /**
     * Frames between layer spawns; initDimensions replaces the default 140 with screen height /
     * 12, e.g. 1920 / 12 = 160.
     */
    public int spawnDelay;
    /**
     * Passed to every new BalloonSystem and changed only through reset(variant).
     */
    public int variant;

    /**
     * onStep fires from onDraw once per frame for each burst that is both isIdle and isActive;
     * onFinish fires only from stop().
     */
    public interface AnimationEndListener {

        void onStep();

        void onFinish();
    }

    public BalloonAnimView(Context context) {
        super(context);
        this.threadCount = 4;
        this.running = false;
        this.touchX = -1.0f;
        this.touchY = -1.0f;
        this.processing = false;
        this.startPending = false;
        this.random = new Random();
        this.spawnDelay = 140;
        this.variant = 1;
        this.frameCounter = 0;

        this.context = context;

        // If the display reports 0 x 0, construction stops here, leaving soundPlayer, particles
        // and animator null.
        if (!initDimensions()) {
            return;
        }

        this.soundPlayer = new SoundPlayer(context);
        this.primaryLayer = null;
        this.secondaryLayer = null;
        this.particles = new ParticleSystem[5];
        for (int i = 0; i < particles.length; i++) {
            particles[i] = null;
        }

        // With the range 0..10 the <= 10 check holds for every update, so each tick just forces a
        // redraw; the animator is started later by beginAnimation.
        animator = ValueAnimator.ofInt(0, 10);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                if (((Integer) animation.getAnimatedValue()).intValue() <= 10) {
                    invalidate();
                }
            }
        });
        animator.setDuration(10000L);
        // The endless repeat keeps frames coming until reset() or stop() cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Called from onDraw when startPending is set. A primary layer still in play is reset in
     * place, leaving running as it was; otherwise a fresh layer is built and running turns on.
     * Needs a non-null animator, which reset() ensures.
     */
    public void beginAnimation() {
        if (primaryLayer != null && !primaryLayer.isDone()) {
            primaryLayer.reset();
        } else {
            primaryLayer = new BalloonSystem(context, 3, viewWidth, variant);
            running = true;
        }
        startPending = false;
        animator.start();
    }

    /**
     * Returns false only when both metrics are zero. For each sprite type, one side is set to two
     * thirds of a screen dimension and the other follows the sprite's aspect ratio.
     */
    public boolean initDimensions() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        if (heightPixels == 0 && widthPixels == 0) {
            return false;
        }
        spawnDelay = heightPixels / 12;
        new StringBuilder().append("spawnDelay: ").append(spawnDelay);
        Screen.screenHeight = heightPixels;
        Screen.screenWidth = widthPixels;
        Screen.fullHeight = heightPixels;

        // Only the first large drawable is measured, and its intrinsic size is used for type 1.
        Drawable d = ContextCompat.getDrawable(context, ColorPalette.largeIds[0]);
        Screen.type1Width = d.getIntrinsicWidth();
        Screen.type1Height = d.getIntrinsicHeight();

        // Wide or square sprite: width becomes two thirds of screen height and height keeps the
        // ratio. E.g. screen height 1920 gives 1920 - 640 = 1280, and a 200 x 100 drawable (ratio
        // 0.5) ends at 1280 x 640.
        if (Screen.type1Height <= Screen.type1Width) {
            float aspectRatio = ((float) Screen.type1Height) / Screen.type1Width;

            // Integer division: a height of 1000 gives 1000 - 333 = 667.
            int scaledHeight = heightPixels - (heightPixels / 3);

            Screen.type1Width = scaledHeight;
            Screen.type1Height = (int) (scaledHeight * aspectRatio);
        } else {
            float aspectRatio = ((float) Screen.type1Width) / Screen.type1Height;

            int scaledWidth = widthPixels - (widthPixels / 3);


            Screen.type1Height = scaledWidth;
            Screen.type1Width = (int) (scaledWidth * aspectRatio);
        }

        // Type 2 uses the first small drawable with the same rules as type 1.
        d = ContextCompat.getDrawable(context, ColorPalette.smallIds[0]);

        Screen.type2Width = d.getIntrinsicWidth();
        Screen.type2Height = d.getIntrinsicHeight();

        if (Screen.type2Height <= Screen.type2Width) {
            float aspectRatio = ((float) Screen.type2Height) / Screen.type2Width;


            int scaledHeight = heightPixels - (heightPixels / 3);


            Screen.type2Width = scaledHeight;
            Screen.type2Height = (int) (scaledHeight * aspectRatio);
        } else {
            float aspectRatio = ((float) Screen.type2Width) / Screen.type2Height;


            int scaledWidth = widthPixels - (widthPixels / 3);


            Screen.type2Height = scaledWidth;
            Screen.type2Width = (int) (scaledWidth * aspectRatio);
        }

        // No drawable is read for type 3; the sizes already held in Screen are rescaled with the
        // test flipped, so a tall or square sprite gets its height from screen height and a wide
        // one its width from screen width.
        if (Screen.type3Width <= Screen.type3Height) {
            float aspectRatio = ((float) Screen.type3Width) / Screen.type3Height;


            int scaledHeight = heightPixels - (heightPixels / 3);

            Screen.type3Height = scaledHeight;
            Screen.type3Width = (int) (scaledHeight * aspectRatio);
        } else {
            float aspectRatio = ((float) Screen.type3Height) / Screen.type3Width;


            int scaledWidth = widthPixels - (widthPixels / 3);


            Screen.type3Width = scaledWidth;
            Screen.type3Height = (int) (scaledWidth * aspectRatio);
        }

        return true;
    }

    /**
     * Runs on an executor thread. Each layer that is present and isIdle is scanned from its last
     * item down. Every active item that onTouch accepts claims the first burst slot that is empty
     * or done, placed at the touch point, and a sound plays. processing is cleared at the end even
     * when not running, reopening touch input.
     */
    public void hitTestParticles() {
        FallingItem[] balloons;
        if (running) {
            processing = true;
            BalloonSystem layer = primaryLayer;
            if (layer != null && layer.isIdle()) {
                balloons = layer.getBalloons();
                int i = balloons.length - 1;
                while (i > -1) {
                    // The scan leaves an item only once isActive or onTouch turns false for it.
                    if (balloons[i].isActive() && balloons[i].onTouch(touchX, touchY)) {
                        int j = 0;
                        while (true) {
                            if (j >= particles.length) {
                                break;
                            } else if (particles[j] == null) {
                                // Empty slot: a system is built with 30 and the touch point
                                // truncated to int.
                                particles[j] = new ParticleSystem(30, (int) touchX, (int) touchY);
                                playRandomSound();
                                break;
                            } else if (particles[j] != null && particles[j].isDone()) {
                                // A finished slot is reused in place rather than allocating a new
                                // system.
                                particles[j].resetAt(touchX, touchY);
                                playRandomSound();
                                break;
                            } else {
                                j++;
                            }
                        }
                        // the same index is tested again after a hit
                        continue;
                    }
                    i--;
                }
            }
            layer = secondaryLayer;
            // The second layer is hit-tested the same way, after the first.
            if (layer != null && layer.isIdle()) {
                balloons = layer.getBalloons();
                int i = balloons.length - 1;
                while (i > -1) {
                    if (balloons[i].isActive() && balloons[i].onTouch(touchX, touchY)) {
                        int j = 0;
                        while (true) {
                            if (j >= particles.length) {
                                break;
                            } else if (particles[j] == null) {
                                particles[j] = new ParticleSystem(30, (int) touchX, (int) touchY);
                                playRandomSound();
                                break;
                            } else if (particles[j] != null && particles[j].isDone()) {
                                particles[j].resetAt(touchX, touchY);
                                playRandomSound();
                                break;
                            } else {
                                j++;
                            }
                        }
                        continue;
                    }
                    i--;
                }
            }
        }
        processing = false;
    }

    /**
     * Reads only the primary layer: true when it is absent or reports done.
     */
    public boolean isLayerFinished() {
        if (primaryLayer == null || primaryLayer.isDone()) {
            return true;
        }
        return false;
    }

    public void notifyStep() {
        if (animationEndListener != null) {
            animationEndListener.onStep();
        }
    }

    public void notifyFinish() {
        if (animationEndListener != null) {
            animationEndListener.onFinish();
        }
    }

    /**
     * Prepares a new run of the given variant: the work pools are renewed, layers and touch are
     * cleared, and the requested redraw lets onDraw call beginAnimation.
     */
    public void reset(int variant) {
        startPending = true;
        if (executor != null) {
            executor.shutdown();
        }
        // A shut-down executor rejects new tasks, so a fresh four-thread pool takes its place.
        executor = Executors.newFixedThreadPool(4);

        // Layers are restarted here and then dropped below, while the burst slots keep their
        // systems for reuse.
        if (primaryLayer != null) {
            primaryLayer.restartExecutor();
        }
        if (secondaryLayer != null) {
            secondaryLayer.restartExecutor();
        }
        if (particles != null) {
            for (int j = 0; j < particles.length; j++) {
                if (particles[j] != null) {
                    particles[j].restartExecutor();
                }
            }
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        } else {
            animator = ValueAnimator.ofInt(0, 10);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                public void onAnimationUpdate(ValueAnimator animation) {
                    if (((Integer) animation.getAnimatedValue()).intValue() <= 10) {
                        invalidate();
                    }
                }
            });
            animator.setDuration(10000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        running = false;
        touchX = -1.0f;
        touchY = -1.0f;
        primaryLayer = null;
        secondaryLayer = null;
        this.variant = variant;
        // Triggers the onDraw that sees startPending.
        invalidate();
    }

    /**
     * Apart from clearing running, does nothing once the animator is null, so calls after the
     * first have no further effect.
     */
    public void stop() {
        running = false;
        if (animator != null) {
            setVisibility(View.GONE);
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
            startPending = false;
            setVisibility(View.VISIBLE);
            touchX = -1.0f;
            touchY = -1.0f;
            // Each burst and layer is released before the layer references are dropped.
            if (particles != null) {
                for (int i = 0; i < particles.length; i++) {
                    if (particles[i] != null) {
                        particles[i].release();
                    }
                }
            }
            if (primaryLayer != null) {
                primaryLayer.release();
            }
            if (secondaryLayer != null) {
                secondaryLayer.release();
            }
            primaryLayer = null;
            secondaryLayer = null;
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
            // The listener hears onFinish only from here.
            notifyFinish();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startPending) {
            beginAnimation();
        }
        if (running) {
            if (primaryLayer != null && primaryLayer.isIdle()) {
                primaryLayer.draw(canvas);
            }
            if (secondaryLayer != null && secondaryLayer.isIdle()) {
                secondaryLayer.draw(canvas);
            }
            // E.g. spawnDelay 160: counting from 0, this first passes on the 161st frame and
            // builds the second layer; later passes come 160 frames apart, since the counter is
            // set to 0 and incremented in the same frame. Order: create the second layer, else
            // recycle it if done or ready, else recycle the primary; if none applies, the counter
            // waits at its cap.
            if (frameCounter >= spawnDelay) {
                if (secondaryLayer == null) {
                    frameCounter = 0;
                    secondaryLayer = new BalloonSystem(context, 3, viewWidth, variant);
                } else if (secondaryLayer.isDone() || secondaryLayer.isReady()) {
                    frameCounter = 0;
                    secondaryLayer.reset();
                } else if (primaryLayer != null && (primaryLayer.isDone() || primaryLayer.isReady()))
                {
                    frameCounter = 0;
                    primaryLayer.reset();
                }
            }
            for (int i = 0; i < particles.length; i++) {
                if (particles[i] != null && particles[i].isIdle()) {
                    if (particles[i].isActive()) {
                        notifyStep();
                    }
                    particles[i].draw(canvas);
                }
            }
        }
        // Counting halts at spawnDelay + 1 while no layer is free, and it also runs when not
        // running.
        if (frameCounter <= spawnDelay) {
            frameCounter++;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width is kept; layers receive it when they are created.
        viewWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // processing is set before scheduling, so taps that arrive while a hit test runs are
        // dropped rather than queued.
        if (!processing) {
            // ACTION_DOWN is the first finger and ACTION_POINTER_DOWN each further finger.
            // Further fingers are read at their own pointer index.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
                processing = true;
                scheduleHitTest();
            } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                touchX = event.getX(event.getActionIndex());
                touchY = event.getY(event.getActionIndex());
                processing = true;
                scheduleHitTest();
            }
        }
        return true;
    }

    public void playRandomSound() {
        // nextInt(2) yields 0 or 1, so only the first two sound ids are used.
        soundPlayer.play(ColorPalette.popSoundIds[random.nextInt(2)]);
    }

    /**
     * The executor is only created in reset(), so touches before that throw on the null executor
     * and are dropped by the catch.
     */
    public void scheduleHitTest() {
        // Any failure to queue the task, including rejection by a shut-down pool, clears
        // processing so that later touches are not blocked.
        try {
            executor.execute(new Runnable() {
                public void run() {
                    hitTestParticles();
                }
            });
        } catch (Exception e) {
            processing = false;
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void addOnAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

}
