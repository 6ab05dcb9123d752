/*
 * Tests the fraction games: each menu tile opens its game with fraction bars, and each game ends
 * on `ResultActivity2`. The addition quiz offers the reduced sum, and hand-built near-miss options
 * are scored wrong. Options show "numerator\ndenominator" text. The correct one carries the tag
 * "1", and the `tag_first`/`tag_second` tags hold its parts. Rounds are played through the shared
 * `playRound` and `tap` helpers.
 */
package app.fraction.game;

import static app.multiplication.MultiplicationGamesTest.playRound;
import static app.multiplication.MultiplicationGamesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;

import app.main.R;
import app.result.ResultActivity2;

@RunWith(RobolectricTestRunner.class)
public class FractionGamesTest {

    /**
     * The order matches the menu tiles, so tile i opens `GAMES[i]`.
     */
    static final Class<?>[] GAMES = {FractionGameActivity.class, FractionGame2Activity.class, FractionGameActivity2.class,
            FractionGame4Activity.class, FractionGame6Activity.class, FractionGameActivity3.class};

    @Test
    public void hubOpensTheMenuWhoseTilesStartEveryGameWithFractionBars() {
        Activity hub = Robolectric.buildActivity(app.result.MainMenuActivity.class).setup().get();
        Intent menuIntent = tap(hub, R.id.fraction);
        assertEquals(MainMenuActivity.class.getName(), menuIntent.getComponent().getClassName());

        Activity menu = Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get();
        int[] tiles = {R.id.text_viewa, R.id.text_viewa1, R.id.text_viewa2, R.id.text_viewa3, R.id.text_viewa4, R.id.text_viewa5};
        for (int i = 0; i < tiles.length; i++) {
            Intent game = tap(menu, tiles[i]);
            assertEquals(GAMES[i].getName(), game.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) GAMES[i], game).setup().get();
            // Every game draws its first number as a `FractionBarView`.
            assertTrue(screen.findViewById(R.id.n1) instanceof FractionBarView);
        }
        assertEquals(GameLevelActivity.class.getName(), tap(menu, R.id.setimg).getComponent().getClassName());
    }

    static BigInteger[] parse(CharSequence fraction) {
        // Splits "3\n4" into {3, 4}. `BigInteger` keeps the cross products below from overflowing.
        String[] parts = fraction.toString().split("\n");
        return new BigInteger[]{new BigInteger(parts[0]), new BigInteger(parts[1])};
    }

    @Test
    public void additionQuizOffersTheReducedSumAndPlaysTheChosenCount() {
        Activity level = Robolectric.buildActivity(GameLevelActivity.class).setup().get();
        // Choosing 20 here fixes the length of the round played below.
        level.findViewById(R.id.twenty).performClick();
        FractionGameActivity game = Robolectric.buildActivity(FractionGameActivity.class).setup().get();
        BigInteger[] a = parse(game.number1.getText());
        BigInteger[] b = parse(game.number2.getText());
        // a/b + c/d = (ad + cb)/bd, then divided by the gcd. 1/4 + 1/4 = 8/16, gcd 8, so 1/2.
        BigInteger num = a[0].multiply(b[1]).add(b[0].multiply(a[1]));
        BigInteger den = a[1].multiply(b[1]);
        BigInteger gcd = num.gcd(den);
        View correct = null;
        for (View option : new View[]{game.option1, game.option2, game.option3, game.option4}) {
            // The correct option is the one tagged "1".
            if ("1".equals(option.getTag())) correct = option;
        }
        BigInteger[] offered = parse(((FractionBarView) correct).getText());
        assertEquals(num.divide(gcd), offered[0]);
        assertEquals(den.divide(gcd), offered[1]);

        Intent result = playRound(game, R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4);
        assertEquals("FRACTION_GAME_1", result.getStringExtra("KEY_ACTIVITY"));
        assertEquals(20, Integer.parseInt(result.getStringExtra("right")) + Integer.parseInt(result.getStringExtra("wrong")));
    }

    @Test
    public void anOptionSharingOnlyTheAnswersNumeratorIsScoredWrong() {
        FractionGameActivity game = Robolectric.buildActivity(FractionGameActivity.class).setup().get();
        // `ans` holds the answer's numerator and denominator.
        int a = game.ans[0], b = game.ans[1];
        FractionBarView wrong = null;
        for (FractionBarView option : new FractionBarView[]{game.option1, game.option2, game.option3, game.option4}) {
            if (!"1".equals(option.getTag())) wrong = option;
        }
        // a/(ab+1) is already reduced: the answer's numerator over another denominator.
        wrong.setText(a + "\n" + (a * b + 1));
        // The tags are set to match the new text, so scoring and display see the same fraction.
        wrong.setTag(R.id.tag_first, "" + a);
        wrong.setTag(R.id.tag_second, "" + (a * b + 1));
        wrong.performClick();
        assertEquals(0, game.right);
        assertEquals(1, game.wrong);
    }

    @Test
    public void everyGameEndsOnTheResultScreenWhichRestartsItOrGoesBackToTheMenu() {
        // `GAMES[1]` to `GAMES[3]` offer four options; `GAMES[4]` and `GAMES[5]` offer two.
        int[][] answers = {{R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4}, {R.id.opt1, R.id.opt2}};
        // Starts at 1 because the first game's round is played in the addition test.
        for (int i = 1; i < GAMES.length; i++) {
            Class<? extends Activity> type = (Class<? extends Activity>) GAMES[i];
            Intent result = playRound(Robolectric.buildActivity(type).setup().get(), answers[i < 4 ? 0 : 1]);
            assertNotNull(type.getName(), result);
            // The suffixes by index are 1, 2, 3, 4, 6, 5: `FractionGame6Activity` reports 6 and
            // `FractionGameActivity3` reports 5.
            assertEquals("FRACTION_GAME_" + new int[]{1, 2, 3, 4, 6, 5}[i], result.getStringExtra("KEY_ACTIVITY"));
            assertEquals(type.getName(), tap(Robolectric.buildActivity(ResultActivity2.class, result).setup().get(), R.id.restart).getComponent().getClassName());
            assertEquals(MainMenuActivity.class.getName(), tap(Robolectric.buildActivity(ResultActivity2.class, result).setup().get(), R.id.exit).getComponent().getClassName());
        }
    }

    @Test
    public void aWrongOptionSharingOnlyTheDenominatorIsScoredWrong() {
        FractionGame2Activity game = Robolectric.buildActivity(FractionGame2Activity.class).setup().get();
        View wrong = null;
        for (View option : new View[]{game.opt1, game.opt2, game.opt3, game.opt4}) {
            if (!"1".equals(option.getTag())) wrong = option;
        }
        // one whole more over the same denominator, such as 17/12 when the answer is 5/12
        int num = game.res[0] + game.res[1], den = game.res[1];
        ((FractionBarView) wrong).setText(num + "\n" + den);
        // As above, the tags mirror the text of the wrong option.
        wrong.setTag(R.id.tag_first, "" + num);
        wrong.setTag(R.id.tag_second, "" + den);
        wrong.performClick();
        assertEquals(0, game.right_ans);
        assertEquals(1, game.wrongCount);
        // A wrong pick does not advance the question count.
        assertEquals(0, game.count);
    }
}
