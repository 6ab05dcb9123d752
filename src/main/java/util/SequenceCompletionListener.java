/*
 * Links a finished sound to the next one: it releases the completed MediaPlayer, then after the
 * owner's delay posts SequenceAdvance to play the remaining ids.
 */
package util;

import android.media.MediaPlayer;
import android.os.Handler;

public class SequenceCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PlaySequence owner;
    public final Integer[] remaining;

    public SequenceCompletionListener(final PlaySequence owner, final Integer[] remaining) {
        this.owner = owner;
        this.remaining = remaining;
    }

    public void onCompletion(final MediaPlayer mediaPlayer) {
        // A null player ends the chain, since nothing is released and nothing further is
        // scheduled.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            Handler handler = new Handler();
            handler.postDelayed(new SequenceAdvance(this), owner.delayMs);
        }
    }

}
