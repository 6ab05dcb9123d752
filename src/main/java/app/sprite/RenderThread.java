/*
 * Runs a game loop for a SplashView2 on its own thread at about 30 updates per second. Each pass
 * locks the surface canvas, updates and draws the view while holding the holder's lock, posts the
 * canvas, and sleeps until the next 1/30 s slot. When it falls behind, it runs extra updates
 * without drawing. Once a second it records update and draw rates and restarts its timing. After
 * stopRendering the outer loop keeps the thread alive, so startRendering can resume the loop.
 */
package app.sprite;

import app.monster.splash.SplashView2;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

public class RenderThread extends Thread {

    public volatile boolean running = false;
    public SplashView2 gameView;
    public SurfaceHolder holder;

    public double updatesPerSecond;
    public double drawsPerSecond;

    public RenderThread(SplashView2 gameView, SurfaceHolder holder) {
        this.gameView = gameView;
        this.holder = holder;
        // A transparent format lets whatever lies behind the surface show where the view draws
        // nothing.
        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    public void startRendering() {
        running = true;
        // A thread can be started only once, so later calls only set the flag again.
        if (getState() == State.NEW) start();
    }

    public void stopRendering() {
        running = false;
    }

    @Override
    public void run() {
        super.run();

        long startTime = System.currentTimeMillis();
        Canvas c = null;
        long sleepTime = 0;
        while (true) {
            int frames = 0;
            int updateCount = 0;
            startTime = System.currentTimeMillis();
            while (running) {
                try {
                    c = holder.lockCanvas();
                    synchronized (holder) {
                        gameView.update();
                        updateCount++;
                        gameView.draw(c);
                    }
                    // If lockCanvas returned null, the view is still updated, but no frame is
                    // posted or counted.
                    if (c != null) {
                        holder.unlockCanvasAndPost(c);
                        frames++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The canvas is unlocked here as well, so a failure in update or draw does not
                    // leave it locked for the next lockCanvas.
                    if (c != null) {
                        try {
                            holder.unlockCanvasAndPost(c);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                // The n-th update is due at n × 33.3 ms. After 10 updates at 300 ms it sleeps 33
                // ms, but at 350 ms the sleep time is negative.
                sleepTime = (long) ((1000.0 / 30.0) * updateCount - (System.currentTimeMillis() - startTime));
                if (sleepTime > 0) {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Catch-up stops once the schedule is met again. At 350 ms with 10 updates, one
                // extra update moves the due time to 366 ms.
                while (sleepTime < 0 && updateCount < 59) {  // сколько дополнительных кадров сделать
                    gameView.update();
                    updateCount++;
                    sleepTime = (long) ((1000.0 / 30.0) * updateCount - (System.currentTimeMillis() - startTime));
                }
                long elapsedTime = (System.currentTimeMillis() - startTime);
                if (elapsedTime >= 1000) {
                    // For example, 30 updates in 1000 ms gives 30.0, and the break restarts the
                    // outer loop with both counters at zero.
                    updatesPerSecond = updateCount / (1E-3 * elapsedTime);
                    drawsPerSecond = frames / (1E-3 * elapsedTime);
                    startTime = System.currentTimeMillis();
                    break;
                }
            }
        }
    }
}
