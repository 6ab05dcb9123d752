/*
 * Four-int rectangle whose constructor maps x0 and y0 to left and top, and x1 and y1 to right and
 * bottom; it enforces no ordering between the pairs.
 */
package app.drawing2;

public class Bounds {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public Bounds(int x0, int y0, int x1, int y1) {
        left = x0;
        top = y0;
        right = x1;
        bottom = y1;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }
}
