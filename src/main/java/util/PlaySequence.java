/*
 * Posted task that plays the first sound of a list and schedules the rest. The rest follows after
 * that sound completes, through SequenceCompletionListener, or at once through
 * SoundPlayer.playSequence when no MediaPlayer is returned.
 */
package util;

import android.media.MediaPlayer;

import com.common.tools.Sound;
import com.common.tools.TouchSoundPlayer;

public class PlaySequence implements Runnable {

    public final SoundPlayer soundPlayer;
    public final Integer[] ids;
    public final long delayMs;

    public PlaySequence(final SoundPlayer soundPlayer, final Integer[] ids, final long delayMs) {
        this.soundPlayer = soundPlayer;
        this.ids = ids;
        this.delayMs = delayMs;
    }

    public void run() {
        if (ids.length == 0 || Sound.isEnabled() == false) {
            return;
        }
        MediaPlayer player = TouchSoundPlayer.play(ids[0]);

        if (ids.length == 1) {
            return;
        }

        // Tail copy: for ids {a, b, c}, a plays now and {b, c} is passed on. Each step shortens
        // the list by one until a single id ends the chain at the check above.
        Integer[] copy = new Integer[ids.length - 1];
        for (int i = 1; i < ids.length; i++) {
            copy[i - 1] = ids[i];
        }

        if (player != null) {
            player.setOnCompletionListener(
                    new SequenceCompletionListener(
                            this, copy));
        } else {
            soundPlayer.playSequence(copy, delayMs);
        }
    }

}
