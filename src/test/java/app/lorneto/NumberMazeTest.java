/*
 * Robolectric tests for the number maze: its level list, the easy board and the hard board. The
 * level reaches the boards through the static GameSettings.level, so tests that build a board
 * directly set it first. Progress is read through a PrefsStore opened with the same two names as
 * the equation games, and one test checks that equation progress does not unlock maze levels. The
 * first test follows game.path tile by tile, with half a second of looper time after each tap.
 */
package app.lorneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.R;
import app.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import settings.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class NumberMazeTest {

    static PrefsStore store() {
        return new PrefsStore("pref_name", "pref_key");
    }

    static View levelTile(LorneToLevelActivity levels, int position) {
        RecyclerView list = levels.findViewById(R.id.recyclerview);
        // measure(0, 0) asks for unspecified size both ways, and laying out at 1080x1920 binds the
        // on-screen holders. A position outside that area would give a null holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.level);
    }

    @Test
    public void followingThePathClearsLevelOneAndOpensLevelTwo() {
        LorneToLevelActivity levels = Robolectric.buildActivity(LorneToLevelActivity.class).setup().get();
        levelTile(levels, 0).performClick();
        Intent start = Shadows.shadowOf(levels).getNextStartedActivity();
        assertEquals(LorneToEasyActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(1, GameSettings.level);

        LorneToEasyActivity game = Robolectric.buildActivity(LorneToEasyActivity.class, start).setup().get();
        // The path's first and last entries are skipped, and only the inner steps are tapped.
        // Entries are 1-based tile numbers, so path[k] = 5 clicks tiles.get(4).
        for (int k = 1; k < game.path.length - 1; k++) {
            game.tiles.get(game.path[k] - 1).getTv().performClick();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        // Three seconds of looper time let the win be handled and the next level be started.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);

        // getMezeCompletedLevel reads 1 after level one, and the shared level has moved on to 2.
        assertEquals(1, store().getMezeCompletedLevel(game));
        assertEquals(2, GameSettings.level);
        assertEquals(LorneToEasyActivity.class.getName(),
                Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mazeLevelsUnlockFromTheMazeProgressNotTheEquations() {
        // Equation progress of 50 must not open the maze's fourth level (position 3), so the tap
        // starts nothing.
        store().setCompletedLevel(org.robolectric.RuntimeEnvironment.getApplication(), 50);
        LorneToLevelActivity levels = Robolectric.buildActivity(LorneToLevelActivity.class).setup().get();
        levelTile(levels, 3).performClick();
        assertNull(Shadows.shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void aJumpOffThePathIsRefused() {
        GameSettings.level = 1;
        LorneToEasyActivity game = Robolectric.buildActivity(LorneToEasyActivity.class).setup().get();
        // Tile number 8, at index 7, is expected to be an illegal step from level one's start.
        game.tiles.get(8 - 1).getTv().performClick();
        assertEquals(false, game.tiles.get(8 - 1).isIs_select());
    }

    @Test
    public void theHardBoardShowsTheSolutionAfterTheHintAd() {
        GameSettings.level = 6;
        GameOverActivity game = Robolectric.buildActivity(GameOverActivity.class).setup().get();
        game.findViewById(R.id.ll_hint).performClick();
        ShadowLooper.idleMainLooper();
        // solutionPath[1] - 1 is the index of the first inner tile of the solution. Drawables are
        // compared by the resource each was created from, since Drawable does not override equals.
        int inner = game.solutionPath[1] - 1;
        assertEquals(Shadows.shadowOf(game.getResources().getDrawable(R.drawable.btn_bg9, null)).getCreatedFromResId(),
                Shadows.shadowOf(game.tiles.get(inner).getBackground()).getCreatedFromResId());
    }
}
