/*
 * A single colored dot that drifts in a straight line and fades by 2 alpha each update until it
 * becomes transparent or reaches its life limit, then marks itself done.
 */
package app.balloon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class Particle
{
    public float x;
    public float y;
    public double vx;
    public double vy;

    public float radius;
    public float baseRadius;

    public Paint paint;

    public int color;

    public Random random;

    public int done = 0;
    public int life = 200;
    public int age = 0;

    public Particle(int startX, int startY)
    {
        x = startX;
        y = startY;

        random = new Random();

        // The diameter is 0 to 19; draw uses half of it as the radius.
        baseRadius = radius = 0 + random.nextInt(20);

        vx = random.nextInt(20) - 10;
        vy = (random.nextInt(20) - 10);

        // Fast starts are damped: vx -10 and vy 9 give 181, so they become -7 and 6.3.
        if (vx * vx + vy * vy > 100)
        {
            vx *= 0.7;
            vy *= 0.7;
        }

        color = Color.argb(255, random.nextInt(255), random.nextInt(255), random.nextInt(255));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    public void draw(Canvas canvas)
    {
        paint.setColor(color);
        canvas.drawCircle(x, y, radius/2, paint);
    }

    public void update()
    {
        if (done != 1)
        {
            x += vx;
            y += vy;

            // From a starting alpha of 255, 127 updates bring it to 1, and the 128th update gives
            // -1 and sets done.
            int alpha = ((color >>> 24) - 2);

            if(alpha > 0)
            {
                int rgb = (color & 0x00FFFFFF);
                // Rebuilds the color with the reduced alpha in the top byte, so draw's setColor
                // keeps the fade.
                color = rgb + (alpha << 24);
                paint.setAlpha(alpha);

                age += 1;
            }
            else
            {
                done = 1;
            }

            if (age >= life)
                done = 1;
        }
    }
}
