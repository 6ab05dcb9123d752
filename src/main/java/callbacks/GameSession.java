package callbacks;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Told when a hint dialog is on screen, with the animation the dialog plays.
 */
public interface GameSession {
    void onDialogShown(LottieAnimationView animation);
}
