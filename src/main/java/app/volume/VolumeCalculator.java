/*
 * Converts a stream volume into a fraction of its maximum, from 0 to 1.
 */
package app.volume;

public class VolumeCalculator {
    public float volumeRatio(int volume, int maxVolume) {
        // For example, 5 of 15 gives about 0.333; a zero or negative input gives 0, and a value
        // above the maximum is clamped to 1.
        return maxVolume > 0 && volume > 0 ? Math.min((float)volume / (float)maxVolume, 1.0F) : 0.0F;
    }
}
