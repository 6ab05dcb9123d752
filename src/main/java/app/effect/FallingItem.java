/*
 * Models one item that rises from below the screen, is animated and drawn each frame, and is
 * popped by a touch or by leaving the screen. The constructor and reset call loadImages, which
 * picks a random mode through setType (size, resources, label, then randomizeMotion) and a random
 * render type. Types 0 and 3 are Drawables that sway by squeezing their bounds, while 1, 2, 4 and
 * 5 are prebuilt bitmaps drawn with a rotation matrix, and 2 and 5 also pulse in scale. Callers
 * use update to move the item and draw to animate and paint it. Once state is 1, the item stops
 * moving and draw releases its images.
 */
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import java.util.Random;

public class FallingItem {
    /**
     * Shared by all instances and rewritten by every randomizeMotion call, so each value only
     * reflects the most recently randomized item.
     */
    public static int swayRange = 10;
    public static int speedRange = 10;

    /**
     * Render type chosen in loadImages: 0 to 2 for layered modes and 3 to 5 otherwise; 0 and 3 use
     * Drawables, the rest use itemBitmap.
     */
    public int type = 0;
    public float x;
    public double y;
    public double startY;
    public int itemWidth;
    public int itemHeight;
    /**
     * Sway fields: an offset walks between 0 and its limit by its step, and each new limit is
     * drawn from 1 to the base, which resetSway sets to a fourteenth of the item's size.
     */
    public int ySwayLimit = 0;
    public int yOffset = 0;
    public int ySwayStep = 0;
    public int ySwayBase = 0;
    public int xSwayLimit = 0;
    public int xOffset = 0;
    public double xSpeed;
    public double ySpeed;
    public boolean yForward = true;
    public boolean xForward = true;
    public int xSwayStep = 0;
    public int xSwayBase = 0;
    /**
     * Rotation swings between -10 and maxRotation degrees, moving by rotationStep each frame in
     * animate.
     */
    public float maxRotation = 10.0f;
    public float rotation = 0.0f;
    public float rotationStep = 0.3f;
    /**
     * Pulse scales for types 2 and 5: scaleX moves between about 0.9 and 1.0 by 0.01, and scaleY
     * between about 0.8 and 1.0 by 0.005.
     */
    public float scaleX = 0.9f;
    public String label = "";
    /**
     * Random value from 0 to 99, set on every loadImages.
     */
    public int number = 0;
    public Drawable drawable;
    public Drawable overlayDrawable;
    public LayerDrawable layerDrawable;
    public Rect bounds;
    public OnPopListener listener = null;
    public Context context;
    public Random random;
    public int difficulty = 0;
    /**
     * Intermediate bitmaps live only inside loadImages, which recycles and clears them once
     * itemBitmap is built.
     */
    public Bitmap sourceBitmap;
    public Bitmap itemBitmap;
    public Bitmap scaledBitmap;
    public Bitmap sourceBitmap2;
    public Bitmap scaledBitmap2;
    public int[] resourceIds;
    public Bitmap combinedBitmap;
    public Paint paint;
    public boolean scaleXUp = false;
    public float scaleXStep = 0.01f;
    /**
     * True for modes 0, 1 and 4, whose images are combined with an overlay; it selects which
     * branch draw uses.
     */
    public boolean isLayered = false;
    public boolean scaleYUp = false;
    public float scaleY = 0.8f;
    public float scaleYStep = 0.005f;
//	0 = active, 1 = deactivated
    public int state;
    /**
     * Mode picked by setType; it decides resources, label and size, separately from the render
     * type.
     */
    public int mode = 0;


    public boolean rotateUp = false;

    /**
     * Loads images at once, so the Screen sizes must already be set for itemWidth and itemHeight
     * to be non-zero.
     */
    public FallingItem(Context context, int startX, int difficulty) {
        this.context = context;
        this.x = startX;
        random = new Random();
        state = 0;
        this.difficulty = difficulty;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        loadImages();
    }

    public void notifyListener() {
        if (listener != null)
            listener.onPop();
    }


