/*
 * Static holder for one app-wide MediaPlayer that plays looping music only while the PrefUtils
 * music setting is on. loadPlayer must run first: it stores the context that every other method
 * reads, including the volume lookups, and builds the player. startLooping and resumeLooping take
 * their volume from dimen resources and start looping; pausePlayer and releasePlayer act on
 * whatever player is stored, and releasePlayer clears it so later calls do nothing until the next
 * load.
 */
package com.common.tools;

import app.res.R;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.TypedValue;

public class AudioPlayerHelper {

    /**
     * Set only by loadPlayer; until then both volume getters return 0.
     */
    public static Context appContext;
    /**
     * Null before loading, when music is off at load time, or after releasePlayer.
     */
    public static MediaPlayer player;

    public static float getHighVolume() {
        float volume = 0.0f;
        if (appContext != null) {
            TypedValue value = new TypedValue();
            // The true flag resolves resource references so the dimen yields its final float.
            appContext.getResources().getValue(R.dimen.high_volume, value, true);
            volume = value.getFloat();
        }
        return volume;
    }

    public static float getLowVolume() {
        float volume = 0.0f;
        if (appContext != null) {
            TypedValue value = new TypedValue();
            appContext.getResources().getValue(R.dimen.low_volume, value, true);
            volume = value.getFloat();
        }
        return volume;
    }

    public static void loadPlayer(Context context, int id) {
        // Stored before the music check so volume lookups and later setting checks work even when
        // no player is made.
        appContext = context;
        if (PrefUtils.isMusic(context)) {
            if (appContext != null) {
                try {
                    // A null from create makes the next call throw; the catch prints it and player
                    // stays null.
                    player = MediaPlayer.create(appContext, id);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void pausePlayer() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
                // player becomes null only if stop, reset and release all succeed.
                player.reset();
                player.release();
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void resumeLooping() {
        if (PrefUtils.isMusic(appContext)) {
            if (player != null) {
                // Only a stopped or paused player is started, always at the high volume, so
                // calling this while playing changes nothing.
                if (!player.isPlaying()) {
                    float volume = AudioPlayerHelper.getHighVolume();
                    player.setVolume(volume, volume);
                    player.setLooping(true);
                    player.start();
                }
            }
        }
    }

    /**
     * Unlike resumeLooping, this starts without checking isPlaying, and isHigh picks the high or
     * low dimen volume.
     */
    public static void startLooping(boolean isHigh) {
        if (PrefUtils.isMusic(appContext)) {
            if (player != null) {
                float volume = 0f;
                if (isHigh) {
                    volume = AudioPlayerHelper.getHighVolume();
                } else {
                    volume = AudioPlayerHelper.getLowVolume();
                }
                player.setVolume(volume, volume);
                player.setLooping(true);
                player.start();
            }
        }
    }

    public static void pausePlayback() {
        pausePlayer();
    }
}
