/*
 * Plays the hub's sudoku and 15-puzzle in Robolectric. Sudoku difficulty comes from the static
 * `GameSettings.difficulty`, which must be set before the activity is built. Its tests type digits
 * into the `cells` grid and compare with `solution` and `mistake_no`. The 15-puzzle tests dismiss
 * the opening dialog, then slide tiles in `gridBoard`, using `findEmptyIndex` to locate the gap.
 * Solved boards are checked through the best-score preferences and through the activity restarting
 * itself.
 */
package app.equations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static games.sudoku.SudokuActivityTest.clash;
import static games.sudoku.SudokuActivityTest.otherAnswer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import settings.GameSettings;

/** The hub's sudoku (difficulty from its dialog) and 15-puzzle. */
@RunWith(RobolectricTestRunner.class)
public class SudokuAndFifteenTest {

    /**
     * Maps a digit d to its button id, so `DIGITS[d]` presses d. Index 0 holds 0 because solution
     * digits run from 1 to 9.
     */
    static final int[] DIGITS = {0, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five,
            R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    @Test
    public void sudokuFilledWithTheSolutionKeepsTheTime() {
        GameSettings.difficulty = 1;
        SudokuGameActivity game = Robolectric.buildActivity(SudokuGameActivity.class).setup().get();
        int[][] solution = game.solution;
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                TextView cell = game.cells[i][j];
                // Only empty cells are typed; the given digits are left as they are.
                if (cell.getText().toString().isEmpty()) {
                    cell.performClick();
                    game.findViewById(DIGITS[solution[i][j]]).performClick();
                }
            }
        }
        ShadowLooper.idleMainLooper();
        // Entering exactly the solution makes no mistake. A full board restarts the game and saves
        // a best score.
        assertEquals(0, game.mistake_no);
        assertEquals(SudokuGameActivity.class.getName(),
                Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.getSharedPreferences("best_score_name_sudoku", 0).contains("best_score_key_sudoku"));
    }

    @Test
    public void aWrongDigitIsAMistakeAndTheHintFillsTheCell() {
        GameSettings.difficulty = 1;
        SudokuGameActivity game = Robolectric.buildActivity(SudokuGameActivity.class).setup().get();
        // -1 marks "not found yet". The `break` only leaves the inner loop, so the outer loop also
        // tests `x` to stop. If no cell qualifies, the indexing below throws.
        int x = -1, y = -1;
        for (int i = 0; i < 9 && x < 0; i++) {
            for (int j = 0; j < 9; j++) {
                // The cell must be empty, and the row must give a positive `clash`, which is then
                // pressed below as a wrong digit.
                if (game.cells[i][j].getText().toString().isEmpty() && clash(game.cells[i]) > 0) {
                    x = i;
                    y = j;
                    break;
                }
            }
        }
        game.cells[x][y].performClick();
        game.findViewById(DIGITS[clash(game.cells[x])]).performClick();
        assertEquals(1, game.mistake_no);
        // The hint then writes the solution digit into the selected cell.
        game.findViewById(R.id.hint).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(String.valueOf(game.solution[x][y]), game.cells[x][y].getText().toString());
    }

    @Test
    public void aDigitOfAnotherAnswerIsNoMistake() {
        // The board is built at difficulty 3. The static is set back to 1 right after, so only the
        // board's construction sees 3.
        GameSettings.difficulty = 3;
        SudokuGameActivity game = Robolectric.buildActivity(SudokuGameActivity.class).setup().get();
        GameSettings.difficulty = 1;
        // The result is read as row, column and digit. After the click there is no mistake, and
        // the stored solution at that cell holds the typed digit.
        int[] other = otherAnswer(game.cells, game.solution);
        game.cells[other[0]][other[1]].performClick();
        game.findViewById(DIGITS[other[2]]).performClick();
        assertEquals(0, game.mistake_no);
        assertEquals(other[2], game.solution[other[0]][other[1]]);
    }

    static TextView tile(Game15Activity game, int index) {
        // Each board child is a `LinearLayout` wrapping the number's `TextView`.
        return (TextView) ((LinearLayout) game.gridBoard.getChildAt(index)).getChildAt(0);
    }

    @Test
    public void fifteenPuzzleSlidesATileAndASolvedBoardKeepsTheBest() {
        Game15Activity game = Robolectric.buildActivity(Game15Activity.class).setup().get();
        // Closes the dialog shown at start so the board takes clicks.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        int empty = game.findEmptyIndex();
        // Picks a tile in the same row as the gap: the right-hand one if the gap is in column 0,
        // otherwise the left-hand one. A gap at 8 gives 9, and a gap at 6 gives 5.
        int neighbour = empty % 4 == 0 ? empty + 1 : empty - 1;
        String moved = tile(game, neighbour).getText().toString();
        game.gridBoard.getChildAt(neighbour).performClick();
        // The clicked tile's number now sits where the gap was, and one move is counted.
        assertEquals(moved, tile(game, empty).getText().toString());
        assertEquals(1, game.moves);

        // a child who lines every number up in order solves the board
        ArrayList<Integer> order = game.orderSequential();
        // Writes 1 to 16 into the tiles directly, without sliding, to reach the solved layout.
        for (int i = 0; i < 16; i++) {
            tile(game, i).setText(String.valueOf(order.get(i)));
        }
        // A tile click makes the game check the board, which saves the best score and restarts.
        game.onTileClicked(0, game.gridBoard.getChildAt(0));
        ShadowLooper.idleMainLooper();
        assertTrue(game.getSharedPreferences("best_score_name_puzzle15", 0).contains("best_score_key_puzzle15"));
        assertEquals(Game15Activity.class.getName(),
                Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTileAwayFromTheGapDoesNotMove() {
        Game15Activity game = Robolectric.buildActivity(Game15Activity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        int empty = game.findEmptyIndex();
        // Picks a cell ten places on, wrapping at 16: a gap at 3 gives 13, and a gap at 9 gives 3.
        // Neither is next to the gap.
        int far = (empty + 10) % 16;
        if (Math.abs(far - empty) == 1 || Math.abs(far - empty) == 4) far = (far + 2) % 16;
        game.gridBoard.getChildAt(far).performClick();
        assertEquals(0, game.moves);
        // The gap cell stays hidden and no move is counted.
        assertEquals(View.GONE, game.gridBoard.getChildAt(empty).getVisibility());
    }

    @Test
    public void everyFifteenPuzzleStartCanBeSlidIntoOrder() {
        Game15Activity game = Robolectric.buildActivity(Game15Activity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        for (int start = 0; start < 20; start++) {
            // Sliding keeps the parity of the tiles' order, counting the gap as 16, equal to the
            // parity of the gap's distance from the bottom-right cell.
            int[] board = new int[16];
            for (int i = 0; i < 16; i++) {
                // The gap's cell is read too, so its text must parse as a number.
                board[i] = Integer.parseInt(tile(game, i).getText().toString());
            }
            int inversions = 0;
            for (int i = 0; i < 16; i++) {
                for (int j = i + 1; j < 16; j++) {
                    if (board[i] > board[j]) inversions++;
                }
            }
            int gap = game.findEmptyIndex();
            // The inversions, plus the gap's row distance (3 - gap/4) and column distance (3 -
            // gap%4) from the last cell, must add up to an even number. Solved: 0 + 0 + 0.
            // Swapping 15 and the gap: 1 inversion + 0 + 1 = 2.
            assertEquals(0, (inversions + 3 - gap / 4 + 3 - gap % 4) % 2);
            // Restart deals the next start to check.
            game.findViewById(R.id.restart_game).performClick();
        }
    }
}
