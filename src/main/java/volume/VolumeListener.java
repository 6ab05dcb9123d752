/*
 * Receives a volume value; VolumeObserver passes a zero-to-one ratio.
 */
package volume;

public interface VolumeListener {
    void onVolumeChanged(float volume);
}
