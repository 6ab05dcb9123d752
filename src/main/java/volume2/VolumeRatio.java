/*
 * Converts a volume step to a fraction of the maximum, clamped to 0 to 1.
 */
package volume2;

public class VolumeRatio {
  public float ratio(int currentVolume, int maxVolume) {
    float ratio;
    // Zero or negative input gives 0 and avoids dividing by zero; for example 7 of 15 gives about
    // 0.467.
    if (maxVolume <= 0 || currentVolume <= 0) {
      ratio = 0.0F;
    } else {
      ratio = currentVolume / (float) maxVolume;
      if (ratio > 1.0F) ratio = 1.0F;
    }
    return ratio;
  }
}
