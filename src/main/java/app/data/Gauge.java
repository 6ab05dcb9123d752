/*
 * Mutable record of a count, a byte level, a width, a height and a visibility flag; updateLevel is
 * the one method that derives a value, and it also hides the gauge.
 */
package app.data;

import app.colorgame.ColorGameActivity;

public class Gauge {
    public int count = 0;
    public byte level;
    public short width;
    public short height;
    public boolean visible = true;

    /**
     * Sets visible to false on every call. The cast truncates the scaled value, so a third
     * component of 0.257 gives 25.7, stored as 25.
     */
    public void updateLevel(int color) {
        visible = false;
        // third HSV component scaled to a percentage
        level = (byte) ((ColorGameActivity.toHsv(color)[2])*100);
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public byte getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public short getWidth() {
        return width;
    }

    public short getHeight() {
        return height;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setWidth(short width) {
        this.width = width;
    }
}
