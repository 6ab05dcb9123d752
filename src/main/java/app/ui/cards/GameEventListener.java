package app.ui.cards;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import java.util.Date;

/**
 * The host of the level panel (LevelScreen) and of the answer drag engine (AnswerDropLayout,
 * DragController): it gives them the activity and the question icons, and hears what happens.
 */
public interface GameEventListener {
    Activity getContext();

    void exit();

    /** The icon resource of a question tile, by level and question. */
    Integer getQuestionIcon(int level, int question);

    void onIconCreated(int level, int question, ImageView icon);

    void onPanelReady(View panel);

    void onQuestionClicked(int level, int question);

    void onSessionClosed(int session);

    void onTimeUp();

    void startLevel(int level, boolean fromPanel);

    /** When the current question was shown; answers given before it count no more. */
    Date getLastTime();

    void onAnswered(int questionId, int categoryId, int stars);
}
