/*
 * Runs one burst of particles. launchAt resets every particle to a point and switches the system
 * on. Each draw paints the live particles, then either queues a movement step on a two-thread pool
 * or, once every particle has called back through its listener, switches the system off.
 * finishedCount is the state shared between those callbacks and draw.
 */
package app.fireworks;

import android.content.Context;
import android.graphics.Canvas;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ParticleSystem {

    public final int threadCount = 2;
    public ExecutorService executor = Executors.newFixedThreadPool(threadCount);
    public int finishedCount = 0;
    public int status = 0; //0 = on, 1 = off
    public Particle[] particles;

    public ParticleSystem(Context context, int size, float pixelDensity, float width) {
        particles = new Particle[size];
        for (int i = 0; i < particles.length; i++) {
            particles[i] = new Particle(context, pixelDensity, width);
            particles[i].addOnParticleActionListener(new Particle.OnParticleActionListener() {
                @Override
                public void onParticleAction() {
                    finishedCount++;
                }
            });
        }
    }

    public void shutdownExecutor() {
        executor.shutdown();
        executor = null;
    }

    public void resetExecutor() {
        executor = Executors.newFixedThreadPool(threadCount);
    }

    public void launchAt(float x, float y) {
        finishedCount = 0;
        for (int i = 0; i < particles.length; i++) {
            particles[i].reset(x, y);
        }
        status = 0;
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < particles.length; i++) {
            if (particles[i] != null && particles[i].isAlive())
                particles[i].draw(canvas);
        }

        // The count is cleared here and in launchAt, so a burst of 50 particles ends on the draw
        // that follows the 50th listener call.
        if (finishedCount == particles.length) {
            status = 1;
            finishedCount = 0;
        } else {
            updateAsync();
        }
    }

    public synchronized void update() {
        for (int i = 0; i < particles.length; i++) {
            if (particles[i] != null)
                particles[i].update();
        }
    }

    /**
     * update is synchronized, so two queued steps never move the particles at once. If the
     * executor is null after shutdownExecutor, or already shut down, the exception is swallowed
     * and that step is skipped until resetExecutor runs.
     */
    public void updateAsync() {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    update();
                }
            });
        } catch (Exception e) {
        }
    }

    public boolean isActive() {
        return status == 0;
    }

    public boolean isFinished() {
        return status == 1;
    }
}
