/*
 * Watches system settings and reports the media stream volume, as a fraction of its maximum, to
 * one listener. startObserving reads and reports the current volume, then registers for the system
 * settings URI and its descendants. onChange recomputes the fraction and reports only when it
 * differs from the last value sent. stopObserving unregisters.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final Context context;
    public final VolumeCalculator calculator;
    public final VolumeListener listener;
    public float lastVolume;

    public VolumeObserver(Handler handler, Context context, VolumeCalculator calculator, VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
        this.calculator = calculator;
        this.listener = listener;
    }

    public final float currentVolume() {
        int volume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return this.calculator.volumeRatio(volume, maxVolume);
    }

    public final boolean isVolumeChanged(float volume) {
        // Exact float comparison: unchanged stream and maximum values give an identical ratio, so
        // unrelated settings changes send nothing.
        return volume != this.lastVolume;
    }

    public final void notifyListener() {
        this.listener.onVolumeChanged(this.lastVolume);
    }

    public void startObserving() {
        // Reported on start even without a change, so the listener gets a starting value.
        this.lastVolume = this.currentVolume();
        this.notifyListener();
        // Passing true includes descendant URIs, so any system setting change triggers onChange,
        // and the comparison there filters out the unrelated ones.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stopObserving() {
        this.context.getContentResolver().unregisterContentObserver(this);
    }

    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = this.currentVolume();
        if (this.isVolumeChanged(volume)) {
            this.lastVolume = volume;
            this.notifyListener();
        }

    }
}
