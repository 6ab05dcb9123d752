/*
 * Holds three integers set in the constructor and read back through getters.
 */
package app.sprite;

public class Dimensions {
    public int first, second, third;

    public Dimensions(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getThird() {
        return third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
