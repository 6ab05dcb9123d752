package app.volume;

/**
 * Creates a new VolumeCalculator on each call, so OmidManager can take a different factory.
 */
public class VolumeCalculatorFactory {
    public VolumeCalculator createCalculator() {
        return new VolumeCalculator();
    }
}
