package app.ui.cards;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Date;

import app.game.ProgressStore;

/**
 * The lesson screen that hosts the level panel (LevelScreen) and the drag-and-drop question
 * (AnswerDropLayout, DragController); app.gifts.GiftActivity is the one host.
 */
public interface GameEventListener {
    Activity getContext();

    /** Leaves the lesson. */
    void exit();

    /** Opens question levelNumber of level offset (both 1-based). */
    void startLevel(int offset, int levelNumber);

    /** Shows the level panel at the given level; allOpen lets every question be replayed. */
    void showQuestionResult(int level, boolean allOpen);

    /** The countdown ran out: the current question starts again. */
    void onGiftDone();

    /** The question is answered, with the stars it earned. */
    void onQuestionFinished(int level, int question, int stars);

    /** The level panel is built; the host may add its own buttons. */
    void addMoreAppButton(RelativeLayout panel);

    /** When the current question started; null while none runs. */
    Date getStartTime();

    /** The icon of a question tile. */
    Integer getCardId(int level, int question);

    /** The tile view made for a question. */
    void setCardView(int level, int question, ImageView view);

    ProgressStore.TSectionType getType();

    /** The level panel was closed: an interstitial, then the panel again. */
    void showInterstitial(int level);
}
