/*
 * Mutable holder for three ints; the constructor stores x, y and z in first, second and third, and
 * the getters return them unchanged.
 */
package app.color;

public class IntTriple {
    public int first, second, third;

    public IntTriple(int x, int y, int z) {
        first = x;
        second = y;
        third = z;
    }

    public int getThird() {
        return third;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}
