/*
 * A single dot that starts at a point with a random radius, velocity and palette colour. Each
 * update moves it and lowers its alpha by 2 until it is transparent or its age reaches its
 * lifetime. kill then marks it finished and notifies its one listener; reset reuses the object at
 * a new point.
 */
package app.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Particle
{
    public float posX, posY;
    public int lifetime;
    public float radius,startRadius;
    public Paint paint;
    public int color;
    public double velocityX, velocityY;
    public int state;
    /**
     * Static and shared by all particles, and overwritten by every construction and reset.
     */
    public static int sizeUnit = Screen.screenHeight / 10;
    public int age;
    public Random random;
    /**
     * Exclusive upper bound of the random radius; draw uses half of it.
     */
    public static final int spread = Screen.screenHeight/24;
    /**
     * Bounds each velocity component to the range from -drift up to drift - 1.
     */
    public static final int drift = Screen.screenHeight/80;
    public ParticleListener listener = null;

    public synchronized void kill()
    {
        // Because of the state guard, the listener fires only once per life however often kill is
        // called.
        if (state != 1)
        {
            notifyListener();
            state = 1;
        }
        
    }
    
    public Particle(int posX, int posY)
    {
        this.posX = posX;
        this.posY = posY;
        random = new Random();
        state = 0;
        radius = random.nextInt(spread);
        startRadius = radius;
        // the shared size unit is re-rolled for every particle
        lifetime = sizeUnit = Screen.screenHeight / (6 + random.nextInt(20));
        age = 0;
        velocityX = random.nextInt(2 * drift) - drift;
        velocityY = random.nextInt(2 * drift) - drift;
        // For example, with screenHeight 1600, drift is 20. A roll of (19, 19) gives 722 > 400, so
        // both components are scaled to 13.3.
        if (velocityX * velocityX + velocityY * velocityY > drift * drift)
        {
            velocityX *= 0.7;
            velocityY *= 0.7;
        }
        color = ColorPalette.colors[random.nextInt(8)];
        paint = new Paint();
        paint.setColor(color);
    }

    public void draw(Canvas canvas)
    {
        if (state == 0)
        {
            // Re-applies the colour, whose alpha bits update has been lowering.
            paint.setColor(color);
            canvas.drawCircle(posX, posY, radius / 2, paint);           
        }
    }

    public void addOnParticleActionListener(ParticleListener listener)
    {
        this.listener = listener;
    }

    public void notifyListener()
    {

        if (listener != null)
            listener.onFinished();
    }

    public interface ParticleListener
    {
        void onFinished();
    }

    /**
     * Velocity is not re-rolled, so a reused particle keeps its old direction. Setting state back
     * to 0 makes it draw and update again.
     */
    public void reset(float posX, float posY)
    {
        this.posX = posX;
        this.posY = posY;
        
        radius = random.nextInt(spread);
        startRadius = radius;
        lifetime = sizeUnit = Screen.screenHeight / (6 + random.nextInt(20));
        age = 0;
        color = ColorPalette.colors[random.nextInt(8)];
        paint.setColor(color);

        state = 0;
    }

    public void update()
    {
        if (state != 1)
        {

            posX += velocityX;
            posY += velocityY;
            // fade out; the particle dies once fully transparent
            int a = color >>> 24;
            a -= 2;
            if (a > 0)
            {
                int rgb = color & 0xFFFFFF;
                // rgb holds only the low 24 bits, so adding the shifted alpha rebuilds the colour.
                // Starting from an alpha of 255, the 128th update drops it to -1 and kills the
                // particle.
                color = rgb + (a << 24);
                paint.setAlpha(a);
                age++;
            }
            else
                kill();

            // Can kill earlier than the fade when lifetime, screenHeight / (6 to 25), is shorter.
            if (age >= lifetime)
            {
                kill();
            }
        } 

    }

}
