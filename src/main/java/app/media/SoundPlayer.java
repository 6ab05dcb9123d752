package app.media;

import app.settings.GameSettings;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

public class SoundPlayer {
    public Context context;
    public MediaPlayer mediaPlayer = null;
    public int position = 0;

    public SoundPlayer(Context c) {
        this.context = c;
    }

    public void release() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            try {
                player.stop();
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
                this.position = 0;
            } catch (Exception e) {
            }
        }
    }

    public void play(int resId) {
        // The player is stored even when sound is off, so release() can still free it later.
        MediaPlayer player = MediaPlayer.create(this.context, resId);
        this.mediaPlayer = player;
        if (GameSettings.soundEnabled && player != null) {
            try {
                // PlaybackParams needs API 23, so older devices play at normal pitch.
                if (Build.VERSION.SDK_INT >= 23) {
                    PlaybackParams params = new PlaybackParams();
                    // 1.18 raises the pitch by about 18 percent.
                    params.setPitch(1.18f);
                    this.mediaPlayer.setPlaybackParams(params);
                }
                // position is reset to 0 by release and on completion, so playback resumes from
                // any other stored value.
                this.mediaPlayer.seekTo(this.position);
                this.mediaPlayer.start();
                this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer finishedPlayer) {
                        finishedPlayer.stop();
                        finishedPlayer.reset();
                        finishedPlayer.release();
                        SoundPlayer.this.position = 0;
                    }
                });
            } catch (Exception e) {
            }
        }
    }
}
