package rendering;

/**
 * Encapsulates the shape bounds in 5 float values: left, top, right, bottom, and extra.
 */
public class ParticleBounds {

    /**
     * These fields are public and mutable, so direct writes and the getters see the same values.
     * Nothing checks that left <= right or top <= bottom.
     */
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float extra;

    /**
     * Initialise the bounds object with required values.
     *
     * @param left  defines the left-most point.
     * @param top  defines the top-most point
     * @param right  defines the right-most point
     * @param bottom  defines the bottom-most point
     * @param extra  defines an additional property.
     */
    public ParticleBounds(float left, float top, float right,
                          float bottom, float extra)    {
        this.left   = left;
        this.top    = top;
        this.right  = right;
        this.bottom = bottom;
        this.extra  = extra;
    }

    public float getRight() {
        return right;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getExtra() {
        return extra;
    }

    public float getBottom() {
        return bottom;
    }
}
