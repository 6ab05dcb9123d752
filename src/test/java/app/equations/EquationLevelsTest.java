/*
 * Drives the equation levels through their screens in Robolectric by clicking views, then checks
 * the completed level saved in `PrefsStore` and the shared static `GameSettings.currentLevel`. The
 * `type` and `solve` helpers enter answers one digit key at a time; `levelTile` lays out the level
 * list so that a tile can be clicked. The tests follow one path: level select, then the router,
 * then the easy, medium or hard grid, then the next grid. Tests that open a grid directly set
 * `currentLevel` before building it.
 */
package app.equations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.R;
import app.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import settings.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class EquationLevelsTest {

    /**
     * Clicks the cell to select it, then clicks the key for each decimal digit, looked up by the
     * resource name "key" plus the digit. For 47 that is key4 then key7. A negative value would
     * give the name "key-", and no resource can have that name, which is why the last test keeps
     * hard answers at zero or above.
     */
    static void type(EquationsEasyActivity game, TextView cell, int value) {
        cell.performClick();
        for (char c : String.valueOf(value).toCharArray()) {
            game.findViewById(game.getResources().getIdentifier("key" + c, "id", game.getPackageName())).performClick();
        }
    }

    /**
     * Answers go in order: the k-th value goes into the field named "ans" plus k+1. For {12, 5}
     * the clicks are ans1, key1, key2, ans2, key5, then submit.
     */
    static void solve(android.app.Activity game, int... expected) {
        for (int k = 0; k < expected.length; k++) {
            game.findViewById(game.getResources().getIdentifier("ans" + (k + 1), "id", game.getPackageName())).performClick();
            for (char c : String.valueOf(expected[k]).toCharArray()) {
                game.findViewById(game.getResources().getIdentifier("key" + c, "id", game.getPackageName())).performClick();
            }
        }
        game.findViewById(R.id.submit).performClick();
        // Runs the work posted to the main looper after submit, so the saved progress and the next
        // activity are in place before the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void levelTwentyLeadsToTheHardGridWhichRecordsItsLevels() {
        // Set before the medium grid is built, so that grid plays level 20.
        GameSettings.currentLevel = 20;
        EquationsMediumActivity medium = Robolectric.buildActivity(EquationsMediumActivity.class).setup().get();
        medium.findViewById(R.id.btn_start).performClick();
        // The medium grid takes five answers, read from its own expected fields.
        solve(medium, medium.expectedAnswer1, medium.expectedAnswer2, medium.expectedAnswer3,
                medium.expectedAnswer4, medium.expectedAnswer5);
        assertEquals(20, new PrefsStore("pref_name", "pref_key").getCompletedLevel(medium));
        // Solving level 20 moves on to the hard grid, and the test builds it from this same
        // intent.
        Intent next = Shadows.shadowOf(medium).getNextStartedActivity();
        assertEquals(EquationGameActivity.class.getName(), next.getComponent().getClassName());

        EquationGameActivity hard = Robolectric.buildActivity(EquationGameActivity.class, next).setup().get();
        hard.findViewById(R.id.btn_start).performClick();
        // The hard grid takes six answers.
        solve(hard, hard.expectedAnswer1, hard.expectedAnswer2, hard.expectedAnswer3,
                hard.expectedAnswer4, hard.expectedAnswer5, hard.expectedAnswer6);
        // After one more solve the store holds 21 and the static counter has moved on to 22.
        assertEquals(21, new PrefsStore("pref_name", "pref_key").getCompletedLevel(hard));
        assertEquals(22, GameSettings.currentLevel);
    }

    static View levelTile(LevelSelectActivity levels, int position) {
        RecyclerView list = levels.findViewById(R.id.recyclerview);
        // Measuring with 0 (an unspecified spec) and then laying out at 1080 by 1920 makes the
        // RecyclerView bind its rows. Without this, `findViewHolderForAdapterPosition` finds no
        // holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.level);
    }

    @Test
    public void solvingLevelOneRecordsItAndOpensLevelTwo() {
        LevelSelectActivity levels = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
        // Position 0 is level 1. Clicking it starts the router and sets the current level to 1.
        levelTile(levels, 0).performClick();
        Intent router = Shadows.shadowOf(levels).getNextStartedActivity();
        assertEquals(LevelRouterActivity.class.getName(), router.getComponent().getClassName());
        assertEquals(1, GameSettings.currentLevel);

        LevelRouterActivity route = Robolectric.buildActivity(LevelRouterActivity.class, router).setup().get();
        // The router passes level 1 on to the easy grid.
        Intent easy = Shadows.shadowOf(route).getNextStartedActivity();
        assertEquals(EquationsEasyActivity.class.getName(), easy.getComponent().getClassName());

        EquationsEasyActivity game = Robolectric.buildActivity(EquationsEasyActivity.class, easy).setup().get();
        game.findViewById(R.id.btn_start).performClick();
        type(game, game.answer1Text, game.expectedAnswer1);
        type(game, game.answer2Text, game.expectedAnswer2);
        type(game, game.answer3Text, game.expectedAnswer3);
        type(game, game.answer4Text, game.expectedAnswer4);
        // The submit bar shows only once all four answers are typed.
        assertEquals(View.VISIBLE, game.submitLayout.getVisibility());
        game.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, new PrefsStore("pref_name", "pref_key").getCompletedLevel(game));
        // Solving level 1 records it, moves the counter to 2 and opens another easy grid.
        assertEquals(2, GameSettings.currentLevel);
        assertEquals(EquationsEasyActivity.class.getName(),
                Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongAnswerIsMarkedAndTheLevelStays() {
        GameSettings.currentLevel = 1;
        EquationsEasyActivity game = Robolectric.buildActivity(EquationsEasyActivity.class).setup().get();
        game.findViewById(R.id.btn_start).performClick();
        // Only the first answer is wrong, by one.
        type(game, game.answer1Text, game.expectedAnswer1 + 1);
        type(game, game.answer2Text, game.expectedAnswer2);
        type(game, game.answer3Text, game.expectedAnswer3);
        type(game, game.answer4Text, game.expectedAnswer4);
        game.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();

        // The wrong cell turns red.
        assertEquals(game.getResources().getColor(R.color.red), game.answer1Text.getCurrentTextColor());
        // Nothing is recorded, so the completed level keeps its starting value of 0.
        assertEquals(0, new PrefsStore("pref_name", "pref_key").getCompletedLevel(game));
        assertNull(Shadows.shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void aLockedLevelDoesNotOpen() {
        LevelSelectActivity levels = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
        // Position 2 is level 3, which no test progress has unlocked here, so clicking it starts
        // nothing.
        levelTile(levels, 2).performClick();
        assertNull(Shadows.shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void everyHardGridCanBeTypedOnTheKeypad() {
        GameSettings.currentLevel = 21;
        EquationGameActivity hard = Robolectric.buildActivity(EquationGameActivity.class).setup().get();
        // 500 rounds of the four generators make 2000 hard grids. Each one's six answers must be
        // zero or more so that `type` can enter them.
        for (int round = 0; round < 500; round++) {
            for (int set = 1; set <= 4; set++) {
                if (set == 1) hard.generatePuzzleType1();
                if (set == 2) hard.generatePuzzleType2();
                if (set == 3) hard.generatePuzzleType3();
                if (set == 4) hard.generatePuzzleType4();
                int[] answers = {hard.expectedAnswer1, hard.expectedAnswer2, hard.expectedAnswer3,
                        hard.expectedAnswer4, hard.expectedAnswer5, hard.expectedAnswer6};
                for (int answer : answers) {
                    assertTrue("set " + set + " needs " + answer, answer >= 0);
                }
            }
        }
    }
}
