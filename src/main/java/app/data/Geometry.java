/*
 * Record of a mode and three shape measures, fixed by the constructor but still writable through
 * the public fields.
 */
package app.data;

public class Geometry {
    public byte mode;

    public short offsetX;
    public short offsetY;
    public short radius;

    /**
     * Takes ints but narrows mode to byte and the rest to short, so out-of-range values wrap; for
     * example, a mode of 200 is stored as -56.
     */
    public Geometry(int mode, int offsetX, int offsetY, int radius) {
        this.mode = (byte) mode;
        this.offsetX = (short) offsetX;
        this.offsetY = (short) offsetY;
        this.radius = (short) radius;
    }

    public byte getMode() {
        return mode;
    }

    public short getOffsetX() {
        return offsetX;
    }

    public short getOffsetY() {
        return offsetY;
    }

    public short getRadius() {
        return radius;
    }
}
