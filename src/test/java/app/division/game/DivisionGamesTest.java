/*
 * Tests the division section: the hub tile opens the division menu, each menu tile starts its own
 * game, and finished games send a result intent to a result screen and save a row in
 * StatsDatabase. playRound and tap come from MultiplicationGamesTest. The intent each one returns
 * is treated as what the clicked view started. Stats rows are read by column index: column 0 tells
 * games apart, columns 3 and 4 hold counts, column 5 holds a yyyy-MM-dd date, and column 6 is 3
 * for every division row checked here.
 */
package app.division.game;

import static app.multiplication.MultiplicationGamesTest.playRound;
import static app.multiplication.MultiplicationGamesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.game.data.StatsDatabase;
import app.main.R;
import app.result.ResultActivity2;
import settings.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class DivisionGamesTest {

    @Test
    public void hubOpensTheMenuWhoseTilesStartEveryGame() {
        Activity hub = Robolectric.buildActivity(app.result.MainMenuActivity.class).setup().get();
        Intent menuIntent = tap(hub, R.id.division);
        assertEquals(MainMenuActivity2.class.getName(), menuIntent.getComponent().getClassName());

        Activity menu = Robolectric.buildActivity(MainMenuActivity2.class, menuIntent).setup().get();
        // tiles and games are parallel arrays in which tiles[i] must start games[i], so reordering
        // one without the other breaks the test.
        int[] tiles = {R.id.text_viewd, R.id.text_viewd1, R.id.text_viewd2, R.id.text_viewd3, R.id.text_viewd4,
                R.id.text_viewd5, R.id.text_viewd6, R.id.text_viewd7, R.id.text_viewd8, R.id.text_viewd9,
                R.id.newgame, R.id.setimg};
        Class<?>[] games = {DivisionTableActivity.class, DivisionGameActivity.class, DivisionGameActivity2.class,
                DivisionGame3Activity.class, DivisionGameActivity8.class, DivisionGameActivity5.class,
                DivisionGameActivity4.class, DivisionGameActivity6.class, DivisionGameActivity3.class,
                MemoryMatchActivity.class, DivisionGameActivity7.class, DivisionLevelActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent game = tap(menu, tiles[i]);
            assertEquals(games[i].getName(), game.getComponent().getClassName());
            // Each started game is also built, so a game that fails during setup is caught here
            // and not only its intent.
            assertNotNull(Robolectric.buildActivity((Class<? extends Activity>) games[i], game).setup().get());
        }
    }

    @Test
    public void trueOrFalseDivisionScoresEachQuestionAndSavesDivisionStats() {
        Activity level = Robolectric.buildActivity(DivisionLevelActivity.class).setup().get();
        // The level is picked before the game is built; the right-plus-wrong total of 10 checked
        // below relies on this.
        level.findViewById(R.id.ten).performClick();
        DivisionGameActivity5 game = Robolectric.buildActivity(DivisionGameActivity5.class).setup().get();
        assertEquals("÷", game.signView.getText().toString());
        // The shown dividend must equal product times secondFactor, so the division always comes
        // out even; for example, product 4 and secondFactor 6 show 24 ÷ 6.
        assertEquals(game.product * game.secondFactor,
                Integer.parseInt(game.firstFactorView.getText().toString()));

        Intent result = playRound(game, R.id.opt1, R.id.opt2);
        assertEquals("DIVISION_GAME_6", result.getStringExtra("KEY_ACTIVITY"));
        assertEquals(10, Integer.parseInt(result.getStringExtra("right")) + Integer.parseInt(result.getStringExtra("wrong")));
        Cursor stats = new StatsDatabase(game).getAllGameStats();
        assertTrue(stats.moveToLast());
        // The newest stats row must carry 3 in column 0 and 3 in column 6.
        assertEquals(3, stats.getInt(0));
        assertEquals(3, stats.getInt(6));
        assertEquals(DivisionGameActivity5.class.getName(),
                tap(Robolectric.buildActivity(ResultActivity2.class, result).setup().get(), R.id.restart).getComponent().getClassName());
    }

    @Test
    public void everyScoredGameEndsOnTheResultScreenWhichRestartsItOrGoesBackToTheMenu() {
        // questionCount is static, so this value applies to every game in the loop and stays set
        // for tests that run later.
        GameSettings.questionCount = 10;
        // Each row gives a game class, the KEY_ACTIVITY tag its result must carry, and the buttons
        // playRound answers with.
        Object[][] games = {
                {DivisionGameActivity.class, "DIVISION_GAME_1", new int[]{R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4}},
                {DivisionGameActivity2.class, "DIVISION_GAME_2", new int[]{R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4}},
                {DivisionGame3Activity.class, "DIVISION_GAME_3", new int[]{R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4}},
                {DivisionGameActivity6.class, "DIVISION_GAME_8", new int[]{R.id.opt1, R.id.opt2}},
                {DivisionGameActivity3.class, "DIVISION_GAME_9", new int[]{R.id.grid}},
                {DivisionGameActivity7.class, "DIVISION_GAME_NEW", new int[]{R.id.key1}},
        };
        for (Object[] g : games) {
            Class<? extends Activity> type = (Class<? extends Activity>) g[0];
            Intent result = playRound(Robolectric.buildActivity(type).setup().get(), (int[]) g[2]);
            assertNotNull(type.getName(), result);
            assertEquals(g[1], result.getStringExtra("KEY_ACTIVITY"));
            // A result may target either ResultActivity2 or app.result.ResultActivity, so the
            // screen to build is chosen from the intent's target class.
            Class<? extends Activity> screen = result.getComponent().getClassName().equals(ResultActivity2.class.getName())
                    ? ResultActivity2.class : app.result.ResultActivity.class;
            assertEquals(type.getName(), tap(Robolectric.buildActivity(screen, result).setup().get(), R.id.restart).getComponent().getClassName());
            // A fresh result screen is built for exit, because restart was already clicked on the
            // previous one.
            assertEquals(MainMenuActivity2.class.getName(), tap(Robolectric.buildActivity(screen, result).setup().get(), R.id.exit).getComponent().getClassName());
        }
        Cursor stats = new StatsDatabase(Robolectric.buildActivity(MainMenuActivity2.class).setup().get()).getAllGameStats();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean newGameSaved = false;
        while (stats.moveToNext()) {
            // Any row with 16 in column 0, 3 in column 6 and today's date sets the flag; rows from
            // other days do not count.
            newGameSaved |= stats.getInt(0) == 16 && stats.getInt(6) == 3 && today.equals(stats.getString(5));
        }
        assertTrue(newGameSaved);
    }

    /**
     * Sums columns 3 and 4 over today's rows that have 2 in column 0 and 3 in column 6, then
     * closes the cursor; a single row holding 3 and 0 gives 3.
     */
    static int savedThreeBoxCounts(Activity game) {
        Cursor stats = new StatsDatabase(game).getAllGameStats();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int total = 0;
        while (stats.moveToNext()) {
            if (stats.getInt(0) == 2 && stats.getInt(6) == 3 && today.equals(stats.getString(5))) {
                total += stats.getInt(3) + stats.getInt(4);
            }
        }
        stats.close();
        return total;
    }

    @Test
    public void leavingTheThreeBoxDivisionTwiceSavesItsCountsOnce() {
        DivisionGameActivity8 game = Robolectric.buildActivity(DivisionGameActivity8.class).setup().get();
        // Each of the three answer boxes is selected and key1 is typed into it before verify is
        // pressed.
        for (int box : new int[]{R.id.ans1, R.id.ans2, R.id.ans3}) {
            game.findViewById(box).performClick();
            game.findViewById(R.id.key1).performClick();
        }
        game.findViewById(R.id.verify).performClick();
        tap(game, R.id.bck);
        assertEquals(3, savedThreeBoxCounts(game));
        // A second back tap must add no new row, so the total stays at 3.
        tap(game, R.id.bck);
        assertEquals(3, savedThreeBoxCounts(game));
    }
}
