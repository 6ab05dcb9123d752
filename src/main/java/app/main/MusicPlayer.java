/*
 * Wraps one looping MediaPlayer for background music: loadLooping creates it, resume starts it
 * only when it is not already playing and the music preference is on, pause stops it while
 * playing, and release frees it.
 */
package app.main;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.common.tools.PrefUtils;

public class MusicPlayer {
    public Context context;
    public MediaPlayer mediaPlayer;

    public void release() {
        try {
            this.mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadLooping(Context context, int resId) {
        this.context = context;
        try {
            // create returns an already prepared player, so resume can call start directly; if it
            // returns null, the exception is logged and pause and resume do nothing.
            this.mediaPlayer = MediaPlayer.create(context, resId);
            this.mediaPlayer.setLooping(true);
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    public void resume() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null || mediaPlayer.isPlaying() || !PrefUtils.isMusic(this.context)) {
            return;
        }
        this.mediaPlayer.start();
    }
}