    /**
     * Advances one animation frame without moving the item, since position changes come from
     * update. Bitmap types only change rotation and scale, which draw applies through a matrix.
     * Drawable types sway by shrinking their bounds and are deactivated here once they are
     * off-screen.
     */
    public void animate() {
        if (type != 0 && type != 3) {//bitmap types: pulse and rotate
            if (type == 2 || type == 5) {
                // Each value flips direction only after passing its limit, so it overshoots by one
                // step; for example, scaleX reaches about 1.01 before falling.
                if (scaleXUp) {
                    if (scaleX <= 1.0f)
                        scaleX += scaleXStep;
                    else
                        scaleXUp = false;
                } else {
                    if (scaleX >= 0.9f)
                        scaleX -= scaleXStep;
                    else
                        scaleXUp = true;
                }
                if (scaleYUp) {
                    if (scaleY <= 1.0f)
                        scaleY += scaleYStep;
                    else
                        scaleYUp = false;
                } else {
                    if (scaleY >= 0.8f)
                        scaleY -= scaleYStep;
                    else
                        scaleYUp = true;
                }
            }
            if (rotateUp) {
                if (rotation <= maxRotation)
                    rotation += rotationStep;
                else
                    rotateUp = false;
            } else {
                if (rotation >= -10.0f)
                    rotation -= rotationStep;
                else
                    rotateUp = true;
            }
            return;
        }
        //drawable types: sway inside the bounds
        if (yForward) {
            // The offset rises past the limit by up to one step, then falls to just below 0; a
            // limit of 10 with step 1 gives 1 to 11, then back down to -1.
            if (yOffset <= ySwayLimit)
                yOffset += ySwayStep;
            else
                yForward = false;
        } else {
            if (yOffset >= 0) {
                yOffset -= ySwayStep;
            } else {
                // Picks a new random amplitude each cycle; nextInt needs ySwayBase above 0, which
                // holds only when itemHeight is at least 14.
                ySwayLimit = random.nextInt(ySwayBase) + 1;
                ySwayStep = ySwayLimit / 20 + 1;
                yForward = true;
            }
        }
        if (xForward) {
            if (xOffset <= xSwayLimit)
                xOffset += xSwayStep;
            else
                xForward = false;
        } else {
            if (xOffset >= 0) {
                xOffset -= xSwayStep;
            } else {
                xSwayLimit = random.nextInt(xSwayBase) + 1;
                xSwayStep = xSwayLimit / 20 + 1;
                xForward = true;
            }
        }

        // The item moves upward, so it has left the top once y is at or below -itemHeight;
        // horizontally it may go a full item width past either edge.
        if (y <= -itemHeight || x <= -itemWidth || x >= itemWidth + Screen.screenWidth) {
            deactivate();
            return;
        }
        // Each offset is taken off both sides, so the Drawable squeezes toward its centre; an
        // xOffset of 5 on a 140-wide item gives a 130-wide box.
        bounds.left = (int) x + xOffset;
        bounds.top = (int) y + yOffset;
        bounds.right = (int) x + itemWidth - xOffset;
        bounds.bottom = (int) y + itemHeight - yOffset;
        if (type == 0) {
            layerDrawable.setBounds(bounds);
        } else {
            drawable.setBounds(bounds);
        }
    }

    /**
     * Must run before animate for types 0 and 3, because it creates bounds; with itemWidth 140 the
     * limit is 10 and the step is 10/20+1 = 1.
     */
    public void resetSway() {
        bounds = new Rect();
        ySwayLimit = itemHeight / 14;
        ySwayBase = ySwayLimit;
        ySwayStep = ySwayLimit / 20 + 1;
        xSwayLimit = itemWidth / 14;
        xSwayBase = xSwayLimit;
        xSwayStep = xSwayLimit / 20 + 1;
    }

    /**
     * Notifies only on the first switch to state 1; bitmap types recycle itemBitmap, and Drawable
     * types get empty bounds so they paint nothing.
     */
    public void deactivate() {
        if (state != 1) {
            state = 1;
            notifyListener();
            if (type != 0 && type != 3) {
                if (itemBitmap != null) {
                    itemBitmap.recycle();
                    itemBitmap = null;
                }
            } else {
                //clear Drawable if not recycled
                bounds.set(0, 0, 0, 0);
                if (type == 0 ) {
                    layerDrawable.setBounds(bounds);
                } else {
                    drawable.setBounds(bounds);
                }
            }
        }
    }

