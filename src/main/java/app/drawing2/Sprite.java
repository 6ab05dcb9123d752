/*
 * Holds up to three bitmaps with a bounding box, a visibility flag and an alpha value. Its two
 * constructors fill the same fields except the tertiary bitmap, which only the nine-argument form
 * sets. Visibility is the only value with a setter; everything else stays as constructed unless
 * the public fields are written directly.
 */
package app.drawing2;

import android.graphics.Bitmap;

public class Sprite {
    /**
     * Stored exactly as given; neither constructor checks its range.
     */
    public int alpha;
    public int bottom;
    public Bitmap primaryBitmap;
    public int right;
    public Bitmap secondaryBitmap;
    public Bitmap tertiaryBitmap;
    public int top;
    public boolean visible;
    public int left;

    /**
     * This form leaves tertiaryBitmap null.
     */
    public Sprite(Bitmap primary, Bitmap secondary, int leftBound, int topBound, int rightBound, int bottomBound, boolean visible, int alpha) {
        primaryBitmap = primary;
        secondaryBitmap = secondary;
        left = leftBound;
        top = topBound;
        right = rightBound;
        bottom = bottomBound;
        this.visible = visible;
        this.alpha = alpha;
    }

    /**
     * The tertiary bitmap is the first argument here, ahead of primary and secondary, even though
     * it comes after them in the field order.
     */
    public Sprite(Bitmap tertiary, Bitmap primary, Bitmap secondary, int leftBound, int topBound, int rightBound, int bottomBound, boolean visible, int alpha) {
        tertiaryBitmap = tertiary;
        primaryBitmap = primary;
        secondaryBitmap = secondary;
        left = leftBound;
        top = topBound;
        right = rightBound;
        bottom = bottomBound;
        this.visible = visible;
        this.alpha = alpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public Bitmap getPrimaryBitmap() {
        return primaryBitmap;
    }

    public Bitmap getTertiaryBitmap() {
        return tertiaryBitmap;
    }

    public Bitmap getSecondaryBitmap() {
        return secondaryBitmap;
    }

    public int getLeft() {
        return left;
    }

    public int getBottom() {
        return bottom;
    }

    public int getRight() {
        return right;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getTop() {
        return top;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
