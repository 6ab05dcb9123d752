/*
 * Tests the quick games by building each one as its own activity, reading its fields to find the
 * right answer, and clicking that view. store() opens a PrefsStore under fixed names, where the
 * games' best scores are read back. idle advances the main looper by a set number of milliseconds,
 * so timed rounds, countdowns and delayed steps move on.
 */
package app.equations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.R;
import app.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The hub's quick games: a child answers right and the game keeps its best. */
@RunWith(RobolectricTestRunner.class)
public class EquationGamesTest {

    static PrefsStore store() {
        return new PrefsStore("pref_name", "pref_key");
    }

    static void idle(int millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void mixGameCountsARightAnswerAndKeepsTheBest() {
        MixGameActivity game = Robolectric.buildActivity(MixGameActivity.class).setup().get();
        TextView[] options = {game.option1, game.option2, game.option3, game.option4};
        // correctPosition is static and indexes the options in the order option1 to option4.
        options[MixGameActivity.correctPosition].performClick();
        assertEquals(1, game.score);
        game.findViewById(R.id.done).performClick();
        // The looper is drained after done so the best score is saved and the next activity
        // started before they are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, store().getBestScoreMix(game));
        assertEquals(MixGameActivity.class.getName(),
                Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mixGameCountsOnlyTheFirstTapOfARound() {
        MixGameActivity game = Robolectric.buildActivity(MixGameActivity.class).setup().get();
        TextView[] options = {game.option1, game.option2, game.option3, game.option4};
        // (correctPosition + 1) % 4 is always a wrong option, with 3 wrapping to 0; after this
        // mistake, the right tap in the same round scores nothing.
        options[(MixGameActivity.correctPosition + 1) % 4].performClick();
        options[MixGameActivity.correctPosition].performClick();
        assertEquals(1, game.mistakes);
        assertEquals(0, game.score);
    }

    @Test
    public void matchGameHidesAMatchedPairAndScoresTheRound() {
        MathGameActivity game = Robolectric.buildActivity(MathGameActivity.class).setup().get();
        LinearLayout[] rows = {game.q1, game.q2, game.q3, game.q4, game.q5};
        int[] results = {game.opResult1, game.opResult2, game.opResult3, game.opResult4, game.opResult5};
        TextView[] answers = {game.ans1, game.ans2, game.ans3, game.ans4, game.ans5};
        boolean[] used = new boolean[5];
        // Each row is selected, then the first unused answer whose text equals that row's result
        // is clicked; used stops two rows with equal results from claiming the same answer tile.
        for (int r = 0; r < 5; r++) {
            rows[r].performClick();
            for (int a = 0; a < 5; a++) {
                if (!used[a] && answers[a].getText().toString().equals(String.valueOf(results[r]))) {
                    used[a] = true;
                    answers[a].performClick();
                    break;
                }
            }
            // 300 ms lets the matched pair be handled before the row is checked as hidden.
            idle(300);
            assertEquals(View.INVISIBLE, rows[r].getVisibility());
        }
        // After all five rows, 1200 ms lets the round close, giving a score and a single combo.
        idle(1200);
        assertTrue(game.score > 0);
        assertEquals(1, game.comboCount);
    }

    @Test
    public void fastCalculatorScoresTheTileWithTheAnswer() {
        FastCalculatorActivity game = Robolectric.buildActivity(FastCalculatorActivity.class).setup().get();
        // Six seconds are idled so the nine-tile grid is filled before it is read.
        idle(6000);
        GridLayout grid = game.findViewById(R.id.grid);
        assertEquals(9, grid.getChildCount());
        String answer = String.valueOf(game.questions.get(game.questionIndex).getAnswer());
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each grid child is a LinearLayout whose first child is the number tile.
            TextView tile = (TextView) ((LinearLayout) grid.getChildAt(i)).getChildAt(0);
            if (tile.getText().toString().equals(answer)) {
                tile.performClick();
                break;
            }
        }
        assertEquals(1, game.score);
        game.findViewById(R.id.bg_back).performClick();
        // Leaving through bg_back must save the score of 1 as the calculator best.
        assertEquals(1, store().getBestScoreCalculator(game));
    }

    @Test
    public void recallGameRaisesTheLevelOnTheRightSum() {
        MemoryGameActivity game = Robolectric.buildActivity(MemoryGameActivity.class).setup().get();
        game.findViewById(R.id.btn_start).performClick();
        // Ten seconds after start, the options must be visible.
        idle(10000);
        assertEquals(View.VISIBLE, game.optionLayout.getVisibility());
        TextView[] options = {game.option1, game.option2, game.option3, game.option4};
        for (TextView option : options) {
            if (option.getText().toString().equals(String.valueOf(game.sum))) {
                option.performClick();
                break;
            }
        }
        assertEquals(2, game.level);
    }

    @Test
    public void recallGameShowsTheSumOnAnyOptionAmongSmallerAndBiggerNumbers() {
        MemoryGameActivity game = Robolectric.buildActivity(MemoryGameActivity.class).setup().get();
        game.findViewById(R.id.btn_start).performClick();
        TextView[] options = {game.option1, game.option2, game.option3, game.option4};
        boolean[] heldTheSum = new boolean[4];
        boolean smaller = false;
        // Over 60 rounds, each of the four slots must hold the sum at least once, and some option
        // must fall below it; if no option matched the sum, right would be null and the click
        // would throw.
        for (int round = 0; round < 60; round++) {
            idle(10000);
            TextView right = null;
            for (int k = 0; k < 4; k++) {
                int value = Integer.parseInt(options[k].getText().toString());
                if (value == game.sum) {
                    heldTheSum[k] = true;
                    right = options[k];
                }
                smaller |= value < game.sum;
            }
            right.performClick();
        }
        assertTrue(heldTheSum[0] && heldTheSum[1] && heldTheSum[2] && heldTheSum[3]);
        assertTrue(smaller);
    }

    @Test
    public void matchGameRestartGivesTheNewGameItsWholeMinute() {
        MathGameActivity game = Robolectric.buildActivity(MathGameActivity.class).setup().get();
        // Thirty seconds pass before restart and forty after it. If the old countdown kept running
        // it would be over, so a count above 10, which is 60 - 40 = 20 for a fresh minute, shows
        // the restart gave a full minute.
        idle(30000);
        game.findViewById(R.id.btn_restart).performClick();
        idle(40000);
        assertTrue(Integer.parseInt(game.pauseText.getText().toString()) > 10);
        assertFalse(game.isFinishing());
    }

    @Test
    public void memoryMatchHidesTwoCardsWithTheSameValue() {
        MemoryMatchActivity game = Robolectric.buildActivity(MemoryMatchActivity.class).setup().get();
        // Four seconds pass before the cards are read; a card's tag holds its value, and second
        // stays null if no other card shares the first card's tag.
        idle(4000);
        GridLayout grid = game.findViewById(R.id.grid);
        View first = grid.getChildAt(0);
        View second = null;
        for (int i = 1; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getTag().toString().equals(first.getTag().toString())) {
                second = grid.getChildAt(i);
                break;
            }
        }
        first.performClick();
        second.performClick();
        // One second lets the matched pair be hidden.
        idle(1000);
        assertEquals(1, game.matchCount);
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, second.getVisibility());
    }

