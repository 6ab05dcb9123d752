/*
 * Turns a volume level into a fraction of the maximum, clamped between zero and one.
 */
package volume;

public class RatioCalculator {
    public float calculateRatio(int currentVolume, int maxVolume) {
        if (maxVolume <= 0 || currentVolume <= 0) {
            return 0f;
        }
        float ratio = (float) currentVolume / (float) maxVolume;
        return ratio > 1f ? 1f : ratio;
    }
}
