/*
 * Scales a point from a 1080 by 935 canvas onto a columns-by-rows grid, halving y first.
 */
package app.geometry;

public class ScaledPoint {

    public double scaledX = 0.0;
    public double scaledY = 0.0;

    public ScaledPoint(int columns, int rows, double x, double y) {
        this.scaledX = x * (columns / 1080.0); //X, Y has a 1080x935 canvas
        this.scaledY = (y/2) * (rows / 935.0);
    }

    /**
     * The cast truncates toward zero, so 49.9 gives 49.
     */
    public Integer getScaledX() {
        return (int) this.scaledX;
    }

    public Integer getScaledY() {
        return (int) this.scaledY;
    }

}