    @Test
    public void equationPuzzleSolvedByMovingTilesSavesTheBest() {
        PuzzleActivity game = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
        // slots, values and tiles line up by position: the first tile showing values[k] is
        // clicked, then slots[k]. Tiles are not marked as used, so the first tile with that text
        // is taken every time.
        TextView[] slots = {game.n11, game.n12, game.n21, game.n22, game.n31, game.n32, game.n41, game.n42, game.n51, game.n52};
        int[] values = {game.x, game.y, game.z, game.r, game.s, game.u, game.h, game.i, game.t, game.n};
        TextView[] tiles = {game.ans1, game.ans2, game.ans3, game.ans4, game.ans5, game.ans6, game.ans7, game.ans8, game.ans9, game.ans10};
        for (int k = 0; k < slots.length; k++) {
            for (TextView tile : tiles) {
                if (tile.getText().toString().equals(String.valueOf(values[k]))) {
                    tile.performClick();
                    slots[k].performClick();
                    idle(200);
                    break;
                }
            }
        }
        // Once all ten slots are filled, each of the five equation flags must be set.
        assertTrue(game.boolean_1 && game.boolean_2 && game.boolean_3 && game.boolean_4 && game.boolean_5);
        idle(1500);
        assertTrue(store().getBestScorePuzzle(game) > 0);
    }

    @Test
    public void leaderboardShowsTheStoredBests() {
        PrefsStore store = new PrefsStore("pref_name", "pref_key");
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // A Sudoku best of 125 seconds must show as 2:05, that is 2 minutes and 5 seconds.
        store.setBestScoreSudoku(context, 125);
        store.setBestScoreMix(context, 7);
        store.setCompletedLevel(context, 4);
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        assertEquals("2:05", board.txtSudoku.getText().toString());
        assertEquals("7", board.txtMix.getText().toString());
        assertEquals("4", board.txtEquation.getText().toString());
    }
}
