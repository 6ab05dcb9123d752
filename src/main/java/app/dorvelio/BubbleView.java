/*
 * Runs a round of up to maxBubbles tinted bubbles on a SurfaceView and reports when the round
 * ends. Each update spawns bubbles below the bottom edge at a throttled rate, advances them, drops
 * dead ones, tests the stored touch point against each bubble and checks for completion. Touch
 * events only set or clear touchX and touchY, so popping happens in the next update.
 * resetSpawnCount lets a new round spawn after the count is used up.
 */
package app.dorvelio;

import app.main.SoundPlayer;

import game.resources.R;

import rendering.RenderThread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class BubbleView extends SurfaceView implements SurfaceHolder.Callback {

    public RenderThread renderThread;
    public ArrayList<Bubble> bubbles;
    public Bitmap bubbleBitmap;
    public Bitmap shadowBitmap;
    public Bitmap burstBitmap;
    public float touchX, touchY;
    public SoundPlayer soundPlayer;
    public int spawnCount;
    public final int maxBubbles = 20;
    public int frameCount;
    public boolean spawnStarted;
    public StatusUpdateListener statusListener;

    public interface StatusUpdateListener {
        void onComplete();
    }

    public void notifyComplete() {
        if (statusListener!=null) {
            statusListener.onComplete();
        }
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubbles = new ArrayList<>();
        soundPlayer = new SoundPlayer(context);

        //Enable bubble drawing on the surface
        SurfaceHolder surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        renderThread = new RenderThread(this, surfaceHolder);

        //Default the bubble drawing resources
        setFocusable(true);
        bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble);
        shadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_shadow);
        burstBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_burst);
    }

    public final void attachCollisionListeners() {
        //Setup pop collision listener {callback} on each bubble
        for (final Bubble bubble : bubbles) {
            // tryPop runs before this loop sets the listener, so each bubble uses the one set by
            // an earlier update; once one pops, the callback moves the touch to -1000, so later
            // bubbles and frames ignore that touch.
            bubble.tryPop(touchX, touchY);
            bubble.addOnCollisionListener(new Bubble.CollisionListener() {
                @Override
                public void onCollision() {
                    //Play the pop sound
                    soundPlayer.playSound(R.raw.bubble_pop);

                    //Default the touch location
                    touchX = -1000;
                    touchY = -1000;
                }
            });
        }
    }

    public final void trySpawnBubble() {
        //Spawn first bubble immediately
        if (bubbles.isEmpty() && spawnCount < maxBubbles) {
            spawnBubble();
            return;
        }

        //Throttle frequency of subsequent bubble creation
        frameCount++;
        // frameCount counts calls that skip the empty-list path; the 31st resets it and spawns, so
        // a non-empty screen gains at most one bubble per 31 updates.
        if (frameCount > 30) {
            frameCount = 0;

            //Check if we've hit the bubble limit
            if (spawnCount < maxBubbles)
                spawnBubble();
        }
    }

    //Add a bubble with random parameters
    public final void spawnBubble() {
        spawnStarted = true;
        spawnCount++;
        // For a view 1000 wide, size falls in 200..332 and x in 0..999; y places the bubble's top
        // one size below the bottom edge, so it rises into view.
        float size = randomInt(getWidth() / 5, getWidth() / 3);
        float x = randomInt(0, getWidth());
        float y = getHeight() + size;
        int opaque = 255;
        int tintColor = Color.argb(opaque, randomInt(0, 255), randomInt(0, 255), randomInt(0, 255));
        float riseSpeed = randomInt(getHeight() / 12, getHeight() / 8);
        // Bubbles born in the left half drift right by 0 to 2 per update, those in the right half
        // drift left.
        float driftX = x < getWidth() / 2.0F ? randomInt(0, 3) : -randomInt(0, 3);
        bubbles.add(new Bubble(x, y, size, riseSpeed, driftX, tintColor, bubbleBitmap, shadowBitmap, burstBitmap, getWidth()));
    }

    public final int randomInt(int min, int max) {
        // nextInt excludes its bound, so results run from min to max - 1; max must exceed min or
        // nextInt throws IllegalArgumentException.
        return new Random().nextInt((max - min)) + min;
    }

    public final void checkCompletion() {
        //Notify status when no bubbles remain on the screen
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("updateStatus: ").append(bubbles.size());
        stringbuilder.append(" spawn: ").append(spawnStarted);
        // trySpawnBubble refills an empty list while spawnCount is under maxBubbles, so an empty
        // list here means the count is used up; clearing spawnStarted keeps the listener from
        // firing again until spawnBubble runs.
        if (spawnStarted && bubbles.isEmpty()) {
            spawnStarted = false;
            notifyComplete();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            //Clear canvas background
            super.draw(canvas);
            // CLEAR with colour 0 wipes the surface to transparent so the previous frame's bubbles
            // vanish.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            for (Bubble bubble : bubbles)
                bubble.draw(canvas);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            //Touch screen to attempt a pop
            touchX = event.getX();
            touchY = event.getY();
        } else {
            if (action == MotionEvent.ACTION_UP) {

                //Clear the touch coordinates
                touchX = -1000;
                // -1000 lies outside every bubble's bounds, so lifting the finger stops popping;
                // moves between down and up are ignored.
                touchY = -1000;
            }
        }

        //Consume the touch event
        return true;
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // A terminated thread cannot be restarted, so a new RenderThread is built when the surface
        // returns after its loop ended.
        if (renderThread.getState().equals(Thread.State.TERMINATED)) {
            SurfaceHolder newHolder = getHolder();
            newHolder.addCallback(this);
            renderThread = new RenderThread(this, newHolder);
        }
        renderThread.startLoop();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }

    public void update() {
        trySpawnBubble();
        for (Bubble bubble : bubbles) {
            bubble.update();
        }

        //Clean up inactive bubbles
        Iterator<Bubble> iterator = bubbles.iterator();
        while (iterator.hasNext()) {
            Bubble bubble = iterator.next();
            if (!bubble.alive) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list removal inside a for-each loop would throw.
                iterator.remove();
            }
        }
        attachCollisionListeners();
        checkCompletion();
    }

    public void resume() {
        renderThread.stopLoop();
    }

    public void resetSpawnCount() {
        spawnCount = 0;
    }

    public void addOnStatusUpdateListener(StatusUpdateListener listener) {
        //Setup status update listener
        statusListener = listener;
    }

    public void setBmpBubble(Bitmap bubble) {
        bubbleBitmap = bubble;
    }

    public void setBmpShadow(Bitmap shadow) {
        shadowBitmap = shadow;
    }
}
