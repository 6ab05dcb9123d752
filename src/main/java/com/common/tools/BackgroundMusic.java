/*
 * Controls one shared looping MediaPlayer for background music, gated by the music preference
 * PrefUtils holds for appContext. load runs first: it stores the context that isEnabled and the
 * volume getters read, and it creates the player. playLooped and resume then start the player at a
 * volume read from float dimension resources, pause and suspend halt it, and releasePlayer frees
 * it so a later load can rebuild it.
 */
package com.common.tools;

import common.res.R;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.TypedValue;

public class BackgroundMusic {

    public static MediaPlayer player;
    public static Context appContext;

    public static void playLooped(boolean playHigh) {
        if (!isEnabled()) {
            return;
        }
        if (player != null) {
            // Either volume is 0 when no context has been stored yet.
            float volume = playHigh ? getHighVolume() : getLowVolume();
            player.setVolume(volume, volume);
            player.setLooping(true);
            player.start();
        }
    }

    public static float getHighVolume() {
        float value = 0F;
        if (appContext != null) {
            TypedValue out = new TypedValue();
            appContext.getResources().getValue(R.dimen.high_volume, out, true);
            value = out.getFloat();
        }
        return value;
    }

    public static float getLowVolume() {
        float value = 0F;
        if (appContext != null) {
            TypedValue out = new TypedValue();
            appContext.getResources().getValue(R.dimen.low_volume, out, true);
            value = out.getFloat();
        }
        return value;
    }

    public static void load(Context context, int resId) {
        // Stored before the preference check, so isEnabled reads this context even when music is
        // off and no player gets built.
        appContext = context;
        if (!isEnabled()) {
            return;
        }
        if (appContext != null) {
            try {
                player = MediaPlayer.create(appContext, resId);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void resume() {
        if (!isEnabled()) {
            return;
        }
        // Unlike playLooped, resume always uses the high volume, and it does nothing while the
        // music is already playing.
        if (player != null && !player.isPlaying()) {
            float volume = getHighVolume();
            player.setVolume(volume, volume);
            player.setLooping(true);
            player.start();
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
                player.reset();
                player.release();
                // Cleared only after stop, reset and release all succeed, so an exception leaves
                // the field set.
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isEnabled() {
        return PrefUtils.isMusic(appContext);
    }

    public static void suspend() {
        pause();
    }
}
