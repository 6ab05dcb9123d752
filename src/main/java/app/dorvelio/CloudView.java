package app.dorvelio;

import game.resources.R;

import rendering.ParticleBounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Surface view with its own drawing thread. It draws the sky, a ground strip and clouds drifting
 * sideways.
 */
public class CloudView extends SurfaceView implements Runnable {
    public Canvas drawCanvas;
    public SurfaceHolder surfaceHolder = getHolder();
    public Bitmap singleCloudBitmap;
    public Bitmap groupCloudBitmap;
    public RectF screenRect;
    public RectF destRect;
    public Paint paint;
    public Thread thread = null;
    public float groundHeight, viewWidth;
    public volatile boolean running = false;
    public ArrayList<ParticleBounds> clouds = new ArrayList<>();
    public int spawnCounter;

    public CloudView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadResources();
    }

    //Stops the drawing thread and waits for it to finish
    public void stop() {
        // The loop exits after its current frame. join is retried on interrupt until the thread
        // has really ended. start2 must have run first so that thread is set.
        running = false;
        while (true)
            try {
                thread.join();
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        thread = null;
    }

    //Starts the drawing thread
    public void start2() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    public final void removeOffscreenClouds() {
        //Remove clouds that are offscreen when invisible
        Iterator<ParticleBounds> iterator = clouds.iterator();
        while (iterator.hasNext()) {
            ParticleBounds cloudSprite = iterator.next();

            //Remove right side clouds
            if (cloudSprite.left > getWidth() && cloudSprite.extra > 0) {
                iterator.remove();
            }

            //Remove left side clouds
            if (cloudSprite.left + cloudSprite.bottom < 0 && cloudSprite.extra < 0) {
                iterator.remove();
            }
        }
    }

    public final void trySpawnCloud() {
        spawnCounter++;

        //Spawn first cloud immediately
        if (clouds.isEmpty()) {
            spawnCounter=0;
            spawnCloud();
            return;
        }

        //Spawn a new cloud periodically
        //Throttle this as per the new spawnCounter
        //Throttle the max number of clouds to be floating on screen
        if (spawnCounter > 150 && clouds.size() < 6) {
            spawnCounter=0;
            spawnCloud();
        }
    }

    public final void loadResources() {
        singleCloudBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cloud_single);
        groupCloudBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cloud_group);

        destRect = new RectF();
        screenRect = new RectF();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    public final void drawClouds(Canvas canvas) {
        //Draw the next movement of each cloud
        for (ParticleBounds cloudSprite : clouds) {
            cloudSprite.left += cloudSprite.getExtra();
            destRect.set(cloudSprite.getLeft(), cloudSprite.getTop(), cloudSprite.getLeft() + cloudSprite.getBottom(), cloudSprite.getTop() + cloudSprite.getRight());
            canvas.drawBitmap(singleCloudBitmap, null, destRect, paint);
        }
    }

    public final void spawnCloud() {
        //Create a cloud on either the left or right with randomized non -zero horizontal movement
        float top = randomInt(0, (int) (getHeight() - groundHeight));
        float width = randomInt(Math.round((float) getWidth() / 3), Math.round((float) getWidth() / 2));
        // Keeps the bitmap's aspect ratio. For example, a 400x200 bitmap and a width of 300 give a
        // height of 150.
        float height = width / ((float) singleCloudBitmap.getWidth() / singleCloudBitmap.getHeight());
        float left;
        int extra;
        // randomInt(0, 2) yields 0 or 1, an even choice of side. The speed is 2 or 3 pixels per
        // frame toward the screen.
        if (randomInt(0, 2) != 0) {
            left = getWidth() + width;
            extra = -randomInt(2, 4);
        } else {
            left = -width;
            extra = randomInt(2, 4);
        }
        clouds.add(new ParticleBounds(left, top, height, width, extra));
    }

    public final int randomInt(int min, int max) {
        return new Random().nextInt((max - min)) + min;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //Calculate the size of the ground for cloud placement
        float ratio = (float) groupCloudBitmap.getWidth() / groupCloudBitmap.getHeight();
        viewWidth = w;
        groundHeight = viewWidth / ratio;
    }

    @Override
    public void run() {
        //Drawing loop for the feature if the surface is available
        while (running) {
            try {
                if (surfaceHolder.getSurface().isValid()) {
                    //Lock drawCanvas
                    drawCanvas = surfaceHolder.lockCanvas();

                    //Set sky background color
                    drawCanvas.drawColor(getResources().getColor(R.color.colorSky));

                    //Draw ground
                    screenRect.set(0, getHeight() - groundHeight, getWidth(), getHeight());
                    // Ground is drawn before the clouds, so clouds pass over it.
                    drawCanvas.drawBitmap(groupCloudBitmap, null, screenRect, paint);

                    //Create clouds
                    trySpawnCloud();

                    //Animate clouds
                    drawClouds(drawCanvas);

                    //Remove offscreen clouds
                    removeOffscreenClouds();
                }
            } catch (Exception e) {
                // A failed frame is skipped and the loop goes on while running stays true.
                e.printStackTrace();
            } finally {
                if (drawCanvas != null) {
                    //Unlock drawCanvas to initiate the draw
                    Canvas lockedCanvas = drawCanvas;
                    drawCanvas = null;
                    surfaceHolder.unlockCanvasAndPost(lockedCanvas);
                }
            }
        }
    }
}
