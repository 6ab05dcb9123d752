/*
 * Owns a fixed set of rockets, starts each at a third or a half of baseSize chosen at random, and
 * counts explosions through each rocket's listener. draw paints the active rockets under the
 * manager's lock. It then marks the set finished and idle once every rocket has exploded, or else
 * queues update2 on a two-thread pool. reset relaunches every rocket and switches the set back on.
 * After shutdownExecutor, movement steps are dropped until resetExecutor runs.
 */
package app.fireworks;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RocketManager {

    public Rocket[] rockets;
    public int rocketTotal;
    public int explodedCount = 0;
    public int state = 0;
    public boolean idle = true;

    public int baseSize;

    public Random random = new Random();
    public final int poolSize = 2;
    public ExecutorService executor = Executors.newFixedThreadPool(poolSize);

    public int lastType = 1;

    public RocketManager(Context context, int startingPoint, int size, int baseSize, int level) {
        this.baseSize = baseSize;
        state = 0;
        rockets = new Rocket[size];

        for (int i = 0; i < rockets.length; i++) {
            // Types 0 and 3 give baseSize/3, and types 1 and 2 give baseSize/2, so the two
            // positions are equally likely. With 1080 they are 360 or 540, before Rocket shifts
            // them by a third of the screen.
            lastType = random.nextInt(4);
            if (lastType == 0) {
                rockets[i] = new Rocket(context, startingPoint, baseSize / 3, level);
            } else if (lastType == 1) {
                rockets[i] = new Rocket(context, startingPoint, baseSize / 2, level);
            } else if (lastType == 2) {
                rockets[i] = new Rocket(context, startingPoint, baseSize / 2, level);
            } else if (lastType == 3) {
                rockets[i] = new Rocket(context, startingPoint, baseSize / 3, level);
            }
            rockets[i].addOnRocektActionListener(new Rocket.OnRocketActionListener() {
                @Override
                public void onRocketExploded() {
                    explodedCount++;
                }
            });
        }
        rocketTotal = size;
    }

    public void shutdownExecutor() {
        executor.shutdown();
        executor = null;
    }

    public void resetExecutor() {
        executor = Executors.newFixedThreadPool(poolSize);
    }

    public void reset() {
        explodedCount = 0;
        idle = true;
        for (int i = 0; i < rockets.length; i++) {
            lastType = random.nextInt(4);
            if (lastType == 0) {
                rockets[i].reset(baseSize / 3);
            } else if (lastType == 1) {
                rockets[i].reset(baseSize / 2);
            } else if (lastType == 2) {
                rockets[i].reset(baseSize / 2);
            } else if (lastType == 3) {
                rockets[i].reset(baseSize / 3);
            }
        }
        state = 0;
    }

    public void draw(Canvas canvas) {
        // idle is false from the start of any draw until the set finishes or is reset.
        idle = false;
        // draw and the synchronized update2 share this lock, so painting never overlaps a movement
        // step.
        synchronized (this) {
            for (int i = 0; i < rockets.length; i++) {
                if (rockets[i] != null && rockets[i].isActive()) {
                    rockets[i].draw(canvas);
                }
            }
        }

        // With 6 rockets, the sixth explosion makes the next draw mark the set finished and clear
        // the counter, and it stays finished until reset.
        if (explodedCount >= rockets.length) {  // все бомбы взорвались
            state = 1; // отключить
            explodedCount = 0;
            idle = true;
        } else {
            updateAsync();
        }
    }

    public synchronized void update2() {
        for (int i = 0; i < rockets.length; i++) {
            if (rockets[i] != null && rockets[i].isActive())
                rockets[i].update();
        }
    }

    public Rocket[] getRockets() {
        return rockets;
    }

    /**
     * If the executor is null or shut down, the exception is swallowed and the rockets do not move
     * that frame.
     */
    public void updateAsync() {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    update2();
                }
            });
        } catch (Exception e) {
        }
    }

    public boolean isActive() {
        return state == 0;
    }

    public boolean isFinished() {
        return state == 1;
    }

    public boolean isIdle() {
        return idle;
    }
}
