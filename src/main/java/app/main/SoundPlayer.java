/*
 * Plays raw sound resources through MediaPlayer, gated by GameSettings.soundOn. play(int) creates
 * a new player on each call and stores it in mediaPlayer. Its completion listener frees the player
 * and clears the field only while it is still the latest one. A separate clickPlayer can be made
 * ready by load() and restarted by playClick. release() frees both players and sets position back
 * to 0.
 */
package app.main;

import settings.GameSettings;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

public class SoundPlayer {
    public Context context;
    public MediaPlayer mediaPlayer = null;
    /**
     * Start offset in milliseconds passed to seekTo; this class only ever sets it to 0.
     */
    public int position = 0;
    public MediaPlayer clickPlayer = null;

    public SoundPlayer(Context c) {
        this.context = c;
    }

    public void release() {
        if (this.clickPlayer != null) {
            this.clickPlayer.release();
            this.clickPlayer = null;
        }
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            // If stop throws, the exception is swallowed and mediaPlayer and position keep their
            // values.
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
        // The old player is released only when sound is off. With sound on, the earlier player
        // keeps going until its own completion listener frees it, so sounds can overlap.
        if (!GameSettings.soundOn && this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        // MediaPlayer.create returns null on failure. With sound off, a player is still created
        // and stored but never started.
        MediaPlayer player = MediaPlayer.create(this.context, resId);
        this.mediaPlayer = player;
        if (GameSettings.soundOn && player != null) {
            try {
                // PlaybackParams needs API 23. Below that the sound plays at normal pitch; from 23
                // on it is raised by the factor 1.18.
                if (Build.VERSION.SDK_INT >= 23) {
                    PlaybackParams params = new PlaybackParams();
                    params.setPitch(1.18f);
                    this.mediaPlayer.setPlaybackParams(params);
                }
                this.mediaPlayer.seekTo(this.position);
                this.mediaPlayer.start();
                this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer finishedPlayer) {
                        finishedPlayer.stop();
                        finishedPlayer.reset();
                        finishedPlayer.release();
                        // A newer play call may already have replaced the field, so it is cleared
                        // only if it still points to this player.
                        if (SoundPlayer.this.mediaPlayer == finishedPlayer) {
                            SoundPlayer.this.mediaPlayer = null;
                        }
                        SoundPlayer.this.position = 0;
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    public void playSound(int resId) {
        play(resId);
    }

    /** Plays a raw sound given by its resource name; unknown names play nothing. */
    public void play(String name) {
        int resId = this.context.getResources().getIdentifier(name, "raw", this.context.getPackageName());
        if (resId != 0) {
            play(resId);
        }
    }

    /** Keeps the click sound ready, so playClick starts at once. */
    public void load() {
        if (this.clickPlayer == null) {
            this.clickPlayer = MediaPlayer.create(this.context, R.raw.click);
        }
    }

    public void playClick() {
        // Without load() each click falls back to play(int), which creates a new player every
        // time.
        if (this.clickPlayer == null) {
            play(R.raw.click);
        } else if (GameSettings.soundOn) {
            try {
                // Seeking to 0 restarts the click even if it is still playing.
                this.clickPlayer.seekTo(0);
                this.clickPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    public void playSelect() {
        play(R.raw.select);
    }

    /** Resumes the last sound, if sound is on. */
    public void start() {
        // After completion mediaPlayer is null, so this only resumes a player that has not
        // finished.
        if (GameSettings.soundOn && this.mediaPlayer != null) {
            try {
                this.mediaPlayer.start();
            } catch (Exception e) {
            }
        }
    }
}
