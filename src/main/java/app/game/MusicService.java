/*
 * A background-music service whose subclass supplies the track through getMusicResource. onCreate
 * builds a looping MediaPlayer at the high volume. Each onStartCommand reads the intent action and
 * starts, pauses, lowers or raises the volume, or stops the service. onDestroy releases the
 * player. The static volumeEnabled flag controls the volume changes for the whole process, and the
 * service cannot be bound.
 */
package app.game;

import app.res.R;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.TypedValue;

public abstract class MusicService extends Service {


    public MediaPlayer player;

    public static boolean volumeEnabled = true;

    public float getHighVolume() {
        // The volume is read as a float from a dimen resource. MediaPlayer.setVolume expects
        // values from 0.0 to 1.0.
        TypedValue TypedValueObj = new TypedValue();

        getResources().getValue(R.dimen.high_volume, TypedValueObj, true);

        return TypedValueObj.getFloat();
    }

    public float getLowVolume() {
        TypedValue TypedValueObj = new TypedValue();

        getResources().getValue(R.dimen.low_volume, TypedValueObj, true);
        return TypedValueObj.getFloat();
    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns null when the player cannot be built, so every later use
        // checks player for null.
        player = MediaPlayer.create(this, getMusicResource());
        if (player != null) {
            player.setVolume(getHighVolume(), getHighVolume());
            player.setLooping(true);
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            // After release the player cannot be reused, so the field is nulled to keep the null
            // checks elsewhere valid.
            player.release();
            player = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Actions are matched by substring in this order, and the first match wins. An action
        // containing both "turn_on" and "exit" only starts playback. A null intent or an action
        // that matches nothing falls to the final branch and starts playback.
        if (intent != null && intent.getAction() != null && intent.getAction().contains("turn_on")) {
            if (player != null) {
                player.start();
            }
        } else if (intent != null && intent.getAction() != null && intent.getAction().contains("turn_off")) {
            if (player != null) {
                player.pause();
            }
        } else if (intent != null && intent.getAction() != null && intent.getAction().contains("low_volume")) {

            // When volumeEnabled is false, volume requests are ignored, but start, pause and exit
            // still work.
            if (volumeEnabled) {
                if (player != null) {
                    player.setVolume(getLowVolume(), getLowVolume());
                }
            }
        } else if (intent != null && intent.getAction() != null && intent.getAction().contains("high_volume")) {

            if (volumeEnabled) {
                if (player != null) {
                    player.setVolume(getHighVolume(), getHighVolume());
                }
            }
        } else if (intent != null && intent.getAction() != null && intent.getAction().contains("exit")) {
            stopSelf();
        } else {
            if (player != null) {
                player.start();
            }
        }
        // START_NOT_STICKY stops the system from recreating the service after it kills the
        // process.
        return START_NOT_STICKY;
    }

    public abstract int getMusicResource();
}
