/*
 * Robolectric tests for the level-based games: the Random quiz level grid with its keypad game,
 * the odd-even board and the 2048 drop game. next idles the main looper before taking the last
 * started intent, so launches posted as tasks are seen. press clicks keypad keys by label.
 * dropNextTileOnFirstCell fakes dragging the next 2048 tile onto the first cell with a touch-down
 * followed by the drag events. Progress is read through a PrefsStore opened with the same two
 * names, and level state goes through the static GameSettings fields.
 */
package app.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.game2048.ui.Game2048Activity;
import app.main.R;
import app.main.Screens;
import app.oddeven.ui.OddEvenGameActivity;
import app.prefs.PrefsStore;
import settings.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class LevelGamesTest {

    static Intent next(Activity a) {
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /**
     * The keypad is a GridLayout of LinearLayouts whose first child is the key's TextView. The
     * first enabled key with the label is clicked, disabled ones are skipped, and an
     * AssertionError names the label when none matches.
     */
    static void press(RandomGameActivity game, String label) {
        GridLayout keypad = game.findViewById(R.id.bottom_grid);
        for (int i = 0; i < keypad.getChildCount(); i++) {
            TextView key = (TextView) ((LinearLayout) keypad.getChildAt(i)).getChildAt(0);
            if (key.getText().toString().equals(label) && key.isEnabled()) {
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void firstLevelIsSolvedWithAHintAndUnlocksTheNext() {
        Intent tile = Screens.homeItem("Random quiz");
        assertEquals(GameLevelsActivity.class.getName(), tile.getComponent().getClassName());
        GameLevelsActivity levels = Robolectric.buildActivity(GameLevelsActivity.class, tile).setup().get();
        GridView grid = levels.findViewById(R.id.level_grid);
        // With fresh preferences only the first level is open and the second is locked.
        assertTrue(grid.getAdapter().isEnabled(0));
        assertTrue(!grid.getAdapter().isEnabled(1));
        // performItemClick with a null view, position 0 and id 0 stands for a tap on the first
        // level.
        grid.performItemClick(null, 0, 0);
        RandomGameActivity game = Robolectric.buildActivity(RandomGameActivity.class, next(levels)).setup().get();
        assertEquals("17", ((TextView) game.findViewById(R.id.game_random_number)).getText().toString());
        assertEquals("1", ((TextView) game.findViewById(R.id.level_no)).getText().toString());

        game.findViewById(R.id.hint_btn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog hint = ShadowDialog.getLatestDialog();
        RecyclerView hints = hint.findViewById(R.id.hint_list_view);
        // Level one is expected to offer exactly one hint entry.
        assertEquals(1, hints.getAdapter().getItemCount());

        // 4 + 5 misses the target; its result starts the next row, where 9 + 8 reaches 17.
        press(game, "4");
        press(game, "+");
        press(game, "5");
        assertTrue(!game.gameFinished);
        // This + carries on from the 9 moved into the next row, so only 8 is pressed next to reach
        // 17.
        press(game, "+");
        press(game, "8");
        assertTrue(game.gameFinished);
        // The progress stored under pref_name and pref_key reads 1 once level one is solved.
        assertEquals(1, new PrefsStore("pref_name", "pref_key").getSavedRandomNumber(game));
        assertEquals(RandomGameActivity.class.getName(), next(game).getComponent().getClassName());
    }

    @Test
    public void solvingTheLastLevelStartsTheFirstOneAgain() {
        GameLevelsActivity levels = Robolectric.buildActivity(GameLevelsActivity.class, Screens.homeItem("Random quiz")).setup().get();
        ((GridView) levels.findViewById(R.id.level_grid)).performItemClick(null, 0, 0);
        Intent first = next(levels);
        RandomGameActivity game = Robolectric.buildActivity(RandomGameActivity.class, first).setup().get();
        // levelIndex is static, so setting it to the last index makes onLevelComplete treat the
        // current level as the final one. The game it starts shows 17, level one's target, which
        // proves the levels wrap round.
        GameSettings.levelIndex = game.randomGameLevels.size() - 1;
        game.onLevelComplete();
        RandomGameActivity again = Robolectric.buildActivity(RandomGameActivity.class, next(game)).setup().get();
        assertEquals("17", ((TextView) again.findViewById(R.id.game_random_number)).getText().toString());
    }

    @Test
    public void oddEvenBoardShowsSixteenCells() {
        OddEvenGameActivity game = Robolectric.buildActivity(OddEvenGameActivity.class).setup().get();
        assertEquals(16, ((GridLayout) game.findViewById(R.id.gridLay)).getChildCount());
    }

    /**
     * The touch-down on random_tv begins the drag. The cell then gets started, entered, drop and
     * ended in that order, and one second of looper time runs the delayed steps.
     */
    static View dropNextTileOnFirstCell(Game2048Activity game) {
        long now = SystemClock.uptimeMillis();
        game.findViewById(R.id.random_tv).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View cell = ((GridLayout) game.findViewById(R.id.gridLay)).getChildAt(0);
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            cell.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).build());
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return cell;
    }

    @Test
    public void game2048PlacesTheNextTileAndKeepsTheBestScore() {
        Game2048Activity game = Robolectric.buildActivity(Game2048Activity.class).setup().get();
        // One second of looper time lets the first tile value appear in random_tv before it is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String value = ((TextView) game.findViewById(R.id.random_tv)).getText().toString();
        View cell = dropNextTileOnFirstCell(game);
        assertEquals(value, ((TextView) ((LinearLayout) cell).getChildAt(0)).getText().toString());

        PrefsStore prefs = new PrefsStore("pref_name", "pref_key");
        // Worked case: the stored best is 500, so a score of 300 leaves it at 500, while a later
        // 800 replaces it.
        prefs.setLevelPro2048(game, 500);
        game.score = 300;
        game.restartAfterAd();
        ShadowLooper.idleMainLooper();
        assertEquals(500, prefs.getLevelPro2048(game));
        game.score = 800;
        game.restartAfterAd();
        ShadowLooper.idleMainLooper();
        assertEquals(800, prefs.getLevelPro2048(game));
    }

    @Test
    public void a2048MergeFollowsOneUnbrokenChain() {
        Game2048Activity game = Robolectric.buildActivity(Game2048Activity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GridLayout grid = game.findViewById(R.id.gridLay);
        // Beside the empty first cell a 2 leads on to two 4s: the one below is a dead end, the
        // one to its right goes on to an 8.
        String[] board = {"0", "0", "0", "0", "2", "4", "8", "0", "4", "0", "0", "0", "0", "0", "0", "0"};
        for (int i = 0; i < grid.getChildCount(); i++) {
            ((TextView) ((LinearLayout) grid.getChildAt(i)).getChildAt(0)).setText(board[i]);
        }
        ((TextView) game.findViewById(R.id.random_tv)).setText("2");
        dropNextTileOnFirstCell(game);
        // Three seconds of looper time cover each step of the chain, since a step may be posted
        // with a delay.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("16", ((TextView) ((LinearLayout) grid.getChildAt(6)).getChildAt(0)).getText().toString());
        assertEquals("0", ((TextView) ((LinearLayout) grid.getChildAt(5)).getChildAt(0)).getText().toString());
        assertEquals("4", ((TextView) ((LinearLayout) grid.getChildAt(8)).getChildAt(0)).getText().toString());
    }

    @Test
    public void a2048BoardFilledUpOffersANewGame() {
        Game2048Activity game = Robolectric.buildActivity(Game2048Activity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GridLayout grid = game.findViewById(R.id.gridLay);
        // Every cell but the first gets 1024, so the drop fills the last empty cell and the board
        // is full.
        for (int i = 1; i < grid.getChildCount(); i++) {
            ((TextView) ((LinearLayout) grid.getChildAt(i)).getChildAt(0)).setText("1024");
        }
        dropNextTileOnFirstCell(game);
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over.isShowing());
        // The new-game button should close the dialog and show the next tile in random_tv again.
        over.findViewById(R.id.bg_newgame).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(!over.isShowing());
        assertEquals(View.VISIBLE, game.findViewById(R.id.random_tv).getVisibility());
    }
}
