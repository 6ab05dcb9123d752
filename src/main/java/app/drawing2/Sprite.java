package app.drawing2;

import android.graphics.Bitmap;

public class Sprite {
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
     * Despite their names, width and height are stored as left and top, so no size is derived.
     * This form leaves tertiaryBitmap null.
     */
    public Sprite(Bitmap primary, Bitmap secondary, int width, int height, int rightBound, int bottomBound, boolean visible2, int alpha2) {
        primaryBitmap = primary;
        secondaryBitmap = secondary;
        left = width;
        top = height;
        right = rightBound;
        bottom = bottomBound;
        visible = visible2;
        alpha = alpha2;
    }

    /**
     * The three-bitmap form takes tertiary first, before primary and secondary, so a swapped
     * argument fails silently.
     */
    public Sprite(Bitmap tertiary, Bitmap primary, Bitmap secondary, int width, int height, int rightBound, int bottomBound, boolean visible2, int alpha2) {
        tertiaryBitmap = tertiary;
        primaryBitmap = primary;
        secondaryBitmap = secondary;
        left = width;
        top = height;
        right = rightBound;
        bottom = bottomBound;
        visible = visible2;
        alpha = alpha2;
    }

    public boolean isVisible() {
        return visible;
    }

    public Bitmap getPrimaryBitmap() {
        return primaryBitmap;
    }

    /**
     * This is null for sprites built with the two-bitmap constructor.
     */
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

    public void setVisible(boolean visible2) {
        visible = visible2;
    }
}
