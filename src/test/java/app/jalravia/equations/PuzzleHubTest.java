/*
 * Robolectric tests for the puzzle hub, where each tile click should start a given activity,
 * checked by class name. opened clicks a tile and takes the next started intent, so each call uses
 * up one intent and the tiles can be checked one after another on the same hub. The sudoku tile
 * bg_game5 is tested apart, because it shows a difficulty dialog first. Picking hard there sets
 * the static GameSettings.difficulty to 3 before the sudoku screen starts.
 */
package app.jalravia.equations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;

import app.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import settings.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class PuzzleHubTest {

    /**
     * If the click starts nothing, next is null and reading its component throws.
     */
    static String opened(MainMenuActivity hub, int tile) {
        hub.findViewById(tile).performClick();
        Intent next = Shadows.shadowOf(hub).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void eachTileOpensItsGame() {
        MainMenuActivity hub = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Both bg_game1 and bg_game12 lead to the same level-select class. The order of checks
        // does not matter, because each click's intent is taken before the next click.
        assertEquals("app.equations.LevelSelectActivity", opened(hub, R.id.bg_game1));
        assertEquals("app.equations.MathGameActivity", opened(hub, R.id.bg_game2));
        assertEquals("app.equations.MixGameActivity", opened(hub, R.id.bg_game3));
        assertEquals("app.equations.PuzzleActivity", opened(hub, R.id.bg_game4));
        assertEquals("app.equations.FastCalculatorActivity", opened(hub, R.id.bg_game6));
        assertEquals("app.equations.MemoryMatchActivity", opened(hub, R.id.bg_game7));
        assertEquals("app.equations.MemoryGameActivity", opened(hub, R.id.bg_game8));
        assertEquals("app.puzzle15.Puzzle15Activity", opened(hub, R.id.bg_game9));
        assertEquals("games.sudoku.SudokuActivity", opened(hub, R.id.bg_game11));
        assertEquals("app.levels.GameLevelsActivity", opened(hub, R.id.bg_game10));
        assertEquals("app.equations.LevelSelectActivity", opened(hub, R.id.bg_game12));
        assertEquals("app.game2048.ui.Game2048Activity", opened(hub, R.id.bg_game14));
        assertEquals("app.equations.Game15Activity", opened(hub, R.id.bg_game15));
        assertEquals("app.calvaza.game.LevelSelectActivity", opened(hub, R.id.bg_game16));
        assertEquals("app.lorneto.LorneToLevelActivity", opened(hub, R.id.bg_game18));
        assertEquals("app.equations.LeaderboardActivity", opened(hub, R.id.leader_board));
    }

    @Test
    public void sudokuTileAsksTheDifficultyFirst() {
        MainMenuActivity hub = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        hub.findViewById(R.id.bg_game5).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.hard).performClick();
        // Idling runs any work the dialog's click posted to the main thread before difficulty and
        // the started activity are read.
        ShadowLooper.idleMainLooper();
        // 3 is the value the hard button stores in the shared setting.
        assertEquals(3, GameSettings.difficulty);
        assertEquals("app.equations.SudokuGameActivity",
                Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
