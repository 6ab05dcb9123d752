/*
 * Animates a burst of particles that all start at one point. Each draw paints every particle,
 * checks whether all of them have reported finishing, and queues one update pass on a two-thread
 * pool, so drawing paces the animation. When the finished count equals the particle count, phase
 * becomes 1. resetAt reuses the particles at a new point and returns to phase 0.
 */
package app.effect;

import android.graphics.Canvas;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ParticleSystem
{
    public final int poolSize = 2;
    /**
     * Incremented from a particle's kill during update, which runs while holding this object's
     * lock.
     */
    public int finishedCount = 0;
    public ExecutorService executor;
    public boolean active = true;
    public Particle[] particles;
    public int phase = 0;

    public ParticleSystem(int size, int posX, int posY)
    {

        particles = new Particle[size];
        executor = Executors.newFixedThreadPool(poolSize);
        for (int i = 0; i < particles.length; i++)
        {
            particles[i] = new Particle(posX, posY);
            // Each particle reports only once per life, so this counter tops out at
            // particles.length.
            particles[i].addOnParticleActionListener(new Particle.ParticleListener()
            {
                @Override
                public void onFinished()
                {

                    finishedCount++;
                }
            });
        }
    }

    public synchronized void update()
    {
        for (int i = 0; i < particles.length; i++)
        {

            if (particles[i] != null)
            {
                particles[i].update();

            }
        }
    }

    public void resetAt(float posX, float posY)
    {
        // Reopens the first-frame flag and the finish count before rewinding every particle.
        active = true;
        finishedCount = 0;
        for (int i = 0; i < particles.length; i++)
        {
            particles[i].reset(posX, posY);

        }
        phase = 0;
    }

    public void draw(Canvas canvas)
    {

        for (int i = 0; i < particles.length; i++)
        {

            if (particles[i] != null)
            {
                particles[i].draw(canvas);

            }
        }

        synchronized (this)
        {
            // Each kill reports only once, so after the count is cleared it stays at zero until
            // resetAt. Phase therefore remains 1.
            if(finishedCount == particles.length){
                phase = 1;
                finishedCount = 0;
            }
        }


        // active is true only until the first draw after construction or resetAt.
        if (active)
            active = false;
        // Updates keep being queued after phase 1, but dead particles ignore them.
        scheduleUpdate();
    }

    public void release()
    {
        executor.shutdown();
        executor = null;
    }

    public boolean isIdle()
    {
        return phase == 0;
    }

    public boolean isDone()
    {
        return phase == 1;
    }

    public boolean isActive()
    {
        return active;
    }

    public void restartExecutor()
    {
        executor = Executors.newFixedThreadPool(poolSize);

    }

    public void scheduleUpdate()
    {
        // Exceptions from execute are swallowed, including those caused by a shut-down or null
        // executor.
        Runnable task = null;
        try
        {

            task = new Runnable()
            {
                public void run()
                {
                    update();
                }
            };
            executor.execute(task);

        }
        catch (Exception e)
        {}
    }
}
