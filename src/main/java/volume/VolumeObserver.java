/*
 * Watches system settings and reports the music stream volume to a VolumeListener as a ratio from
 * zero to one. register seeds lastVolume, notifies once, then subscribes to every Settings.System
 * URI. Each onChange recomputes the ratio and notifies only when it differs from lastVolume. The
 * Handler passed to the constructor decides where onChange runs.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final RatioCalculator ratioCalculator;
    public float lastVolume;
    public final VolumeListener listener;

    public VolumeObserver(Handler handler, Context context, RatioCalculator ratioCalculator, VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ratioCalculator = ratioCalculator;
        this.listener = listener;
    }

    public final float getCurrentVolume() {
        // Ratio example: level 7 of a maximum of 15 gives about 0.467.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return ratioCalculator.calculateRatio(currentVolume, maxVolume);
    }

    public final boolean isVolumeChanged(float currentVolume) {
        if (currentVolume != lastVolume) {
            return true;
        } else {
            return false;
        }
    }

    public final void notifyListener() {
        listener.onVolumeChanged(lastVolume);
    }

    public void register() {
        // Seeding before subscribing means the first onChange compares against the real level
        // rather than the default 0.
        lastVolume = getCurrentVolume();
        notifyListener();
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float currentVolume = getCurrentVolume();
        // Changes to other system settings also arrive here; they produce the same ratio and are
        // dropped by this exact comparison.
        if (isVolumeChanged(currentVolume)) {
            lastVolume = currentVolume;
            notifyListener();
        }
    }
}
