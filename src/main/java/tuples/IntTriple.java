/*
 * Mutable holder of three ints with public fields and getters; there are no setters, so changes go
 * through the fields directly.
 */
package tuples;

public class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getThird() { return third; }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

}
