package model;

/**
 * One division problem of the division table drill: dividend ÷ divisor.
 */
public class FractionSolver {
    private final int dividend;
    private final int divisor;

    public FractionSolver(int dividend, int divisor) {
        this.dividend = dividend;
        this.divisor = divisor;
    }

    public int getDividend() {
        return dividend;
    }

    public int getDivisor() {
        return divisor;
    }
}