    public void draw(Canvas canvas) {
        // animate can deactivate the item, in which case the state check below takes the release
        // branch on this same frame.
        animate();
        if (isLayered) {
            if(state != 1) {//active
                if(type == 0) {
                    layerDrawable.draw(canvas);
                } else {
                    // Bitmap types are bounds-checked here, because animate returns before its own
                    // off-screen test for them.
                    if (y <= -itemHeight || x <= -itemHeight || x >= itemHeight + Screen.screenWidth) {
                        deactivate();
                        return;
                    }
                    if (itemBitmap != null) {
                        // The matrix puts the bitmap's top-left at (x, y), then scales and rotates
                        // about the item's centre, so pulsing and tilting do not shift its place.
                        Matrix matrix = new Matrix();
                        matrix.setTranslate(x, (float) y);
                        if(type == 2) {
                            matrix.postScale(scaleX, scaleY, x + itemWidth / 2f, (float) y + itemHeight / 2f);
                        }
                        matrix.postRotate(rotation, x + itemWidth / 2, (float) y + itemHeight / 2);
                        canvas.drawBitmap(itemBitmap, matrix, paint);
                    }
                }
            } else {
                // Runs on every frame while inactive; itemBitmap is nulled after the first
                // recycle, so later calls skip it.
                releaseBitmaps();
            }
        } else {
            if(state != 1) {//active
                if(type == 3) {
                    drawable.draw(canvas);
                } else {
                    if (y <= -itemHeight || x <= -itemHeight || x >= itemHeight + Screen.screenWidth) {
                        deactivate();
                        return;
                    }
                    if (itemBitmap != null) {
                        Matrix matrix = new Matrix();
                        matrix.setTranslate(x, (float) y);
                        // Rotation is applied before scaling here, the reverse of the layered
                        // branch, so the pulse stretches along screen axes rather than the tilted
                        // item's axes.
                        matrix.postRotate(rotation, x + itemWidth / 2, (float) y + itemHeight / 2);
                        if (type == 5) {
                            matrix.postScale(scaleX, scaleY, x + itemWidth / 2f, (float) y + itemHeight / 2f);
                        }
                        canvas.drawBitmap(itemBitmap, matrix, paint);
                    }
                }
            } else {
                releaseBitmaps();
            }
        }
    }

    /**
     * Places the item below the bottom edge and picks its speeds; it must run after the size is
     * chosen, because both ranges come from itemWidth and itemHeight.
     */
    public void randomizeMotion() {
        // The start offset is an eighth to a thirteenth of the screen height; with screenHeight
        // 1920 and a roll of 0, y is 1920 + 240 = 2160.
        y = startY = Screen.screenHeight + (Screen.screenHeight / (random.nextInt(6) + 8));
        speedRange = itemHeight / 80;
        swayRange = itemWidth / 30;
        // Higher difficulty shrinks the divisor and speeds the rise; itemHeight 300 at difficulty
        // 50 gives speedRange 300/30 = 10, against 300/80 = 3 otherwise.
        if (difficulty > 0 && difficulty < 80 && itemHeight > 0) {
            speedRange = itemHeight / (80 - difficulty);
            swayRange = itemWidth / 20;

            // swayRange/16 is integer division, so items narrower than 320 pixels get 0 here and
            // reach the zero case below.
            xSpeed = random.nextFloat() * (swayRange / 16);
            // Values above 0.5 are pulled back by 0.1 to 0.4; a zero drift becomes 0.41, stays 0
            // or becomes -0.41 with equal chance.
            if (xSpeed > 0.9)
                xSpeed = (float) (xSpeed - 0.4);
            else if (xSpeed > 0.6)
                xSpeed = (float) (xSpeed - 0.2);
            else if (xSpeed > 0.5)
                xSpeed = (float) (xSpeed - 0.1);
            else if (xSpeed == 0) {
                switch  (random.nextInt(3)) {
                case 0:
                    xSpeed = (float) (xSpeed + 0.41);
                    break;
                case 1:
                    break;
                case 2:
                    xSpeed = (float) (xSpeed - 0.41);
                    break;
                }
            }

            // Half of the items drift left.
            if (random.nextInt(2) != 0)
                xSpeed = -xSpeed;

            // ySpeed runs from speedRange/2 + speedRange/6 up to speedRange - 1 more, plus a
            // fraction below 1; speedRange 10 gives 6 to just under 16.
            ySpeed = random.nextInt(speedRange) + speedRange / 2 + speedRange / 6;
            ySpeed += random.nextFloat() * 1f;
        } else {
            // Integer drift centred on zero: itemWidth 300 gives swayRange 10 and 10/4 = 2, so
            // nextInt(4) - 2 yields -2 to 1.
            xSpeed = random.nextInt(swayRange / 4 * 2) - swayRange / 4;
            ySpeed = random.nextInt(speedRange) + speedRange / 2 + speedRange / 6;
        }
    }

