/*
 * Returns a new RatioCalculator on each call.
 */
package volume;

public class RatioCalculatorFactory {
    public RatioCalculator createCalculator() {
        return new RatioCalculator();
    }
}
