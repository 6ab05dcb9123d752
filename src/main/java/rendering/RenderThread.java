/*
 * Runs a render loop on its own thread. While running is set, it locks the holder's canvas,
 * updates and draws the view, and posts the frame, aiming at 60 updates per second. When ahead of
 * schedule it sleeps; when behind it runs extra updates without drawing. About once a second it
 * stores updates and frames per elapsed second and starts a new window. startLoop starts the
 * thread on first use, stopLoop pauses it, and the thread itself never exits.
 */
package rendering;

import app.dorvelio.BubbleView;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

/**
 * For creating a dedicated <code>Thread</code> for the game loop.
 */
public class RenderThread extends Thread    {
    
    public BubbleView           view;
    public SurfaceHolder        holder;
    /**
     * Volatile so that a startLoop or stopLoop call made on another thread is seen by the loop.
     */
    public volatile boolean     running = false;
    public double               updatesPerSecond;
    public double               drawsPerSecond;

    /**
     * Initialise an instance with a view and surface holder.
     * 
     * @param view  the view that relies on the loop.
     * @param holder  the <code>SurfaceHolder</code> that manages the canvas.
     * 
     */
    public RenderThread(BubbleView view, SurfaceHolder holder)  {
        this.view    = view;
        this.holder  = holder;
        holder.setFormat(PixelFormat.TRANSPARENT);
    }
    
    public void startLoop()  {
        running = true;
        // A Thread can be started only once, so later calls just set running and let the idle
        // outer loop resume.
        if (this.getState() == State.NEW) {
            this.start(); 
        } 
    }

    @Override
    public void run()   {
        super.run();
        long    updateDrawStart = 0;
        long    elapsed         = 0;
        long    lastFpsCheck    = System.currentTimeMillis();
        Canvas  canvas          = null;

        // The thread never ends; while stopped it keeps spinning so the loop can be resumed.
        while (true) {
            int     frames          = 0;
            int     updates         = 0;
            lastFpsCheck = System.currentTimeMillis();
            while (this.running)    {

                try {
                    canvas = holder.lockCanvas();
                    synchronized (holder)   {
                        view.update();
                        updates++;
                        view.draw(canvas);
                    } 
                    if(canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                        frames++;
                    }   
                } catch (Exception e)   {
                    e.printStackTrace();
                    if(canvas != null) {
                        try {
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Exception e1)  {
                            e1.printStackTrace();
                        }
                    }
                }
                // Milliseconds until the next update is due: with 30 updates the target is 500 ms,
                // so 480 ms elapsed gives a 20 ms sleep.
                updateDrawStart = (long) ((updates*(1000/60D)) - (System.currentTimeMillis() -
                        lastFpsCheck));
                if (updateDrawStart > 0) {
                    try {
                        Thread.sleep(updateDrawStart);
                    } catch (InterruptedException e)    {
                        e.printStackTrace();
                    }
                }
                // When behind schedule, updates run without drawing until caught up, stopping once
                // the window's count reaches 59.
                while (updateDrawStart < 0 && updates < 59) {
                    view.update();
                    updates++;
                    updateDrawStart = (long) ((updates*(1000/60D)) - (System.currentTimeMillis() -
                            lastFpsCheck));
                }
                //calculate the updates per second and draws per second.
                elapsed = System.currentTimeMillis() - lastFpsCheck;
                // With 58 frames over 1016 ms, drawsPerSecond is about 57.1; break returns to the
                // outer loop, which zeros the counters for the next window.
                if (elapsed >= 1000) {
                    updatesPerSecond = updates / (0.001D * elapsed);
                    drawsPerSecond = frames / (0.001D * elapsed);
                    lastFpsCheck = System.currentTimeMillis();
                    break;
                }
            }
        }
    }

    public void stopLoop()  {this.running = false;}
}
