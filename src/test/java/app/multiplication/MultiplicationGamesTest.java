/*
 * Walks the multiplication hub, its menu and each game, and plays rounds by tapping answer views
 * until a result screen is started. The helper tap clears earlier started intents before clicking,
 * so the intent it returns belongs to that click. playRound cycles through the answer views for at
 * most 400 taps. Several tests set static GameSettings fields, which stay set for later tests
 * unless a test resets them, as the custom-range test does in its finally block.
 */
package app.multiplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.GridLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.game.data.StatsDatabase;
import app.main.R;
import app.prefs.PrefsStore;
import app.result.ResultActivity2;
import settings.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class MultiplicationGamesTest {

    /**
     * Returns the intent started by this click within one second of looper time, or null when none
     * was started.
     */
    public static Intent tap(Activity activity, int id) {
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) ;
        // The empty loop above drains started intents left from earlier clicks.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hubOpensTheMenuWhoseTilesStartEveryGame() {
        Activity hub = Robolectric.buildActivity(app.result.MainMenuActivity.class).setup().get();
        Intent menuIntent = tap(hub, R.id.multiplication);
        assertEquals(MultiplicationActivity.class.getName(), menuIntent.getComponent().getClassName());

        Activity menu = Robolectric.buildActivity(MultiplicationActivity.class, menuIntent).setup().get();
        // Parallel arrays: tile i must open games[i], so both need the same length of twelve.
        int[] tiles = {R.id.text_viewm, R.id.text_viewm1, R.id.text_viewm2, R.id.text_viewm3, R.id.text_viewm4,
                R.id.text_viewm5, R.id.text_viewm6, R.id.text_viewm7, R.id.text_viewm8, R.id.text_viewm9,
                R.id.newgame, R.id.setimg};
        Class<?>[] games = {MultiplicationGameActivity7.class, MultiplicationGameActivity3.class,
                MultiplicationGame3.class, MultiplicationGameActivity5.class, MultiplicationGameActivity2.class,
                MultiplicationGame6Activity.class, MultiplicationGameActivity6.class, MultiplicationGame8Activity.class,
                MultiplicationGameActivity4.class, MemoryMatchActivity.class, MultiplicationGameActivity.class,
                MultiplicationLevelActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent game = tap(menu, tiles[i]);
            assertEquals(games[i].getName(), game.getComponent().getClassName());
            // Also builds each game with the menu's intent, to check that it sets up.
            assertNotNull(Robolectric.buildActivity((Class<? extends Activity>) games[i], game).setup().get());
        }
    }

    // Taps the answer views in turn, as a child trying each option, until the game opens its
    // result screen. Grid games take the cells of their board.
    public static Intent playRound(Activity game, int... ids) {
        // Caps a round at 400 taps; null comes back when no screen was started, and the caller's
        // assertNotNull reports the game class.
        for (int tap = 0; tap < 400; tap++) {
            // The views are gathered again on every tap, since a board's cells can change between
            // questions.
            java.util.List<android.view.View> views = new java.util.ArrayList<>();
            for (int id : ids) {
                android.view.View v = game.findViewById(id);
                if (v instanceof android.widget.GridLayout) {
                    for (int c = 0; c < ((android.view.ViewGroup) v).getChildCount(); c++) {
                        android.view.View cell = ((android.view.ViewGroup) v).getChildAt(c);
                        // When a grid cell is a ViewGroup, its first child is the one tapped.
                        views.add(cell instanceof android.view.ViewGroup ? ((android.view.ViewGroup) cell).getChildAt(0) : cell);
                    }
                } else {
                    views.add(v);
                }
            }
            // Taps rotate through the views: with four options, tap 0 hits the first, and tap 5
            // hits the second.
            android.view.View v = views.get(tap % views.size());
            if (v.isEnabled() && v.getVisibility() == android.view.View.VISIBLE) v.performClick();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(game).getNextStartedActivity();
            if (next != null) {
                // The child stops tapping; whatever the game still has queued runs out here.
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                return next;
            }
        }
        return null;
    }

    @Test
    public void everyScoredGameEndsOnTheResultScreenWhichRestartsItOrGoesBackToTheMenu() {
        // Static and shared, so every game below plays ten questions unless its own board sets the
        // count.
        GameSettings.questionCount = 10;
        // Each row holds the game class, the expected KEY_ACTIVITY, the expected right plus wrong
        // count and the answer views to tap.
        Object[][] games = {
                {MultiplicationGameActivity3.class, "MULTIPLICATION_GAME_2", 10, new int[]{R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4}},
                {MultiplicationGame6Activity.class, "MULTIPLICATION_GAME_6", 10, new int[]{R.id.opt1, R.id.opt2}},
                {MultiplicationGame8Activity.class, "MULTIPLICATION_GAME_8", 10, new int[]{R.id.opt1, R.id.opt2}},
                {MultiplicationGameActivity4.class, "MULTIPLICATION_GAME_9", 9, new int[]{R.id.grid}},
                {MultiplicationGame3.class, "MULTIPLICATION_GAME_3", 10, new int[]{R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4}},
        };
        // The answer grid asks one question per cell of its 3 x 3 board at the easy level.
        for (Object[] g : games) {
            Class<? extends Activity> type = (Class<? extends Activity>) g[0];
            Intent result = playRound(Robolectric.buildActivity(type).setup().get(), (int[]) g[3]);
            assertNotNull(type.getName(), result);
            assertEquals(g[1], result.getStringExtra("KEY_ACTIVITY"));
            // The result can come in either of two screens; only ResultActivity2 is checked for
            // the right and wrong counts.
            Class<? extends Activity> screen = result.getComponent().getClassName().equals(ResultActivity2.class.getName())
                    ? ResultActivity2.class : app.result.ResultActivity.class;
            if (screen == ResultActivity2.class) {
                assertEquals(type.getName(), g[2], Integer.parseInt(result.getStringExtra("right")) + Integer.parseInt(result.getStringExtra("wrong")));
            }
            // Each button gets a fresh result screen, since the first tap may finish the screen.
            assertEquals(type.getName(), tap(Robolectric.buildActivity(screen, result).setup().get(), R.id.restart).getComponent().getClassName());
            assertEquals(MultiplicationActivity.class.getName(), tap(Robolectric.buildActivity(screen, result).setup().get(), R.id.exit).getComponent().getClassName());
        }
    }

    @Test
    public void productQuizPlaysTheChosenCountAndResultRestartsIt() {
        Activity level = Robolectric.buildActivity(MultiplicationLevelActivity.class).setup().get();
        // Chooses ten on the level screen before the game opens; the loop below plays ten
        // questions.
        level.findViewById(R.id.ten).performClick();
        Activity menu = Robolectric.buildActivity(MultiplicationActivity.class).setup().get();
        MultiplicationGameActivity7 game = Robolectric.buildActivity(MultiplicationGameActivity7.class,
                tap(menu, R.id.text_viewm)).setup().get();
        Intent result = null;
        for (int q = 0; q < 10; q++) {
            assertEquals("?", game.answerText.getText().toString());
            assertEquals(game.firstFactor * game.secondFactor, Integer.parseInt(game.correctAnswer));
            TextView[] options = {game.option1, game.option2, game.option3, game.option4};
            // Only the first question is answered wrongly first; with answerPosition 2, option
            // index 3 is tapped, then index 2. That gives nine right and one wrong.
            if (q == 0) options[(MultiplicationGameActivity7.answerPosition + 1) % 4].performClick();
            options[MultiplicationGameActivity7.answerPosition].performClick();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // Overwritten on every question, so the result screen's intent is the one left after
            // the tenth.
            result = Shadows.shadowOf(game).getNextStartedActivity();
        }
        assertEquals(ResultActivity2.class.getName(), result.getComponent().getClassName());
        assertEquals("9", result.getStringExtra("right"));
        assertEquals("1", result.getStringExtra("wrong"));
        assertEquals("MULTIPLICATION_GAME_1", result.getStringExtra("KEY_ACTIVITY"));

        // Reads the newest stats row and checks its columns 0, 3, 5 and 6; column 5 holds today's
        // date as yyyy-MM-dd.
        Cursor stats = new StatsDatabase(game).getAllGameStats();
        assertTrue(stats.moveToLast());
        assertEquals(0, stats.getInt(0));
        assertEquals(9, stats.getInt(3));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), stats.getString(5));
        assertEquals(2, stats.getInt(6));

        Activity screen = Robolectric.buildActivity(ResultActivity2.class, result).setup().get();
        assertEquals(MultiplicationGameActivity7.class.getName(), tap(screen, R.id.restart).getComponent().getClassName());
    }

    @Test
    public void memoryMatchBoardFollowsTheMultiplicationDifficultyNotTheLaunchCounter() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch counter is set to 2 while the multiplication setting is set to 0, so the test
        // can tell which of the two the board size follows.
        new PrefsStore("pref_name", "pref_key").setStoredValue(context, 2);
        new PrefsStore("", "").setSettingMultiplication(context, 0);
        MemoryMatchActivity easy = Robolectric.buildActivity(MemoryMatchActivity.class).setup().get();
        // Setting 0 gives 12 cells, and setting 2 gives 18.
        assertEquals(12, ((GridLayout) easy.findViewById(R.id.grid)).getChildCount());

        new PrefsStore("", "").setSettingMultiplication(context, 2);
        MemoryMatchActivity hard = Robolectric.buildActivity(MemoryMatchActivity.class).setup().get();
        assertEquals(18, ((GridLayout) hard.findViewById(R.id.grid)).getChildCount());
    }

    @Test
    public void keypadGameWatchesTheAnswerOnceAndDatesItsStats() {
        GameSettings.questionCount = 3;
        MultiplicationGameActivity game = Robolectric.buildActivity(MultiplicationGameActivity.class).setup().get();
        for (int q = 0; q < 3; q++) {
            // Types the expected answer digit by digit, as the keypad would.
            for (char digit : Integer.toString(game.expectedAnswer).toCharArray()) {
                game.appendDigit(String.valueOf(digit));
            }
            // Two seconds of looper time let the game move on to the next question.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals(3, game.rightCount);
        assertEquals(0, game.wrongCount);
        assertEquals(3, game.questionCount);
        // After three questions, the answer view still has exactly one text watcher.
        assertEquals(1, Shadows.shadowOf(game.answerView).getWatchers().size());
        Cursor stats = new StatsDatabase(game).getAllGameStats();
        assertTrue(stats.moveToLast());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), stats.getString(5));
    }

    @Test
    public void theFourAnswerButtonsNeverShowTheSameNumberTwice() {
        MultiplicationGameActivity3 game = Robolectric.buildActivity(MultiplicationGameActivity3.class).setup().get();
        // Set after the activity is built; the settings apply to the questions made by the calls
        // below.
        GameSettings.customRangeEnabled = false;
        GameSettings.level = 0;
        for (int q = 0; q < 200; q++) {
            // Alternates between hiding the second factor and hiding the first, for 200 questions.
            if (q % 2 == 0) game.nextQuestionHideSecond(); else game.nextQuestionHideFirst();
            java.util.Set<String> shown = new java.util.HashSet<>();
            for (TextView option : new TextView[]{game.option1, game.option2, game.option3, game.option4}) {
                shown.add(option.getText().toString());
            }
            // Four distinct texts among four buttons means no number repeats.
            assertEquals(shown.toString(), 4, shown.size());
        }
    }

    @Test
    public void withACustomRangeTheWrongOptionsForAFactorLieJustAboveTheFactor() {
        MultiplicationGameActivity3 game = Robolectric.buildActivity(MultiplicationGameActivity3.class).setup().get();
        GameSettings.customRangeEnabled = true;
        try {
            for (int q = 0; q < 20; q++) {
                if (q % 2 == 0) game.nextQuestionHideSecond(); else game.nextQuestionHideFirst();
                int answer = Integer.parseInt(game.correctAnswer);
                for (TextView option : new TextView[]{game.option1, game.option2, game.option3, game.option4}) {
                    int shown = Integer.parseInt(option.getText().toString());
                    // A wrong option must fall strictly between the answer and the answer plus 10.
                    assertTrue(shown + " for " + answer, shown == answer || (shown > answer && shown < answer + 10));
                }
            }
        } finally {
            // Resets the static flag, so later tests keep the default range.
            GameSettings.customRangeEnabled = false;
        }
    }
}
