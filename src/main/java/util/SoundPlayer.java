/*
 * Entry point for sound playback. It measures a resource's duration, starts sound sequences
 * through PlaySequence, and plays two fixed effects through TouchSoundPlayer.
 */
package util;

import game.main.R;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.common.tools.Sound;
import com.common.tools.TouchSoundPlayer;

public class SoundPlayer {

    public Context context;

    public SoundPlayer(final Activity activity, final GameSession config) {
        this.context = activity;
    }

    public long getResourceDuration(final Integer resId) {
        // Resource id 0 and a failed MediaPlayer.create both give 0. Otherwise the duration in
        // milliseconds is read from a temporary player that is released at once.
        if (resId == 0) {
            return 0l;
        }
        MediaPlayer player = MediaPlayer.create(context, resId.intValue());
        if (player != null) {
            long duration = player.getDuration();
            player.release();
            return duration;
        }
        return 0l;
    }

    // Plays the given sounds one after another, waiting `delay` ms between them.
    public void playSequence(final Integer[] ids, final long delay) {
        // Nothing is posted while sound is off. PlaySequence checks again at each step, so turning
        // sound off mid-sequence stops it before the next sound.
        if (Sound.isEnabled()) {
            Handler handler = new Handler();
            // Posting instead of running inline starts the first sound on the Looper after the
            // caller returns.
            handler.post(new PlaySequence(this, ids, delay));
        }
    }

    public void playApplause() {
        Handler handler = new Handler();
        handler.post(new Runnable() {

            public void run() {
                TouchSoundPlayer.play(R.raw.applause1);
            }

        });
    }

    public void playCongrats() {
        TouchSoundPlayer.playDelayed(R.raw.congrats);
    }

}
