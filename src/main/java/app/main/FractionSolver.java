/*
 * Holds two strings, first and second, both set by the constructor.
 */
package app.main;

public class FractionSolver {
    public String first;
    public String second;

    public FractionSolver(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
