/*
 * Models one balloon that rises, swings by squashing its drawn bounds, and pops when touched, when
 * it leaves the screen, or when its frame budget runs out. draw calls bob to rebuild the bounds
 * from position and swing offset, and update moves the balloon and counts frames. Every pop goes
 * through pop, which adds one to the shared GameState.poppedCount and collapses the bounds to
 * zero.
 */
package app.balloon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Random;

public class Balloon
{
    public float x;
    public double y;
    public double vx;
    public double vy;

    public Paint paint;
    public Drawable drawable;
    public Rect bounds;
    public String colorName;
    public int frames;
    public int frameCount;
    public int popped;

    public int balloonWidth;
    public int balloonHeight;
    /**
     * Static, so each new balloon's constructor overwrites the value that all balloons see.
     */
    public static int unitSize = 10;

    public Random random;

    /**
     * Read once when the class initializes, so later changes to GameState.defaultFrames do not
     * reach it.
     */
    public static final int initialFrames = GameState.defaultFrames;

    // Used for the balloon swinging motion
    public int maxOffset = 0;
    public int offset = 0;
    public int offsetStep = 0;
    public int offsetRange = 0;
    public boolean swingUp = true;

    public int row = 0;

    public Balloon(Context context, int startY, int startX, int dx) {
        random = new Random();

        x = startX;
        // Starts lower than startY by startY divided by 2, 3 or 4; for startY 800 that gives 1200,
        // 1066 or 1000.
        y = startY + (startY / (random.nextInt(3)+2));
        popped = 0;
        row = dx;

        frameCount = 0;
        frames = initialFrames;

        balloonWidth = GameState.balloonWidth;
        balloonHeight = GameState.screenHeight;
        unitSize = balloonHeight / 36;
        // Rows 1 to 35 shrink the divisor and so raise the speed. With balloonHeight 1800, row 0
        // gives unitSize 50, vx from -12 to 11 and vy from 33 to 82, while row 18 gives unitSize
        // 100. unitSize must be at least 4, or nextInt throws.
        if (dx > 0 && dx < 36 && balloonHeight > 0) {
            unitSize = balloonHeight / (36 - dx);
            vx = random.nextInt(unitSize/4 * 2) - unitSize/4;
            vy = random.nextInt(unitSize) + unitSize/2 + unitSize/6;
        }
        else {
            vx = random.nextInt(unitSize/4 * 2) - unitSize/4;
            vy = random.nextInt(unitSize) + unitSize/2 + unitSize/6;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);

        int colorNumber = random.nextInt(5);
        colorName = BalloonColors.colorNames[colorNumber];
        drawable = ContextCompat.getDrawable(context, BalloonColors.colorDrawables[colorNumber]);

        bounds = new Rect();

        offsetRange = maxOffset = balloonHeight / 6;
        // The step is about a twentieth of the swing plus one; a height of 1800 gives maxOffset
        // 300 and step 16.
        offsetStep = (maxOffset / 20) + 1;
    }

    public void bob()
    {
        if (swingUp)
        {
            if (offset <= maxOffset)
            {
                offset += offsetStep;
            }
            else
            {
                swingUp = false;
            }
        }
        else
        {
            // The offset changes only by whole steps, and the step changes only at zero, so the
            // offset returns exactly to 0.
            if (offset != 0)
                offset -= offsetStep;
            else
            {
                maxOffset = random.nextInt(offsetRange) + 1;
                offsetStep = (maxOffset / 20) + 1;
                swingUp = true;
            }
        }

        if (y <= -balloonHeight || x <= -balloonWidth || x >= GameState.screenWidth)
        {
            pop();
        }
        else
        {
            bounds.left = (int)x;
            // The offset pulls the top down and the bottom up, squashing the image as it swings.
            bounds.top = (int)y + offset;
            bounds.right = (int)x + balloonWidth;
            bounds.bottom = (int)y + balloonHeight - offset;

            drawable.setBounds(bounds);
        }
    }

    public void pop()
    {
        if (popped != 1)
        {
            GameState.poppedCount += 1;
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = 0;
            bounds.bottom = 0;
            drawable.setBounds(bounds);
            popped = 1;
        }
    }

    public void draw(Canvas canvas)
    {
        bob();
        if (popped != 1)
        {
            drawable.draw(canvas);
        }
        else
        {
            String msg = colorName + " closed";
        }
    }

    public boolean hitTest(float dx, float dy, float radius)
    {
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight() * 0.6f;

        // The hit box is the drawable's intrinsic width and the top 60% of its intrinsic height,
        // measured from (x, y) with no swing offset. Points exactly on an edge do not count.
        if (dx > x && dx < x + width && dy > y && dy < y + height)
        {
            pop();

            GameState.touched = true;
            GameState.popEnabled = false;
            return true;
        }

        return false;
    }

    public void update()
    {
        if (popped != 1)
        {
            x += vx;
            y -= vy;

            frameCount += 1;
            if (frameCount >= frames)
            {
                this.pop();
            }
        }
        else
        {
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = 0;
            bounds.bottom = 0;
            drawable.setBounds(bounds);
        }
    }

    public boolean isActive()
    {
        return popped == 0;
    }
}
