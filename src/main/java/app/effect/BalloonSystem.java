/*
 * Runs one round of falling items. The constructor fills a fixed array, giving each item one of
 * eight fractions of the screen width chosen at random, and attaches a listener that counts pops.
 * Each draw paints the active items and, until every item has popped, queues one update3 pass on a
 * two-thread pool, so drawing paces the movement. When the pop count reaches the array length,
 * phase goes from 0 to 1 and ready becomes true. reset re-rolls the sizes and returns to phase 0.
 * After release, restartExecutor must run before updates can happen again.
 */
package app.effect;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BalloonSystem
{
    public FallingItem[] balloons;
    public Random random;
    /**
     * Pop count for the current round, guarded by this object's monitor and compared against
     * balloons.length in draw.
     */
    public int popped = 0;
    public final int poolSize = 2;
    public int offset = 0;
    public ExecutorService executor;
    /**
     * 0 while a round is running or idle, 1 once every item has popped.
     */
    public int phase;
    /**
     * Last random choice, 0 to 7, which selects the width divisor.
     */
    public int lastType;
    public int width;
    /**
     * Set false while a round is being drawn and true after the round ends or after reset.
     */
    public boolean ready = true;

    public BalloonSystem(Context context, int size,int width, int height)
    {
        
        random = new Random();
        offset = random.nextInt(100);
        executor = Executors.newFixedThreadPool(poolSize);
        phase = 0;

        balloons = new FallingItem[size];
        this.width = width;
        for (int i = 0; i < balloons.length; i++)
        {
            // Integer division picks the size. For example, with width 1080, a lastType of 3 gives
            // 1080 / 6 = 180.
            lastType = random.nextInt(8);
            switch (lastType)
            {
                case 0:
                    balloons[i] = new FallingItem(context, (width / 4),height);
                    break;
                
                case 1:
                    balloons[i] = new FallingItem(context, (width / 2),height);
                    break;
                
                case 2:
                    balloons[i] = new FallingItem(context, (width / 3),height);
                    break;
                
                case 3:
                    balloons[i] = new FallingItem(context, (width / 6), height);
                    break;
                    
                case 4:
                    balloons[i] = new FallingItem(context, (width / 7), height);
                    break;
                    
                case 5:
                    balloons[i] = new FallingItem(context, (width / 5), height);
                    break;
                    
                case 6:
                    balloons[i] = new FallingItem(context, (width / 8), height);
                    break;
                    
                case 7:
                    balloons[i] = new FallingItem(context, (width / 9), height);
                    break;
            }

            balloons[i].addOnBalloonActionListener(new FallingItem.OnPopListener()
            {
                @Override
                public void onPop()
                {
                    // Locks the same monitor as the synchronized draw, reset and update3, so an
                    // increment cannot interleave with draw's end-of-round check or with reset's
                    // zeroing.
                    synchronized (BalloonSystem.this)
                    {
                        popped++;
                    }
                }
            });
        }
    }

    public void release()
    {
        executor.shutdown();
        executor = null;
    }

    /**
     * Holds this object's lock, so a queued update3 waits until the drawing pass has finished.
     */
    public synchronized void draw(Canvas canvas)
    {
        ready = false;
        for (int i = 0; i < balloons.length; i++)
        {
            if (balloons[i] != null && balloons[i].isActive())
            {
                balloons[i].draw(canvas);
            }
        }

        // all balloons popped: the round is over
        if (popped >= balloons.length)
        {
            // Going to phase 1 schedules no further update, so the items stay still until reset.
            phase = 1;
            popped = 0;

            ready = true;
        }
        else
        {
            // Queues exactly one update per frame.
            scheduleUpdate();
        }
    }

    /**
     * Reuses the existing items instead of allocating new ones, re-rolling each item's width
     * divisor just as the constructor does.
     */
    public synchronized void reset()
    {
        popped = 0;
        ready = true;

        for (int i = 0; i < balloons.length; i++)
        {
            lastType = random.nextInt(8);
            switch (lastType)
            {
                case 0:
                    balloons[i].reset((width / 4));
                    break;

                case 1:
                    balloons[i].reset((width / 2));
                    break;

                case 2:
                    balloons[i].reset((width / 3));
                    break;

                case 3:
                    balloons[i].reset((width / 6));
                    break;

                case 4:
                    balloons[i].reset((width / 7));
                    break;

                case 5:
                    balloons[i].reset((width / 5));
                    break;

                case 6:
                    balloons[i].reset((width / 8));
                    break;

                case 7:
                    balloons[i].reset((width / 9));
                    break;
            }
        }

        phase = 0;
    }

    /**
     * Advances only non-null, active items.
     */
    public synchronized void update3()
    {
        for (int i = 0; i < balloons.length; i++)
        {
            if (balloons[i] != null && balloons[i].isActive()){
                balloons[i].update();
            }

        }
    }

    public  FallingItem[] getBalloons()
    {
        return balloons;
    }

    public boolean isIdle()
    {
        return phase == 0;
    }

    public boolean isDone()
    {
        return phase == 1;
    }

    public boolean isReady()
    {
        return ready;
    }

    public void scheduleUpdate()
    {
        // Any exception from execute is swallowed, and that frame's update is skipped. This
        // includes a rejection after shutdown and the null executor left by release.
        Runnable task = null;
        try
        {

            task = new Runnable()
            {
                public void run()
                {
                    update3();
                }
            };
            executor.execute(task);

        }
        catch (Exception e)
        {}
    }

    public void restartExecutor()
    {
        // Gives scheduleUpdate a working pool again after release has nulled the executor.
        executor = Executors.newFixedThreadPool(poolSize);

    }

}
