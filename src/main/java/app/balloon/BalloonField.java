/*
 * Holds one row of balloons and drives them each frame: drawAll draws the active ones, then either
 * updates them or, once the shared pop count equals the array length, marks the field won. state 0
 * means playing and state 1 means won. Touches are routed to balloons until one reports a hit.
 */
package app.balloon;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Random;

public class BalloonField
{
    public Balloon[] balloons;
    public int balloonCount;
    public int missCount;
    public int state;

    public Random random;

    public BalloonField(Context context, int width, int count, int screenWidth, int rowNumber)
    {
        missCount = 0;
        state = 0;

        random = new Random();
        balloons = new Balloon[count];
        for (int i = 0; i < balloons.length; i++)
        {
            // Picks one of four start columns: a tenth of the width, the width divided by 1 to 4,
            // the middle, or nine tenths. The row number becomes each balloon's speed row.
            int nextRandom = random.nextInt(4);

            if (nextRandom == 0) {
                balloons[i] = new Balloon(context, width, screenWidth / 10, rowNumber);
            } else if (nextRandom == 1) {
                balloons[i] = new Balloon(context, width, screenWidth / (random.nextInt(4)+1), rowNumber);
            } else if (nextRandom == 2) {
                balloons[i] = new Balloon(context, width, screenWidth / 2, rowNumber);
            } else if (nextRandom == 3) {
                balloons[i] = new Balloon(context, width, screenWidth - (screenWidth / 10), rowNumber);
            }
        }
        balloonCount = count;
    }

    public void drawAll(Canvas canvas)
    {
        for (int i = 0; i < balloons.length; i++)
        {
            if ((balloons[i] != null) && (balloons[i].isActive()) )
            {
                balloons[i].draw(canvas);
            }
        }

        // GameState.poppedCount is static and counts pops from any Balloon, not only from this
        // field. It is reset here so the next field starts from zero.
        if (GameState.poppedCount == balloons.length)
        {
            state = 1;
            GameState.poppedCount = 0;
        }
        else
            this.updateAll();
    }

    public boolean onTouch(float dx, float dy, float radius)
    {
        // Scans from the last balloon, which is drawn on top, and stops at the first hit, so one
        // touch pops at most one balloon.
        for (int i = balloons.length - 1; i >= 0; i--)
        {
            if ( (balloons[i] != null) && (balloons[i].isActive()) )
            {
                if (balloons[i].hitTest(dx, dy, radius))
                    return true;
            }
        }

        return false;
    }

    public void updateAll()
    {
        for (int i = 0; i < balloons.length; i++)
        {
            if ( (balloons[i] != null) && (balloons[i].isActive()))
            {
                balloons[i].update();
            }
        }
    }

    public boolean isPlaying()
    {
        return (state == 0);
    }

    public boolean isWon()
    {
        return state == 1;
    }
}
