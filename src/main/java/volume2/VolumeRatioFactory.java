/*
 * Returns a new VolumeRatio on each call; OmidController.init uses it.
 */
package volume2;

public class VolumeRatioFactory {
  public VolumeRatio createVolumeRatio() {
    return new VolumeRatio();
  }
}
