package app.puzzle15;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.R;

import com.common.tools.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The stand-alone 15-puzzle that the home's config menu opens. */
@RunWith(RobolectricTestRunner.class)
public class Puzzle15ActivityTest {

    static TextView tile(Puzzle15Activity game, int index) {
        return (TextView) ((LinearLayout) game.gridLayout.getChildAt(index)).getChildAt(0);
    }

    @Test
    public void slidingTheLastTileHomeSolvesAndKeepsTheFirstBest() {
        Puzzle15Activity game = Robolectric.buildActivity(Puzzle15Activity.class).setup().get();
        // the first pattern of the level dialog: 1 to 15 in order, gap last
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.categories)).getChildAt(0).performClick();
        // the board one move from solved: 15 sits in the gap's place
        for (int i = 0; i < 16; i++) {
            tile(game, i).setText(String.valueOf(i + 1));
        }
        tile(game, 14).setText("16");
        tile(game, 15).setText("15");
        game.gridLayout.getChildAt(15).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("15", tile(game, 14).getText().toString());
        assertEquals(1, game.moveCount);
        int seconds = Integer.parseInt(game.minuteText.getText().toString()) * 60 + Integer.parseInt(game.timerText.getText().toString());
        // lower is better: half of the seconds plus the moves, kept since no best was stored yet
        assertEquals((seconds + game.moveCount) / 2, PrefUtils.getInt(game, "Puzzle15Game", -1));
    }

    @Test
    public void aTileThatIsNotNextToTheGapStays() {
        Puzzle15Activity game = Robolectric.buildActivity(Puzzle15Activity.class).setup().get();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.categories)).getChildAt(0).performClick();
        for (int i = 0; i < 16; i++) {
            tile(game, i).setText(String.valueOf(i + 1));
        }
        // the gap (16) is in the bottom right; the top-left tile is far from it
        game.gridLayout.getChildAt(0).performClick();
        assertEquals("1", tile(game, 0).getText().toString());
        assertEquals(0, game.moveCount);
    }
}