    /**
     * The hit box is the item's full width but only the top 60% of its height, measured from the
     * top-left (x, y). On a hit the item is marked inactive and its label is published to
     * Screen.poppedLabel; draw releases its images later.
     */
    public boolean onTouch(float x, float y) {
        float iw = itemWidth;
        float ih = itemHeight * 0.6f;
        double yy = this.y;

        if (x > this.x && x < this.x + iw && y > yy && y < yy + ih) {
            state = 1;
            notifyListener();
            Screen.poppedLabel = label;
            return true;
        }
        return false;
    }

    /**
     * Same release as deactivate, but it neither changes state nor notifies the listener.
     */
    public void releaseBitmaps() {
        if (type != 0 && type != 3) {
            if (itemBitmap != null) {
                itemBitmap.recycle();
                itemBitmap = null;
            }
        } else {
            //clear Drawable if not recycled
            bounds.set(0, 0, 0, 0);
            if (type == 0) {
                layerDrawable.setBounds(bounds);
            } else {
                drawable.setBounds(bounds);
            }
        }
    }

    /**
     * Reuses this instance for a new item: it restores the default animation values, then
     * loadImages picks a fresh mode, images and motion, which also overwrite y and startY.
     */
    public void reset(int xStart) {
        type = 0;
        x = xStart;
        y = startY;
        drawable = null;
        overlayDrawable = null;
        layerDrawable = null;
        ySwayLimit = 0;
        yOffset = 0;
        ySwayStep = 0;
        ySwayBase = 0;
        xSwayLimit = 0;
        xOffset = 0;
        xSwayStep = 0;
        xSwayBase = 0;
        maxRotation = 10.0f;
        rotation = 0.0f;
        rotationStep = 0.3f;
        scaleX = 0.9f;
        scaleXStep = 0.01f;
        scaleY = 0.8f;
        scaleYStep = 0.005f;
        sourceBitmap = null;
        itemBitmap = null;
        scaledBitmap = null;
        sourceBitmap2 = null;
        scaledBitmap2 = null;
        combinedBitmap = null;

        xForward = true;
        rotateUp = scaleXUp = scaleYUp = false;
        state = 0;
        loadImages();
    }

    /**
     * Sets the mode and picks the resource ids, label and size for it:
     * 0 = balloon, 1 = star, 2 = small labelled item, 3 = donut, 4 = heart.
     * Afterwards the motion is randomized.
     * @param mode the mode to use
     */
    public void setType(int mode) {
        this.mode = mode;
        if (mode == 0) {
            isLayered = true;
            resourceIds = ColorPalette.balloonIds;
            label = "balloon";
            useLargeSize();
        }
        else if (mode == 1) {
            isLayered = true;
            resourceIds = ColorPalette.starIds;
            label = "star";
            useLargeSize();
        }
        //small size, label is chosen when the image is loaded
        else if (mode == 2) {
            isLayered = false;
            resourceIds = ColorPalette.smallItemIds;
            useSmallSize();
        }
        else if (mode == 3) {
            isLayered = false;
            resourceIds = ColorPalette.donutIds;
            label = "donut";
            useLargeSize();
        } else if (mode == 4) {
            isLayered = true;
            resourceIds = ColorPalette.heartIds;
            label = "heart";
            useLargeSize();
        }
        // Runs after the size is set, because both speed ranges are derived from it.
        randomizeMotion();
    }

