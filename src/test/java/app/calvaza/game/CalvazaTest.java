/*
 * Plays the first Calvaza level from the level list. The tapped tile starts the game with its
 * level number, switching off every extra number clears the level, and progress is read back
 * through a PrefsStore. The other tests check that an uncleared level's successor stays locked and
 * that the hint marks a cell.
 */
package app.calvaza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class CalvazaTest {

    static PrefsStore store() {
        // Each call builds a new store with the same name and key strings.
        return new PrefsStore("pref_name", "pref_key");
    }

    static TextView levelTile(LevelSelectActivity levels, int position) {
        RecyclerView list = levels.findViewById(R.id.recyclerview);
        // measure(0, 0) passes UNSPECIFIED specs; the fixed layout then binds the holder at that
        // position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.level);
    }

    @Test
    public void clearingLevelOneRecordsItInCalvazaProgressAndOpensLevelTwo() {
        LevelSelectActivity levels = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
        levelTile(levels, 0).performClick();
        Intent start = Shadows.shadowOf(levels).getNextStartedActivity();
        // Tile position 0 carries level 1.
        assertEquals(1, start.getIntExtra("GAME_CALVAZA_LEVEL", -1));

        CalvazaGameActivity game = Robolectric.buildActivity(CalvazaGameActivity.class, start).setup().get();
        assertEquals(5, game.gridSize);
        // the child switches off every number that is not part of the sums (the board always
        // has at least one)
        for (TextView cell : game.deselectedCells) {
            cell.performClick();
        }
        // Posted work from the last tap runs before progress is read.
        ShadowLooper.idleMainLooper();

        assertEquals(1, store().getCalvazaCompletedLevel(game));
        assertEquals(10, store().getSavedQnoExponential(game));
        Intent next = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(CalvazaGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("GAME_CALVAZA_LEVEL", -1));
    }

    @Test
    public void aLevelAfterTheNextUnclearedOneStaysLocked() {
        LevelSelectActivity levels = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
        levelTile(levels, 1).performClick();
        // With nothing cleared, tile position 1, which is level 2, starts no activity.
        assertNull(Shadows.shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void theHintPointsAtACellOnceTheRewardedAdCloses() {
        // The intent is built by hand with an activity key and level 1, bypassing the level list.
        Intent start = new Intent().putExtra("KEY_ACTIVITY", "GAME_CALVAZA").putExtra("GAME_CALVAZA_LEVEL", 1);
        CalvazaGameActivity game = Robolectric.buildActivity(CalvazaGameActivity.class, start).setup().get();
        game.findViewById(R.id.bg_hint).performClick();
        // the first cell that is not part of the sums pulses
        assertNotNull(game.deselectedCells.get(0).getAnimation());
        // The request flag is expected back at false once the hint has shown.
        assertEquals(false, game.hintRequested);
    }
}
