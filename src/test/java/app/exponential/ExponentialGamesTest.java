/*
 * Tests the exponent and root section: the hub leads to the menu, each menu tile opens its screen,
 * and the powers table fills in. Settings change the practice quiz's length and the root game's
 * difficulty. The root keypad game writes a stats row when left. The `tap` and `playRound` helpers
 * return the Intent started by a click or by a finished round. The tests read that Intent's target
 * and extras, and build the next screen from it.
 */
package app.exponential;

import static app.multiplication.MultiplicationGamesTest.playRound;
import static app.multiplication.MultiplicationGamesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.game.data.StatsDatabase;
import app.main.R;
import app.result.ResultActivity2;
import settings.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class ExponentialGamesTest {

    @Test
    public void hubOpensTheMenuWhoseTilesStartEveryScreen() {
        // The hub is `app.result.MainMenuActivity`, not this package's menu of the same name.
        Activity hub = Robolectric.buildActivity(app.result.MainMenuActivity.class).setup().get();
        Intent menuIntent = tap(hub, R.id.square_root);
        assertEquals(MainMenuActivity.class.getName(), menuIntent.getComponent().getClassName());

        Activity menu = Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get();
        // Tiles and screens pair up by index. The loop checks each tile's target and that the
        // target builds.
        int[] tiles = {R.id.learn_exponential, R.id.learn_root, R.id.play_exponential, R.id.play_root,
                R.id.practice_exponential, R.id.practice_root, R.id.setimg};
        Class<?>[] screens = {ExponentialGameActivity2.class, RootLearnActivity.class, ExponentialGameActivity.class,
                MultiplicationQuizActivity.class, ExponentialGame3Activity.class, SquareRootGameActivity.class,
                ExponentialSettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent screen = tap(menu, tiles[i]);
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            assertNotNull(Robolectric.buildActivity((Class<? extends Activity>) screens[i], screen).setup().get());
        }

        ExponentialGameActivity2 powers = Robolectric.buildActivity(ExponentialGameActivity2.class).setup().get();
        powers.findViewById(R.id.btn3).performClick();
        // Pressing 3 shows 30 in `result10` and 900 in `no10`, which is 30 squared.
        assertEquals("30", ((TextView) powers.findViewById(R.id.result10)).getText().toString());
        assertEquals("900", ((TextView) powers.findViewById(R.id.no10)).getText().toString());
    }

    @Test
    public void settingsReachThePracticeQuizAndTheRootKeypadGame() {
        ExponentialSettingActivity settings = Robolectric.buildActivity(ExponentialSettingActivity.class).setup().get();
        // Picks option C and a 20-question round. The values are read back after the menu is
        // built: `difficulty` 2 for the quiz and `difficultyLevel` 2 for the root game.
        settings.findViewById(R.id.checkBoxC).performClick();
        settings.findViewById(R.id.twenty).performClick();
        Robolectric.buildActivity(MainMenuActivity.class).setup();

        ExponentialGame3Activity quiz = Robolectric.buildActivity(ExponentialGame3Activity.class).setup().get();
        assertEquals(2, GameSettings.difficulty);
        Intent result = playRound(quiz, R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4);
        assertEquals("EXPONENTIAL_GAME_3", result.getStringExtra("KEY_ACTIVITY"));
        // Right plus wrong equals the chosen round length of 20.
        assertEquals(20, Integer.parseInt(result.getStringExtra("right")) + Integer.parseInt(result.getStringExtra("wrong")));
        // Each check builds a fresh result screen from the same Intent, one for restart and one
        // for exit.
        assertEquals(ExponentialGame3Activity.class.getName(), tap(Robolectric.buildActivity(ResultActivity2.class, result).setup().get(), R.id.restart).getComponent().getClassName());
        assertEquals(MainMenuActivity.class.getName(), tap(Robolectric.buildActivity(ResultActivity2.class, result).setup().get(), R.id.exit).getComponent().getClassName());

        MultiplicationQuizActivity roots = Robolectric.buildActivity(MultiplicationQuizActivity.class).setup().get();
        assertEquals(2, GameSettings.difficultyLevel);
        int[] fields = {R.id.ans1, R.id.ans2, R.id.ans3};
        int[] bases = {roots.baseA, roots.baseB, roots.baseC};
        for (int i = 0; i < 3; i++) {
            roots.findViewById(fields[i]).performClick();
            // Each base is entered digit by digit through `appendDigit` into the field selected
            // just before.
            for (char digit : Integer.toString(bases[i]).toCharArray()) roots.appendDigit(String.valueOf(digit));
        }
        roots.findViewById(R.id.verify).performClick();
        assertEquals(3, roots.correctAnswers);
        // Leaving the game goes to the menu and stores a stats row. The last row's columns 0, 2, 3
        // and 6 are compared with fixed values.
        roots.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(MainMenuActivity.class.getName(), Shadows.shadowOf(roots).getNextStartedActivity().getComponent().getClassName());
        Cursor stats = new StatsDatabase(roots).getAllGameStats();
        assertTrue(stats.moveToLast());
        assertEquals(12, stats.getInt(0));
        assertEquals(2, stats.getInt(2));
        assertEquals(3, stats.getInt(3));
        assertEquals(4, stats.getInt(6));
    }

    @Test
    public void rootQuizEndsOnTheResultScreenWhichRestartsIt() {
        // A full round of the square-root quiz ends on the result screen tagged "SQROOT_GAME_3".
        Intent result = playRound(Robolectric.buildActivity(SquareRootGameActivity.class).setup().get(),
                R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4);
        assertEquals("SQROOT_GAME_3", result.getStringExtra("KEY_ACTIVITY"));
        assertEquals(SquareRootGameActivity.class.getName(), tap(Robolectric.buildActivity(ResultActivity2.class, result).setup().get(), R.id.restart).getComponent().getClassName());
    }
}
