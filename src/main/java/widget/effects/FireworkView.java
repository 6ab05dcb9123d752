/*
 * Runs a full-screen fireworks show. startShow sets a pending flag, and the next onDraw turns it
 * into a running RocketManager and starts an endless animator that redraws every frame. Each frame
 * draws the main and a second rocket manager, restarts them on a frame counter, and draws particle
 * bursts from a ten-slot array. Touches are queued to a thread pool whose task, under the same
 * lock as onDraw, fills a free slot for each active rocket hit. reset tears the executors and
 * animator down, and startShow must run before the show can resume.
 */
package widget.effects;

import app.fireworks.FireworkAssets;
import app.main.SoundPlayer;
import app.fireworks.FireworkSettings;
import app.fireworks.ParticleSystem;
import app.fireworks.Rocket;
import app.fireworks.RocketManager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FireworkView extends View {
    public int height;
    public int width;
    public final int poolSize = 4;
    public Context context;
    /**
     * Ten slots of bursts; spawnAtTouch reuses a null slot or a finished system, and only active
     * ones are drawn.
     */
    public ParticleSystem[] petals;

    /**
     * launch sets active, which gates drawing and spawning; pending asks the next onDraw to
     * launch.
     */
    public boolean active = false;
    public int cnt = 0;
    /**
     * -1 marks no touch; the queued task reads these when it runs, so a later touch can replace
     * them first.
     */
    public float touchX = -1, touchY = -1;
    public boolean pending = false;
    public boolean updating = false;

    public RocketManager rocketManager;
    public RocketManager leftRocketManager;

    public Random random;
    public ValueAnimator anim;
    /**
     * Frames counted in onDraw between restarts of the rocket managers; initSizes recomputes it as
     * display height / 18.
     */
    public int rocketDelay = 140;
    public int style = 1;
    public ExecutorService executor;
    public SoundPlayer soundPlayer;

    public FireworkView(Context context) {
        super(context);
        this.context = context;
        random = new Random();

        // When initSizes fails, none of the fields below is set, leaving anim, executor and petals
        // null.
        if (initSizes()) {
            soundPlayer = new SoundPlayer(context);
            rocketManager = null;
            leftRocketManager = null;
            petals = new ParticleSystem[10];
            executor = Executors.newFixedThreadPool(4);

            for (ParticleSystem petal : petals) {
                petal = null;
            }

            // Periodically invalidates
            anim = ValueAnimator.ofInt(0, 10);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value never exceeds 10, so every animator frame triggers a
                    // redraw.
                    if (((Integer) animation.getAnimatedValue()).intValue() <= 10)
                        invalidate();
                }
            });

            // Sets duration of the above to 10 seconds and keeps it running
            anim.setDuration(10000);
            // -1 is ValueAnimator.INFINITE, so the 10-second cycle repeats until cancelled.
            anim.setRepeatCount(-1);
            setVisibility(GONE);
        }
    }

    public void addOnAnimationEndListener(OnAnimationEndListener listener) {
    }

    public void reset() {
        // anim doubles as the running flag: once reset has nulled it, later calls do nothing until
        // startShow rebuilds it.
        if (anim != null) {
            setVisibility(GONE);
            anim.removeAllListeners();
            anim.cancel();
            anim = null;

            pending = false;
            setVisibility(VISIBLE);

            active = false;
            touchX = -1;
            touchY = -1;

            int i = 0;
            if (petals != null) {
                while (i < petals.length) {
                    if (petals[i] != null) {
                        petals[i].shutdownExecutor();
                    }
                    i++;
                }
            }

            if (rocketManager != null) {
                rocketManager.shutdownExecutor();
            }

            if (leftRocketManager != null) {
                leftRocketManager.shutdownExecutor();
            }
            rocketManager = null;
            leftRocketManager = null;

            // After this, queueSpawn meets a null executor and its exception is swallowed, so
            // touches are ignored until startShow.
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
            onStopped();
        }
    }

    /**
     * Derives shared sizes from the display metrics, not the view size; returns false when no size
     * is known.
     */
    public final boolean initSizes() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        int viewHeight = metrics.heightPixels;
        int viewWidth = metrics.widthPixels;

        if (viewHeight == 0 && FireworkSettings.screenWidth == 0) {
            return false;
        }

        // For a 1920-pixel-tall display this is 106 frames, and the sizes below become 32, 48 and
        // 160 pixels.
        rocketDelay = viewHeight / 18;
        FireworkSettings.screenWidth = viewWidth;

        if (context != null && viewHeight == 0 && viewWidth == 0) {
            Toast.makeText(context, "Height and width is not detected!!", Toast.LENGTH_SHORT).show();
            return false;
        }

        FireworkSettings.smallSize = viewHeight / 60;
        FireworkSettings.mediumSize = viewHeight / 40;
        FireworkSettings.largeSize = viewHeight / 12;

        Drawable drawable = ContextCompat.getDrawable(context, FireworkAssets.rocketDrawables[0]);
        FireworkSettings.drawableWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        FireworkSettings.drawableHeight = intrinsicHeight;
        int intrinsicWidth = FireworkSettings.drawableWidth;

        // A drawable no taller than it is wide is fitted to a third of the display height, and a
        // taller one to half the screen width; for example, a 200x100 drawable on a 1920-tall
        // display becomes 640 wide and 320 high.
        if (intrinsicHeight <= intrinsicWidth) {
            FireworkSettings.margin = viewHeight / 36;
            FireworkSettings.drawableWidth = viewHeight / 3;
            FireworkSettings.drawableHeight = (int) (FireworkSettings.drawableWidth * ((float) intrinsicHeight / intrinsicWidth));
        } else {
            FireworkSettings.margin = FireworkSettings.screenWidth / 36;
            FireworkSettings.drawableHeight = FireworkSettings.screenWidth / 2;
            FireworkSettings.drawableWidth = (int) (FireworkSettings.drawableHeight * ((float) intrinsicWidth / intrinsicHeight));
        }
        return true;
    }

    /**
     * Synchronized with onDraw so slots do not change mid-draw. Rockets are scanned last to first.
     * Each active rocket under the touch takes the first empty or finished slot, creating a
     * size-40 system or relaunching the old one, and plays a sound; with all ten slots busy, that
     * rocket spawns nothing.
     */
    public synchronized void spawnAtTouch() {
        if (this.active) {
            this.updating = true;

            RocketManager rocketManager = this.rocketManager;
            if (rocketManager != null && rocketManager.isActive()) {
                Rocket[] rockets = this.rocketManager.getRockets();
                for (int i = rockets.length - 1; i > -1; i--) {
                    if (rockets[i].isActive() && rockets[i].hitTest(touchX, touchY)) {
                        for (int j = 0; j < petals.length; j++) {
                            ParticleSystem[] systems = petals;
                            ParticleSystem system = systems[j];
                            if (system == null) {
                                systems[j] = new ParticleSystem(context, 40, (int) touchX, (int) touchY);
                                pickRandomSound();
                                break;
                            } else if (system != null && system.isFinished()) {
                                petals[j].launchAt(touchX, touchY);
                                pickRandomSound();
                                break;
                            }
                        }
                    }
                }
            }

            // The second manager gets the same hit test, so one touch can start bursts from both.
            RocketManager leftManager = this.leftRocketManager;
            if (leftManager != null && leftManager.isActive()) {
                Rocket[] rockets = this.leftRocketManager.getRockets();
                for (int i = rockets.length - 1; i > -1; i--) {
                    if (rockets[i].isActive() && rockets[i].hitTest(touchX, touchY)) {
                        for (int j = 0; j < petals.length; j++) {
                            ParticleSystem[] systems = petals;
                            ParticleSystem system = systems[j];
                            if (system == null) {
                                systems[j] = new ParticleSystem(context, 40, (int) touchX, (int) touchY);
                                pickRandomSound();
                                break;
                            } else if (system != null && system.isFinished()) {
                                petals[j].launchAt(touchX, touchY);
                                pickRandomSound();
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Cleared even when inactive, so the flag only marks a scan in progress.
        updating = false;
    }

    /**
     * True when there is no main manager yet or once it has finished.
     */
    public boolean isIdle() {
        RocketManager rocketManager = this.rocketManager;
        return rocketManager == null || rocketManager.isFinished();
    }

    /**
     * Plays one of the first six sound ids, or on first use creates the player and plays the
     * default sound, then stores a random rocket type index in FireworkSettings; a missing Random
     * is created first.
     */
    public void pickRandomSound() {
        if (random != null) {
            SoundPlayer soundPlayer = this.soundPlayer;
            if (soundPlayer != null) {
                soundPlayer.play(FireworkAssets.soundIds[random.nextInt(6)]);
            } else if (context != null) {
                this.soundPlayer = new SoundPlayer(context);
                this.soundPlayer.play("firework_1");
            }
            FireworkSettings.rocketType = this.random.nextInt(FireworkAssets.rocketTypes.length);
            return;
        }
        this.random = new Random();

        SoundPlayer currentPlayer = this.soundPlayer;
        if (currentPlayer != null) {
            currentPlayer.play(FireworkAssets.soundIds[this.random.nextInt(6)]);
        } else if (this.context != null) {
            this.soundPlayer = new SoundPlayer(this.context);
            this.soundPlayer.play("firework_1");
        }
        FireworkSettings.rocketType = this.random.nextInt(FireworkAssets.rocketTypes.length);
    }

    /**
     * Only prepares the show: it swaps in a fresh four-thread executor, resets the child executors
     * and sets pending, and launch creates the rockets on the next onDraw.
     */
    public void startShow(int showStyle) {
        //initialise executors
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newFixedThreadPool(4);

        // reset rocket emitters
        RocketManager manager = rocketManager;
        if (manager != null) {
            manager.resetExecutor();
        }

        if (leftRocketManager != null) {
            leftRocketManager.resetExecutor();
        }

        if (petals != null) {
            int i = 0;
            while (true) {
                ParticleSystem[] systems = petals;
                if (i >= systems.length) {
                    break;
                }
                if (systems[i] != null) {
                    systems[i].resetExecutor();
                }
                i++;
            }
        }

        pending = true;
        setVisibility(VISIBLE);
        // An existing animator is cancelled and stripped of listeners instead of being rebuilt.
        if (this.anim != null) {
            anim.removeAllListeners();
            anim.cancel();
        } else {
            anim = ValueAnimator.ofInt(0, 10);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (((Integer) animation.getAnimatedValue()).intValue() <= 10) {
                        FireworkView.this.invalidate();
                    }
                }
            });
            anim.setDuration(10000);
            anim.setRepeatCount(-1);
        }
        rocketManager = null;
        leftRocketManager = null;
        active = false;
        touchX = -1;
        touchY = -1;
        style = showStyle;
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Both branches build a fresh main manager, with the argument 3, from the current view size
     * and style; onDraw calls it, after onSizeChanged has set width and height.
     */
    public final void launch() {
        RocketManager rocketManager = this.rocketManager;
        if (rocketManager == null || rocketManager.isFinished()) {
            this.rocketManager = new RocketManager(this.context, this.height, 3, this.width, this.style);
            this.active = true;
        } else {
            this.rocketManager = null;
            this.rocketManager = new RocketManager(this.context, this.height, 3, this.width, this.style);
            this.active = true;
        }
        this.pending = false;
        this.anim.start();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.pending) {
            launch();
        }

        if (this.active) {
            RocketManager rocketManager = this.rocketManager;
            if (rocketManager != null && rocketManager.isActive()) {
                this.rocketManager.draw(canvas);
            }

            RocketManager leftManager = this.leftRocketManager;
            if (leftManager != null && leftManager.isActive()) {
                this.leftRocketManager.draw(canvas);
            }

            this.cnt++;
            // Once the counter reaches rocketDelay, a missing second manager is created. If the
            // second one is still busy, the main one is reset once finished or idle, and the
            // counter restarts only then, so the check repeats each frame. Otherwise the second
            // manager is reset.
            if (this.cnt >= this.rocketDelay) {
                RocketManager nextManager = this.leftRocketManager;
                if (nextManager == null) {
                    this.cnt = 0;
                    this.leftRocketManager = new RocketManager(this.context, this.height, 3, this.width, this.style);
                } else if (!nextManager.isFinished() && !this.leftRocketManager.isIdle()) {
                    RocketManager mainManager = this.rocketManager;
                    if (mainManager != null && (mainManager.isFinished() || this.rocketManager.isIdle())) {
                        this.cnt = 0;
                        this.rocketManager.reset();
                    }
                } else {
                    this.cnt = 0;
                    this.leftRocketManager.reset();
                }
            }

            int i = 0;
            while (true) {
                ParticleSystem[] systems = this.petals;
                if (i < systems.length) {
                    ParticleSystem particleSystem = systems[i];
                    if (particleSystem != null && particleSystem.isActive()) {
                        this.petals[i].draw(canvas);
                    }
                    i++;
                } else {
                    // Returning here ends onDraw after the last slot.
                    return;
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // These view dimensions, not the display metrics, size every RocketManager.
        this.height = h;
        this.width = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The first finger and each extra finger spawn. Returning true keeps the rest of the
        // gesture coming here.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchX = motionEvent.getX();
            this.touchY = motionEvent.getY();
            // Spawning runs off the UI thread through the executor.
            queueSpawn();
        } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            this.touchX = motionEvent.getX(motionEvent.getActionIndex());
            this.touchY = motionEvent.getY(motionEvent.getActionIndex());
            queueSpawn();
        }
        return true;
    }

    public interface OnAnimationEndListener {
    }

    public void onStopped() {
    }

    /**
     * Any exception from a missing or shut-down executor is dropped, so that touch produces no
     * burst.
     */
    public void queueSpawn() {
        try {
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    FireworkView.this.spawnAtTouch();
                }
            });
        } catch (Exception e) {
        }
    }
}
