package app.volume;

/**
 * Callback that VolumeObserver invokes with the new media volume fraction.
 */
public interface VolumeListener {
    void onVolumeChanged(float volume);
}
