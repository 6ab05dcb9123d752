/*
 * Delayed step that continues a sound sequence by passing the remaining ids and the original delay
 * back to the SoundPlayer.
 */
package util;

public class SequenceAdvance implements Runnable {

    public final SequenceCompletionListener owner;

    public SequenceAdvance(final SequenceCompletionListener listener) {
        this.owner = listener;
    }

    public void run() {
        owner.owner.soundPlayer.playSequence(owner.remaining, owner.owner.delayMs);
    }

}
