/*
 * Checks the stand-alone sudoku. SudokuActivity shows a level dialog at start: tests pick easy or
 * hard, or close it, then click a cell followed by a digit button and read hintsLeft,
 * mistakeCount, solutionBoard and the stored time. DIGITS turns a digit into its button id, clash
 * finds a digit already standing in a row so that entering it is a mistake, and otherAnswer uses
 * SudokuSolver to find an entry that differs from the dealt solution but still leaves the board
 * solvable.
 */
package games.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import app.main.R;

import com.common.tools.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import solver.SudokuSolver;

/** The stand-alone sudoku that the home's config menu opens. */
@RunWith(RobolectricTestRunner.class)
public class SudokuActivityTest {

    /**
     * The index is the digit, so DIGITS[d] is the button for d; slot 0 is never clicked.
     */
    static final int[] DIGITS = {0, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five,
            R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    static SudokuActivity startEasy() {
        SudokuActivity game = Robolectric.buildActivity(SudokuActivity.class).setup().get();
        // The newest dialog right after setup is the level picker.
        Dialog level = ShadowDialog.getLatestDialog();
        level.findViewById(R.id.easy).performClick();
        return game;
    }

    /** A digit already standing in the row, so wrong in any empty cell of it; 0 for an empty row. */
    public static int clash(TextView[] row) {
        for (TextView cell : row) {
            // Returns the first filled cell's digit in the row.
            if (!cell.getText().toString().isEmpty()) return Integer.parseInt(cell.getText().toString());
        }
        return 0;
    }

    /** Row, column and digit of an entry that differs from the dealt solution yet leaves the board solvable. */
    public static int[] otherAnswer(TextView[][] cells, int[][] solution) {
        // Copies the shown board into numbers, with 0 for an empty cell; i / 9 is the row and i %
        // 9 the column, so i = 20 is row 2, column 2.
        int[][] board = new int[9][9];
        for (int i = 0; i < 81; i++) {
            String t = cells[i / 9][i % 9].getText().toString();
            board[i / 9][i % 9] = t.isEmpty() ? 0 : Integer.parseInt(t);
        }
        for (int i = 0; i < 81; i++) {
            // The loop runs only while the cell is empty, so filled cells are skipped, and each
            // failed digit is set back to 0 so later cells are tried against the board as shown.
            for (int d = 1; d <= 9 && board[i / 9][i % 9] == 0; d++) {
                board[i / 9][i % 9] = d;
                // The solver runs only for a digit other than the solution's; the first such cell
                // and digit in row-major order is returned, and null means no empty cell allows
                // one.
                if (d != solution[i / 9][i % 9] && SudokuSolver.solve(board) != null) return new int[]{i / 9, i % 9, d};
                board[i / 9][i % 9] = 0;
            }
        }
        return null;
    }

    @Test
    public void theDefaultBoardKeptOnCloseHasOneHint() {
        SudokuActivity game = Robolectric.buildActivity(SudokuActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Closing the dialog keeps the default board with one hint, and the counter shows it as
        // "+1".
        assertEquals(1, game.hintsLeft);
        assertEquals("+1", ((TextView) game.findViewById(R.id.hint_count)).getText().toString());
    }

    @Test
    public void aDigitOfAnotherAnswerIsNoMistake() {
        SudokuActivity game = Robolectric.buildActivity(SudokuActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.hard).performClick();
        int[] other = otherAnswer(game.cells, game.solutionBoard);
        game.cells[other[0]][other[1]].performClick();
        game.findViewById(DIGITS[other[2]]).performClick();
        assertEquals(0, game.mistakeCount);
        // The other answer costs no mistake, and the game adopts it into its solution board.
        assertEquals(other[2], game.solutionBoard[other[0]][other[1]]);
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
        // Runs the end-of-game work the last digit posted.
        ShadowLooper.idleMainLooper();
        assertEquals(0, game.mistakeCount);
        // With -1 as the default, any value of 0 or more means a time was saved under "SudoGame".
        assertTrue(PrefUtils.getInt(game, "SudoGame", -1) >= 0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void threeWrongDigitsEndTheRound() {
        SudokuActivity game = startEasy();
        int mistakes = 0;
        for (int i = 0; i < 9 && mistakes < 3; i++) {
            for (int j = 0; j < 9 && mistakes < 3; j++) {
                // clash is read while the cell is still empty, so the digit clicked repeats one
                // already in the row; both loops stop once three mistakes are made.
                if (game.cells[i][j].getText().toString().isEmpty() && clash(game.cells[i]) > 0) {
                    game.cells[i][j].performClick();
                    game.findViewById(DIGITS[clash(game.cells[i])]).performClick();
                    mistakes++;
                }
            }
        }
        assertEquals(3, game.mistakeCount);
        // The third mistake brings up a dialog that has a retry button.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.retry) != null);
    }
}
