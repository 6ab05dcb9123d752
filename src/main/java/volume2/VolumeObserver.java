/*
 * Watches system settings and reports the music stream volume as a ratio from 0 to 1. register
 * reads the current ratio, notifies the listener once, then observes Settings.System. Each
 * onChange re-reads the volume and notifies only when the ratio differs from the last stored one.
 */
package volume2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {

  public final VolumeListener listener;
  public final VolumeRatio volumeRatio;
  public final AudioManager audioManager;
  public final Context context;
  public float currentVolume;

  public VolumeObserver(Handler handler, Context context, VolumeRatio volumeRatio,
      VolumeListener listener) {
    super(handler);
    this.context = context;
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.volumeRatio = volumeRatio;
    this.listener = listener;
  }

  public final float getCurrentVolumeRatio() {
    // Only STREAM_MUSIC is measured, so a change to another stream triggers onChange but gives the
    // same ratio and no notification.
    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    return volumeRatio.ratio(currentVolume, maxVolume);
  }

  public final boolean isVolumeChanged(float newVolume) {
    // Exact float comparison holds because both values come from the same division of whole volume
    // steps.
    return newVolume != currentVolume;
  }

  public final void notifyListener() {
    listener.onVolumeChanged(currentVolume);
  }

  public void register() {
    currentVolume = getCurrentVolumeRatio();
    notifyListener();
    // The true flag also matches descendant URIs, so any system setting change triggers onChange,
    // not only volume.
    context.getContentResolver()
        .registerContentObserver(Settings.System.CONTENT_URI, true, this);
  }

  public void unregister() {
    ContentResolver contentResolver = context.getContentResolver();
    contentResolver.unregisterContentObserver(this);
  }

  @Override
  public void onChange(boolean selfChange) {
    // onChange runs on the handler given to the constructor.
    super.onChange(selfChange);
    float newVolume = getCurrentVolumeRatio();
    if (isVolumeChanged(newVolume)) {
      currentVolume = newVolume;
      notifyListener();
    }
  }
}