    public void loadImages() {
        if (context != null) {
            // Only modes 0 to 4 are picked here.
            setType(random.nextInt(5));

            // This index picks the Drawable for types 0 and 3, while the bitmap branches draw a
            // fresh index.
            int itemId = random.nextInt(resourceIds.length);
            number = random.nextInt(100);
            //layered modes combine the image with a random overlay
            if (isLayered) {
                type = random.nextInt(3);
                if (type == 0) {
                    drawable = ContextCompat.getDrawable(context,
                            resourceIds[itemId]);

                    int overlayId = random.nextInt(7);
                    overlayDrawable = ContextCompat.getDrawable(
                            context, ColorPalette.overlayIds[overlayId]);
                    layerDrawable = new LayerDrawable(new Drawable[] {
                            drawable, overlayDrawable });
                    resetSway();
                } else if (type == 1 || type == 2) {
                    //load bitmap and scale for drawing
                    itemId = random.nextInt(resourceIds.length);
                    sourceBitmap = BitmapFactory.decodeResource(
                            context.getResources(), resourceIds[itemId]);
                    scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, itemWidth,
                            itemHeight, false);
                    int overlayId = random.nextInt(7);
                    sourceBitmap2 = BitmapFactory.decodeResource(
                            context.getResources(), ColorPalette.overlayIds[overlayId]);
                    scaledBitmap2 = Bitmap.createScaledBitmap(sourceBitmap2, itemWidth,
                            itemHeight, false);
                    // createScaledBitmap can return its source unchanged when the size already
                    // matches, so the source is recycled only when a new bitmap was made.
                    if (scaledBitmap != sourceBitmap)
                        sourceBitmap.recycle();
                    if (scaledBitmap2 != sourceBitmap2)
                        sourceBitmap2.recycle();
                    sourceBitmap = null;
                    sourceBitmap2 = null;
                    // Merges the item and its overlay, and the copy below becomes the bitmap that
                    // draw paints.
                    combinedBitmap = Screen.combineBitmaps(scaledBitmap, scaledBitmap2);
                    scaledBitmap.recycle();
                    scaledBitmap2.recycle();
                    scaledBitmap = null;
                    scaledBitmap2 = null;
                    itemBitmap = Bitmap.createBitmap(combinedBitmap, 0, 0, itemWidth,
                            itemHeight, new Matrix(), true);
                    combinedBitmap.recycle();
                    combinedBitmap = null;
                }
            } else {
                //decide type of effect to render
                type = random.nextInt(3) + 3;
                //type 3 is drawn as a drawable, the others as bitmaps
                if (type == 3) {
                    if (mode == 5) {
                        label = ""+(itemId+1);
                    } else if (mode == 2) {
                        // The label comes from smallItemLabels at the same index as the image, so
                        // the two arrays must stay aligned.
                        label = ColorPalette.smallItemLabels[itemId];
                    }
                    drawable = ContextCompat.getDrawable(context, resourceIds[itemId]);
                    resetSway();
                } else {
                    itemId = random.nextInt(resourceIds.length);
                    if (mode == 5) {
                        label = ""+(itemId+1);
                    } else if (mode == 2) {
                        label = ColorPalette.smallItemLabels[itemId];
                    }
                    sourceBitmap = BitmapFactory.decodeResource(context.getResources(),
                            resourceIds[itemId]);
                    scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, itemWidth,
                            itemHeight, false);
                    if (scaledBitmap != sourceBitmap)
                        sourceBitmap.recycle();
                    sourceBitmap = null;
                    itemBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, itemWidth,
                            itemHeight, new Matrix(), true);
                    if (itemBitmap != scaledBitmap)
                        scaledBitmap.recycle();
                    scaledBitmap = null;
                }
            }
        }
    }

    public void useLargeSize() {
        // Reads Screen statics, so those must be set before any item loads.
        itemWidth = Screen.type1Width;
        itemHeight = Screen.type1Height;
    }

    public void useSmallSize() {
        itemWidth = Screen.type2Width;
        itemHeight = Screen.type2Height;
    }

    /**
     * Each call moves an active item up by ySpeed and sideways by xSpeed; inactive items stay put.
     */
    public void update() {
        if (state != 1) {
            x += xSpeed;
            y -= ySpeed;
        }
    }

    public boolean isActive() {
        if (state == 0)
            return true;
        else
            return false;
    }

    /**
     * Replaces any previous listener, since only one is held.
     */
    public void addOnBalloonActionListener(OnPopListener listener) {
        this.listener = listener;
    }

    public interface OnPopListener {
        void onPop();
    }
}
