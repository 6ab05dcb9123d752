/*
 * Spawns a set of particles at one point and steps them together. drawAll draws every particle,
 * then updates them, recounting how many are still not done. The burst is finished when that count
 * reaches zero.
 */
package app.balloon;

import android.graphics.Canvas;

public class ParticleBurst
{
    public Particle[] particles;
    public int particleCount;
    public int aliveCount = 0;

    public ParticleBurst(int count, int x, int y)
    {
        String msg = "ParticleBurst created at " + x + "," + y;

        particles = new Particle[count];
        for (int i = 0; i < particles.length; i++)
        {
            particles[i] = new Particle(x, y);
        }
        particleCount = count;
        // Starts alive at count, so a burst of 0 particles reports finished at once.
        aliveCount = count;
    }

    public void drawAll(Canvas canvas)
    {
        for (int i = 0; i < particles.length; i++)
        {
            if (particles[i] != null)
            {
                particles[i].draw(canvas);
            }
        }

        this.updateAll();
    }

    public void updateAll()
    {
        // Recounted from zero on each pass, so the value reflects only the latest update.
        aliveCount = 0;
        for (int i = 0; i < particles.length; i++)
        {
            if (particles[i] != null)
            {
                particles[i].update();
                if (particles[i].done != 1)
                {
                    aliveCount++;
                }
            }
        }
    }

    public boolean isFinished()
    {
        return (aliveCount == 0);
    }
}
