/*
 * Models one firework particle that starts at a point with random size, lifetime, velocity and
 * opaque color, then moves and fades on each update call. Each update adds the velocity to the
 * position, lowers alpha by 2 and counts age. Once alpha reaches zero or age reaches lifeSpan, the
 * particle deactivates, which fires the listener once per life. draw paints the drawable as a
 * size-by-size square at the position, and reset revives a particle at a new point while keeping
 * its velocity and size.
 */
package app.fireworks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Random;

public class Particle {
    public Random       random;
    public Context      context;
    public int          lifeSpan;
    public int          age;
    public int          state;
    public double       velocityX;
    public double       velocityY;
    public float        posX;
    public float        posY;
    public int          color;
    public int          size;

    public OnParticleActionListener particleListener = null;

    public interface OnParticleActionListener {
        public void onParticleAction();
    }

    public Drawable drawable;

    /**
     * These are computed once when the class loads, so later changes to
     * FireworkSettings.screenSize do not affect them; nextInt needs a positive bound, so
     * screenSize must be at least 80 here.
     */
    public static final int drift   = FireworkSettings.screenSize / 80;
    public static final int spread  = FireworkSettings.screenSize / 24;
    public static       int unit    = FireworkSettings.screenSize / 10;

    public Particle(Context context, float posX, float posY) {
        this.context   = context;
        this.posX      = posX;
        this.posY      = posY;

        random         = new Random();
        state          = 0;
        size           = random.nextInt(spread);
        // The divisor is 6 to 25, so with screenSize 1200 lifeSpan is 48 to 200 updates; the
        // static unit shared by all particles is overwritten with the same value.
        lifeSpan       = unit = FireworkSettings.screenSize / (random.nextInt(20) + 6);
        age            = 0;

        velocityX = (random.nextInt(drift * 2) - drift);
        velocityY = (random.nextInt(drift * 2) - drift);

        // try to confine the xy velocity to a circle sized by drift.
        if ((velocityX * velocityX) + (velocityY * velocityY) > (drift * drift)) {
            velocityX *= .7;
            velocityY *= .7;
        }

        color          = Color.argb(255, random.nextInt(255), random.nextInt(255),
                                     random.nextInt(255));
        drawable       = ContextCompat.getDrawable(context,
                         FireworkAssets.particleDrawables[FireworkSettings.particleType]);
    }

    /**
     * State 1 means dead, so repeated calls do not notify the listener again until reset sets
     * state back to 0.
     */
    public void deactivate() {
        if (state != 1)     {
            notifyListener();
            state = 1;
        }
    }

    public void draw(Canvas c) {
        int x = (int) posX;
        int y = (int) posY;
        drawable.setBounds(x, y, x + size, y + size);
        drawable.draw(c);
    }

    public void notifyListener() {
        if (particleListener != null)
            particleListener.onParticleAction();
    }

    public void reset(float posX, float posY) {
        if (context != null) {
            this.posX = posX;
            this.posY = posY;
            lifeSpan = unit = FireworkSettings.screenSize / (random.nextInt(20) + 6);
            age = 0;
            color = Color.argb(255, random.nextInt(255), random.nextInt(255),
                    random.nextInt(255));
            drawable = ContextCompat.getDrawable(context,
                    FireworkAssets.particleDrawables[FireworkSettings.particleType]);
            state = 0;
        }
    }

    public void update() {
        if (state != 1) {
            posX += velocityX;
            posY += velocityY;
            int alp  = (color >>> 24) - 2;

            // Alpha starts at 255 and drops 2 per update, so the 128th update computes -1 and ends
            // the particle even when lifeSpan is longer.
            if (alp <= 0) {
                deactivate();
            } else {
                color = (color & 0x00FFFFFF) + (alp << 24);
                age++;
            }
            if (age >= lifeSpan) {
                deactivate();
            }
        }
    }

    /**
     * Determine if the particle is still drawable and calculable.
     *
     * @return <code>true</code> if particle is still alive.
     */
    public boolean isAlive() {
        return  (state == 0) ;
    }

    public void addOnParticleActionListener(OnParticleActionListener listener) {
        this.particleListener = listener;
    }
}
