package app.video;

/**
 * Minimal playback control surface. Time values and the buffer percentage are ints.
 */
public interface PlayerControl {

    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();

    /** The player's state as its index in MediaControllerView.PlayerState's declaration order. */
    int getPlayerState();
}
