package app.data;

public class Geometry {
    public byte mode;

    public short offsetX;
    public short offsetY;
    public short radius;

    /**
     * The ints are narrowed, so mode keeps the low 8 bits and the others the low 16. For example,
     * 300 becomes 44 and 40000 becomes -25536.
     */
    public Geometry(int mode2, int offsetX2, int offsetY2, int radius2) {
        mode = (byte) mode2;
        offsetX = (short) offsetX2;
        offsetY = (short) offsetY2;
        radius = (short) radius2;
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
