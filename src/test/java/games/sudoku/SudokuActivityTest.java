package games.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import app.main.R;

import com.common.tools.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The stand-alone sudoku that the home's config menu opens. */
@RunWith(RobolectricTestRunner.class)
public class SudokuActivityTest {

    static final int[] DIGITS = {0, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five,
            R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    static SudokuActivity startEasy() {
        SudokuActivity game = Robolectric.buildActivity(SudokuActivity.class).setup().get();
        Dialog level = ShadowDialog.getLatestDialog();
        level.findViewById(R.id.easy).performClick();
        return game;
    }

    @Test
    public void aBoardFilledWithTheSolutionKeepsTheTimeAndCloses() {
        SudokuActivity game = startEasy();
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (game.cells[i][j].getText().toString().isEmpty()) {
                    game.cells[i][j].performClick();
                    game.findViewById(DIGITS[game.solutionBoard[i][j]]).performClick();
                }
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals(0, game.mistakeCount);
        assertTrue(PrefUtils.getInt(game, "SudoGame", -1) >= 0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void threeWrongDigitsEndTheRound() {
        SudokuActivity game = startEasy();
        int mistakes = 0;
        for (int i = 0; i < 9 && mistakes < 3; i++) {
            for (int j = 0; j < 9 && mistakes < 3; j++) {
                if (game.cells[i][j].getText().toString().isEmpty()) {
                    game.cells[i][j].performClick();
                    game.findViewById(DIGITS[game.solutionBoard[i][j] % 9 + 1]).performClick();
                    mistakes++;
                }
            }
        }
        assertEquals(3, game.mistakeCount);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.retry) != null);
    }
}
