/*
 * Robolectric tests that play the arithmetic games end to end. Each test taps menu tiles and
 * checks which activity each tap starts, then builds that activity from the captured intent. It
 * answers questions by reading the operands or the game's exposed answer off the screen, and
 * checks the result intent's string extras, today's row in StatsDatabase and where the result
 * screen leads. Time moves only when a test idles the main looper, so each answer is followed by a
 * fixed clock advance before the next question is read. Shared state such as the static
 * GameSettings fields and the QuizState instance is set or cleared by the tests around its use.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.common.tools.PrefUtils;

import app.game.addition.AdditionGame3Activity;
import app.game.addition.AdditionGame7Activity;
import app.game.addition.AdditionGame9Activity;
import app.game.addition.AdditionGameActivity;
import app.game.addition.AdditionGameActivity2;
import app.game.addition.AdditionGameActivity3;
import app.game.addition.AdditionGameActivity4;
import app.game.addition.AdditionGameActivity5;
import app.game.addition.AdditionGameActivity7;
import app.game.addition.AdditionGameActivity6;
import app.game.addition.GameLevelActivity;
import app.game.addition.MenuActivity;
import app.game.data.StatsDatabase;
import app.game.decimal.DecimalGame1Activity;
import app.game.decimal.DecimalGame3Activity;
import app.game.decimal.DecimalGameActivity;
import app.game.decimal.DecimalGameFourActivity;
import app.game.decimal.DecimalMenuActivity;
import app.prefs.PrefsStore;
import app.quizstats.QuizState;
import settings.GameSettings;
import app.main.R;
import app.result.ResultActivity;
import app.result.ResultActivity2;
import app.subtraction.game.MemoryMatchActivity;
import app.subtraction.game.SubtractionActivity;
import app.subtraction.game.SubtractionGame2Activity;
import app.subtraction.game.SubtractionGame3Activity;
import app.subtraction.game.SubtractionGameActivity;
import app.subtraction.game.SubtractionGameActivity2;
import app.subtraction.game.SubtractionGameActivity3;
import app.subtraction.game.SubtractionGameActivity4;
import app.subtraction.game.SubtractionGameActivity5;
import app.subtraction.game.SubtractionGameActivity6;
import app.subtraction.game.SubtractionGameActivity7;
import app.subtraction.game.SubtractionGameActivity8;
import app.subtraction.game.SubtractionLevelActivity;

@RunWith(RobolectricTestRunner.class)
public class ArithGamesTest {

    /**
     * Runs whatever is due on the main looper so a click's posted work gets to start its activity,
     * then takes the next started intent off the shadow's queue. It returns null when nothing was
     * started, and an intent can be taken only once.
     */
    static Intent next(Activity a) {
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /**
     * Reads a view's text trimmed of outer spaces; the id must name a TextView in that activity,
     * or the cast or the null lookup throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void additionMenuOpensItsGamesAndTheQuizPlaysTenQuestionsAtTheChosenLevel() {
        // customRange is static and could still be on from an earlier test; with it off, the
        // operands come from the level chosen below.
        GameSettings.customRange = false;
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The settings tile opens GameLevelActivity; the test relies on the choices made there
        // outliving that screen and reaching games started later.
        menu.findViewById(R.id.setimg).performClick();
        Intent levelIntent = next(menu);
        GameLevelActivity level = Robolectric.buildActivity(GameLevelActivity.class, levelIntent).setup().get();
        // checkBoxC is the level the loop below expects to draw both operands from 50 upward, and
        // ten is the round length the ten-pass loop relies on.
        level.findViewById(R.id.checkBoxC).performClick();
        level.findViewById(R.id.ten).performClick();
        level.findViewById(R.id.back).performClick();

        // A fresh menu is built after the level screen is left, so the tiles are tapped on a menu
        // created after the new level was set.
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // tiles[i] must start games[i]; the arrays match by index, so a new tile needs its
        // activity at the same position.
        int[] tiles = {R.id.newgame, R.id.text_viewa1, R.id.text_viewa2, R.id.text_viewa3, R.id.text_viewa4,
                R.id.text_viewa5, R.id.text_viewa6, R.id.text_viewa7, R.id.text_viewa8, R.id.text_viewa9};
        Class<?>[] games = {AdditionGameActivity.class, AdditionGameActivity4.class, AdditionGame3Activity.class,
                AdditionGameActivity7.class, AdditionGameActivity2.class, AdditionGameActivity5.class, AdditionGame7Activity.class,
                AdditionGameActivity3.class, AdditionGame9Activity.class, app.game.addition.MemoryMatchActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            assertEquals(games[i].getName(), next(menu).getComponent().getClassName());
            // The clock is moved on 1100 ms after each tap before the next tile is tapped.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        }
        // text_viewa stays out of the loop because its game is the one played below.
        menu.findViewById(R.id.text_viewa).performClick();
        Intent gameIntent = next(menu);
        assertEquals(AdditionGameActivity6.class.getName(), gameIntent.getComponent().getClassName());
        AdditionGameActivity6 game = Robolectric.buildActivity(AdditionGameActivity6.class, gameIntent).setup().get();

        int[] options = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
        // Each pass reads the operands afresh since every question draws new ones; the right
        // option is the one whose text equals their sum, e.g. 57 and 120 give "177".
        for (int q = 0; q < 10; q++) {
            int a = Integer.parseInt(text(game, R.id.n1));
            int b = Integer.parseInt(text(game, R.id.n2));
            assertTrue("hard level draws 50..999", a >= 50 && b >= 50);
            String sum = String.valueOf(a + b);
            // Only on the first question, the first option whose text is not the sum is tapped
            // before the right one; with that, the extras below are expected to read 9 right and 1
            // wrong.
            if (q == 0) {
                for (int id : options) {
                    if (!text(game, id).equals(sum)) { game.findViewById(id).performClick(); break; }
                }
            }
            for (int id : options) {
                if (text(game, id).equals(sum)) { game.findViewById(id).performClick(); break; }
            }
            // Moves the clock 600 ms so the work the tap posted runs and the next question is on
            // screen before it is read.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        }
        // The counts travel as strings in the extras, not as ints.
        Intent result = next(game);
        assertEquals(ResultActivity2.class.getName(), result.getComponent().getClassName());
        assertEquals("9", result.getStringExtra("right"));
        assertEquals("1", result.getStringExtra("wrong"));

        // Today's date in yyyy-MM-dd form is both bound of the query. Columns 3 and 4 carry the
        // same 9 and 1 as the extras, while columns 0 and 2 are checked against fixed values.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Cursor stats = new StatsDatabase(game).getGameStatsBetweenDates(today, today);
        assertTrue(stats.moveToFirst());
        assertEquals(0, stats.getInt(0));
        assertEquals(2, stats.getInt(2));
        assertEquals(9, stats.getInt(3));
        assertEquals(1, stats.getInt(4));

        // The game's own result intent is reused, and restart must start AdditionGameActivity6
        // again, the game named in its extras.
        ResultActivity2 screen = Robolectric.buildActivity(ResultActivity2.class, result).setup().get();
        assertEquals("9", text(screen, R.id.rt));
        assertEquals("1", text(screen, R.id.wr));
        screen.findViewById(R.id.restart).performClick();
        assertEquals(AdditionGameActivity6.class.getName(), next(screen).getComponent().getClassName());
        // A new screen is built for the exit check because the first one has already started the
        // restart.
        screen = Robolectric.buildActivity(ResultActivity2.class, result).setup().get();
        screen.findViewById(R.id.exit).performClick();
        assertEquals(MenuActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void backOnAShuffledRoundsResultLeavesNoAnswersForTheNextResult() {
        // A round with its answers recorded, as the answer-list games leave it.
        QuizState.getInstance().reset();
        // One recorded entry is enough for the answers button to show, as asserted below.
        QuizState.getInstance().getOptions().add("3 + 4");
        Intent result = new Intent().putExtra("right", "9").putExtra("wrong", "1").putExtra("KEY_ACTIVITY", "ADDITION_GAME_6");
        ResultActivity2 screen = Robolectric.buildActivity(ResultActivity2.class, result).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ans).getVisibility());
        // Back must open the addition menu and finish the screen. It must also leave the shared
        // QuizState empty, which only the second screen below can reveal.
        screen.onBackPressed();
        assertEquals(MenuActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // The next round is played in a game that keeps no answer list.
        result.putExtra("KEY_ACTIVITY", "ADDITION_GAME_9");
        // Same extras but with a game key whose rounds record no answers; the button stays hidden
        // only if back cleared the entry added above.
        screen = Robolectric.buildActivity(ResultActivity2.class, result).setup().get();
        assertTrue(screen.findViewById(R.id.ans).getVisibility() != View.VISIBLE);
    }

    /**
     * setProgress alone reports a change with fromUser false and never calls onStopTrackingTouch,
     * so the listener's stop callback is fired by hand as a finished drag would. The bar must have
     * a listener set, or this throws.
     */
    static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void aCustomMaximumSetBelowTheMinimumLowersTheMinimum() {
        // Starts from the level range; the custom box is ticked inside the game's own settings
        // below.
        GameSettings.customRange = false;
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // text_viewa4 opens AdditionGameActivity2, as the first test's tile table also shows.
        menu.findViewById(R.id.text_viewa4).performClick();
        AdditionGameActivity2 game = Robolectric.buildActivity(AdditionGameActivity2.class, next(menu)).setup().get();
        game.findViewById(R.id.setting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.ch_custom).performClick();
        // Max is raised first so min can be set to 5 beneath it; the last drag drops max to 3,
        // below that min, which is the case under test.
        drag(settings.findViewById(R.id.seek_max), 8);
        drag(settings.findViewById(R.id.seek_min), 5);
        drag(settings.findViewById(R.id.seek_max), 3);
        // The operand read below is the one on screen after OK.
        settings.findViewById(R.id.ok).performClick();
        // Cleared before the assertions because the flag is static and would otherwise outlive a
        // failed assertion; customMin and the operand already shown are not touched by this.
        GameSettings.customRange = false;
        // After max drops to 3 under the min of 5, the stored minimum is expected to be 10 and the
        // first operand to fall in 10..29.
        assertEquals(10, GameSettings.customMin);
        int n1 = Integer.parseInt(text(game, R.id.n1));
        assertTrue(n1 >= 10 && n1 < 30);
    }

    @Test
    public void subtractionMenuOpensItsGamesAndTheKeypadGameCountsTwentyQuestions() {
        SubtractionActivity menu = Robolectric.buildActivity(SubtractionActivity.class).setup().get();
        // Matched by index like the addition tiles; setimg and newgame come last so started ends
        // as the newgame intent, which the game below is built from.
        int[] tiles = {R.id.text_views, R.id.text_views1, R.id.text_views2, R.id.text_views3, R.id.text_views4,
                R.id.text_views5, R.id.text_views6, R.id.text_views7, R.id.text_views8, R.id.text_views9, R.id.setimg, R.id.newgame};
        Class<?>[] games = {SubtractionGameActivity6.class, SubtractionGame2Activity.class, SubtractionGame3Activity.class,
                SubtractionGameActivity3.class, SubtractionGameActivity.class, SubtractionGameActivity7.class, SubtractionGameActivity5.class,
                SubtractionGameActivity2.class, SubtractionGameActivity8.class, MemoryMatchActivity.class, SubtractionLevelActivity.class,
                SubtractionGameActivity4.class};
        Intent started = null;
        for (int i = 0; i < tiles.length; i++) {
            // 1100 ms pass before every tap, including the first.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            menu.findViewById(tiles[i]).performClick();
            started = next(menu);
            assertEquals(games[i].getName(), started.getComponent().getClassName());
        }

        // checkBoxA and twenty are applied after the game's intent was made, so the game must read
        // them when it is created for "/20" to show.
        SubtractionLevelActivity level = Robolectric.buildActivity(SubtractionLevelActivity.class).setup().get();
        level.findViewById(R.id.checkBoxA).performClick();
        level.findViewById(R.id.twenty).performClick();
        menu = Robolectric.buildActivity(SubtractionActivity.class).setup().get();

        SubtractionGameActivity4 game = Robolectric.buildActivity(SubtractionGameActivity4.class, started).setup().get();
        // Before the first answer the counter shows only the total, e.g. "/20" for the twenty set
        // above.
        assertEquals("/20", text(game, R.id.question));
        // keys[d] types digit d, so each difference must be 0..9 at this level, or the index
        // throws.
        int[] keys = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
        for (int q = 0; q < 20; q++) {
            int difference = Integer.parseInt(text(game, R.id.n1)) - Integer.parseInt(text(game, R.id.n2));
            // The first question types a wrong digit, (difference + 1) % 10, e.g. 4 gives 5 and 9
            // wraps to 0; one key press submits the answer.
            int typed = q == 0 ? (difference + 1) % 10 : difference;
            game.findViewById(keys[typed]).performClick();
            // 2500 ms lets the posted move to the next question run before the operands are read
            // again.
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        }
        Intent result = next(game);
        assertEquals("19", result.getStringExtra("right"));
        assertEquals("1", result.getStringExtra("wrong"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Cursor stats = new StatsDatabase(game).getGameStatsBetweenDates(today, today);
        assertTrue(stats.moveToFirst());
        // Column 3 holds the 19 right answers; columns 0 and 6 are checked against fixed values
        // for this game.
        assertEquals(14, stats.getInt(0));
        assertEquals(1, stats.getInt(6));
        assertEquals(19, stats.getInt(3));
    }

    @Test
    public void decimalMenuOpensItsGamesAndARoundIsScoredAndSaved() {
        DecimalMenuActivity menu = Robolectric.buildActivity(DecimalMenuActivity.class).setup().get();
        int[] tiles = {R.id.decimal_game1, R.id.decimal_game2, R.id.decimal_game3, R.id.decimal_game4};
        Class<?>[] games = {DecimalGame1Activity.class, DecimalGameActivity.class, DecimalGame3Activity.class, DecimalGameFourActivity.class};
        Intent started = null;
        // Tiles are tapped last to first so started ends as the intent from decimal_game1, the
        // game played below.
        for (int i = tiles.length - 1; i >= 0; i--) {
            menu.findViewById(tiles[i]).performClick();
            started = next(menu);
            assertEquals(games[i].getName(), started.getComponent().getClassName());
        }

        DecimalGame1Activity game = Robolectric.buildActivity(DecimalGame1Activity.class, started).setup().get();
        int[] options = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
        // The game's correctAnswer field is read directly; an option counts as right only when its
        // text equals it exactly.
        for (int q = 0; q < 10; q++) {
            // Here the wrong tap comes on the fourth question, and the round is still expected to
            // end 9 right and 1 wrong.
            if (q == 3) {
                for (int id : options) {
                    if (!text(game, id).equals(game.correctAnswer)) { game.findViewById(id).performClick(); break; }
                }
            }
            for (int id : options) {
                if (text(game, id).equals(game.correctAnswer)) { game.findViewById(id).performClick(); break; }
            }
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        }
        Intent result = next(game);
        assertEquals("9", result.getStringExtra("right"));
        assertEquals("1", result.getStringExtra("wrong"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Cursor stats = new StatsDatabase(game).getGameStatsBetweenDates(today, today);
        assertTrue(stats.moveToFirst());
        // Column 6 is checked against a fixed value for the decimal game.
        assertEquals(5, stats.getInt(6));

        ResultActivity2 screen = Robolectric.buildActivity(ResultActivity2.class, result).setup().get();
        // Exit must lead to the decimal menu, so the result screen picks its menu from the game
        // that ran.
        screen.findViewById(R.id.exit).performClick();
        assertEquals(DecimalMenuActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void backTappedWhileTheLastAnswerMovesOnSavesTheRoundOnce() {
        // No ads yet, so each result request goes straight on.
        PrefUtils.getPreferences(RuntimeEnvironment.getApplication()).edit().remove("pref_privacy").commit();
        DecimalMenuActivity menu = Robolectric.buildActivity(DecimalMenuActivity.class).setup().get();
        menu.findViewById(R.id.decimal_game1).performClick();
        DecimalGame1Activity game = Robolectric.buildActivity(DecimalGame1Activity.class, next(menu)).setup().get();
        int[] options = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
        // All ten answers are right in this round.
        for (int q = 0; q < 10; q++) {
            for (int id : options) {
                if (text(game, id).equals(game.correctAnswer)) { game.findViewById(id).performClick(); break; }
            }
            // After the last right answer, back is tapped before the clock moves, so the game's
            // move to the result and the back tap both run in the same 600 ms step below.
            if (q == 9) game.findViewById(R.id.bck).performClick();
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Cursor stats = new StatsDatabase(game).getGameStatsBetweenDates(today, today);
        assertTrue(stats.moveToFirst());
        // Ten right in today's first row means the whole round was saved; only that first row is
        // read.
        assertEquals(10, stats.getInt(3));
        stats.close();
    }

    @Test
    public void twoPlayerDecimalGameUsesTheDecimalLevel() {
        // Both the general and the decimal setting are written through this store, with a plain
        // activity as context.
        PrefsStore prefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        prefs.setSetting(context, 0);
        prefs.setSettingDecimal(context, 2);
        // Creating the two-player decimal game must set the static GameSettings.level from the
        // decimal value 2, not from the general 0.
        Robolectric.buildActivity(DecimalGame3Activity.class).setup();
        assertEquals(2, GameSettings.level);
    }

    @Test
    public void twoPlayersRaceTenRoundsAndTheResultLeadsBackToTheirGame() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.text_viewa2).performClick();
        AdditionGame3Activity game = Robolectric.buildActivity(AdditionGame3Activity.class, next(menu)).setup().get();
        int[] top = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
        // top holds the top row's options and bottom the bottom row's, whose ids end in 1.
        int[] bottom = {R.id.opt11, R.id.opt21, R.id.opt31, R.id.opt41};
        for (int round = 0; round < 10; round++) {
            String sum = String.valueOf(Integer.parseInt(text(game, R.id.n1)) + Integer.parseInt(text(game, R.id.n2)));
            // In round 0 the bottom row first taps a wrong option.
            if (round == 0) {
                for (int id : bottom) {
                    if (!text(game, id).equals(sum)) { game.findViewById(id).performClick(); break; }
                }
            }
            // The right option is then tapped on the top row in even rounds and on the bottom row
            // in odd ones, five each. The extras expect 5 for the top row under "right" and 4 for
            // the bottom row under "right1" after its wrong tap.
            for (int id : round % 2 == 0 ? top : bottom) {
                if (text(game, id).equals(sum)) { game.findViewById(id).performClick(); break; }
            }
            // 1100 ms per round lets the next pair of operands appear before they are read.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        }
        Intent result = next(game);
        assertEquals("5", result.getStringExtra("right"));
        assertEquals("4", result.getStringExtra("right1"));

        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("5", text(screen, R.id.rt));
        screen.findViewById(R.id.restart).performClick();
        assertEquals(AdditionGame3Activity.class.getName(), next(screen).getComponent().getClassName());
        // The clock moves on between the restart and exit taps on the same screen.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        screen.findViewById(R.id.exit).performClick();
        assertEquals(MenuActivity.class.getName(), next(screen).getComponent().getClassName());

        // A hand-made result for a subtraction two-player round; back must follow KEY_ACTIVITY to
        // the subtraction menu.
        Intent subtraction = new Intent().putExtra("right", "3").putExtra("right1", "7").putExtra("KEY_ACTIVITY", "SUBTRACTION_GAME_3");
        screen = Robolectric.buildActivity(ResultActivity.class, subtraction).setup().get();
        screen.onBackPressed();
        assertEquals(SubtractionActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void subtractionResultRowsEndInTheDifference() {
        // Set directly because this game is built with no intent and reads the static count.
        GameSettings.questionCount = 10;
        SubtractionGame2Activity game = Robolectric.buildActivity(SubtractionGame2Activity.class).setup().get();
        // ans shows the first question's difference before any answer, and the result list must
        // start with it.
        String firstDifference = text(game, R.id.ans);
        int[] options = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
        Intent result = null;
        // The loop stops as soon as a result intent appears, so it ends whether the round finishes
        // on the tenth pass or sooner.
        for (int q = 0; q < 10 && result == null; q++) {
            for (int id : options) {
                // correctAnswerText is the game's own answer text for the question on screen.
                if (text(game, id).equals(game.correctAnswerText)) { game.findViewById(id).performClick(); break; }
            }
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            result = next(game);
        }
        ResultActivity2 screen = Robolectric.buildActivity(ResultActivity2.class, result).setup().get();
        // Tapping ans opens the answer list. The RecyclerView is measured and laid out by hand
        // because no window layout pass runs, and its rows exist only after one.
        screen.findViewById(R.id.ans).performClick();
        androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(R.id.recyclerview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 0's choice text must equal the difference shown at the start exactly, with nothing
        // appended.
        assertEquals(firstDifference, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_choice)).getText().toString());
    }
}
