/*
 * Models one firework rocket that flies up the screen as a tilted bitmap. The constructor and
 * reset pick a start point, and setupTrajectory derives the drift, speed and tilt and builds the
 * rotated image. update moves the rocket each step until its life runs out, draw paints it while
 * it is on screen, and hitTest switches it off when a touch lands inside it. unitSize, driftRange
 * and startHeight are static, so each rocket that is built or given a new trajectory overwrites
 * them for all rockets.
 */
package app.fireworks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class Rocket {

    public OnRocketActionListener listener = null;
    public Bitmap decodedBitmap, scaledBitmap, rotatedBitmap;

    public double driftX;
    public double posY;
    public double velocityY;
    public double startY;
    public Random random;
    public float posX;
    public float angle;
    public int bitmapWidth;
    public int bitmapHeight;

    public Context context;
    public int state; // 0 = on, 1 = off
    public int variant;
    public int baseLife;
    public int age;
    public int color;
    public int phase = 0;
    public int level = 0;
    public Paint paint;
    public static int unitSize;
    public static int driftRange = unitSize = FireworkSettings.defaultStep;
    public static int startHeight;

    public Rocket(Context context, int startingPoint, int position, int level) {
        this.context = context;
        this.posX = position;
        // startHeight is static, so the most recently built rocket sets it, and baseLife and reset
        // read that shared value.
        startHeight = startingPoint;
        random = new Random();
        int randomHeightFactor = random.nextInt(2) + 2;
        // Integer division starts the rocket a half or a third of startingPoint lower: with 900,
        // factor 2 gives 1350 and factor 3 gives 1200.
        posY = startingPoint + (startingPoint / randomHeightFactor);
        startY = posY;
        state = 0;
        this.level = level;
        baseLife = startHeight;
        age = 0;

        bitmapWidth = FireworkSettings.drawableWidth;
        bitmapHeight = FireworkSettings.drawableHeight;
        // The else branch of setupTrajectory uses this unitSize. nextInt needs a positive bound,
        // so unitSize must be at least 3 (a bitmap height of at least 84) and bitmapWidth at least
        // 20. For example, a height of 140 gives 5, and then velocityY is 0 + 2 = 2.
        unitSize = bitmapHeight / 28;

        color = Color.argb(255, random.nextInt(255), random.nextInt(255), random.nextInt(255));
        paint = new Paint(color);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.RED);
        paint.setStrokeWidth(20);

        variant = random.nextInt(7);
        setupTrajectory();
    }

    /**
     * The state check means the listener is told only once, and the rotated bitmap is freed when
     * the rocket switches off.
     */
    public void deactivate() {
        if (state != 1) {
            notifyListener();
            state = 1;
            if (rotatedBitmap != null) {
                rotatedBitmap.recycle();
                rotatedBitmap = null;
            }
        }
    }

    public void draw(Canvas canvas) {
        // The rocket stays visible while its top is above -bitmapHeight and its x lies within one
        // bitmap height of either screen edge. Otherwise it is switched off.
        if ((state != 1) &&
                (posY > -bitmapHeight &&
                        posX > -bitmapHeight &&
                        posX < (bitmapHeight + FireworkSettings.screenWidth))) {

            if (rotatedBitmap != null)
                canvas.drawBitmap(rotatedBitmap, posX, (int) posY, paint);
        } else {
            if (state != 1)
                deactivate();
        }

        if (state == 1) {
            recycleBitmaps();
        }
    }

    public boolean hitTest(float x, float y) {
        float hitBitmapWidth = 0;

        // A tilted rocket gets a hit box widened by a third of its height, to cover the wider
        // rotated image.
        if (angle == 0)
            hitBitmapWidth = bitmapWidth;
        else
            hitBitmapWidth = bitmapWidth + (bitmapHeight / 3);

        double y1 = posY;

        if (x > posX && x < posX + hitBitmapWidth && y > y1 && y < y1 + bitmapHeight) {
            state = 1;
            notifyListener();
            return true;
        }
        return false;
    }

    public void notifyListener() {
        if (listener != null) listener.onRocketExploded();
    }

    public void recycleBitmaps() {
        state = 1;
        if (rotatedBitmap != null) {
            rotatedBitmap.recycle();
            rotatedBitmap = null;
        }
    }

    public void reset(int position) {
        phase = random.nextInt(100);
        this.posX = position;
        // reset returns to the startY fixed at construction, so a relaunched rocket starts at its
        // first height.
        this.posY = startY;
        decodedBitmap = null;
        scaledBitmap = null;
        rotatedBitmap = null;
        state = 0;
        baseLife = startHeight;
        age = 0;

        paint.setColor(Color.RED);

        variant = random.nextInt(7);
        setupTrajectory();
    }

    public void setupTrajectory() {
        // Levels 1 to 35 scale speed with difficulty. With a height of 140, level 8 gives unitSize
        // 5, while level 29 gives 20 and a velocityY of 10 to 15.
        if (level > 0 && level < 36 && bitmapHeight > 0) {
            unitSize = bitmapHeight / (36 - level);
            driftRange = bitmapWidth / 20;
            // driftX falls between -driftRange/4 and driftRange-1-driftRange/4. A width of 100
            // gives a range of 5 and a drift of -1 to 3, so rockets mostly drift right.
            driftX = random.nextInt(driftRange) - driftRange / 4;
            velocityY = ((random.nextInt(unitSize / 3)) + unitSize / 2);
        } else {
            driftRange = bitmapWidth / 20;
            driftX = random.nextInt(driftRange) - (driftRange / 4);
            velocityY = (random.nextInt(unitSize / 3) + unitSize / 2);
        }

        // One time in four the speed rises twice: 12 becomes 13.5, then 14.85. Otherwise it falls
        // by a third and then a ninth: 12 becomes 8, then about 7.11.
        int zigzagType = random.nextInt(4);
        if (zigzagType == 0) {
            velocityY += velocityY / 8;
        } else {
            velocityY -= velocityY / 3;
        }

        if (zigzagType == 0) {
            velocityY += velocityY / 10;
        } else {
            velocityY -= velocityY / 9;
        }

        double velocityX = driftX;
        double x1 = posX;
        double y1 = posY;
        double x2 = x1 + velocityX;
        double y2 = y1 + velocityY;

        // atan2(dx, dy) measures the tilt from vertical using only driftX and velocityY. A
        // leftward drift gives a negative angle and shifts the start right by a third of the
        // screen; any other drift shifts it left.
        angle = (float) Math.toDegrees(Math.atan2(x2 - x1, y2 - y1));
        if (angle < 0) posX += FireworkSettings.screenWidth / 3;
        else posX -= FireworkSettings.screenWidth / 3;

        variant = random.nextInt(7);
        decodedBitmap = BitmapFactory.decodeResource(context.getResources(), FireworkAssets.rocketImages[variant]);
        scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, bitmapWidth, bitmapHeight, false);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

        // createScaledBitmap and createBitmap hand back their source when nothing changes (same
        // size, no drift so no angle); that one is the rotated bitmap and stays.
        if (decodedBitmap != rotatedBitmap) {
            decodedBitmap.recycle();
        }
        decodedBitmap = null;
        if (scaledBitmap != rotatedBitmap) {
            scaledBitmap.recycle();
        }
        scaledBitmap = null;
    }

    public void update() {
        if (state != 1) {
            posX += driftX;  // боковое смещение ракеты
            posY -= velocityY;  // получить позицию ракеты

            // Life is counted in steps, not pixels. With startHeight 900 and a bitmap height of
            // 140, the rocket switches off on its 1040th update wherever it is.
            if (++age >= (baseLife + bitmapHeight))  // высота взлета ракеты
                state = 1;
        }
    }

    public boolean isActive() {
        return state == 0;
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void addOnRocektActionListener(OnRocketActionListener listener) {
        this.listener = listener;
    }

    public interface OnRocketActionListener {
        void onRocketExploded();
    }
}
