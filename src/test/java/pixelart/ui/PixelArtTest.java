/*
 * Tests the pixel-art flow. PixelArtActivity lists pictures, and clicking a row's clicker starts
 * PixelDrawingActivity. Each cell in filledCells is painted by clicking the swatch for its colour
 * and tapping the cell's centre, and the finished dialog must then show. One test first drags a
 * stroke off the board's left edge, and another unlocks a hard picture through the rewarded ad.
 */
package pixelart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.common.tools.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ads.mediation.EmptyFullScreenAdListener;
import app.color.IntTriple;
import app.main.Screens;
import game.resources.R;

@RunWith(RobolectricTestRunner.class)
public class PixelArtTest {
    /**
     * The index is a cell's colour number; positions 8 and 9 hold color10 and color9 in that
     * order.
     */
    static final int[] SWATCH_FOR_COLOR = {R.id.color1, R.id.color2, R.id.color3, R.id.color4, R.id.color5, R.id.color6,
            R.id.color7, R.id.color8, R.id.color10, R.id.color9, R.id.color11, R.id.color12};

    static View itemAt(PixelArtActivity picker, int position) {
        RecyclerView list = picker.findViewById(R.id.horizontal_recycler_view);
        // Tall enough to lay out every picture of a list.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void touchCell(PixelArtBoardView board, int row, int column) {
        // Taps the cell's centre: for a 500 px board of 10 columns each cell is 50 px, so column 3
        // gives x = 175.
        float x = (column + 0.5f) * board.getWidth() / board.getNumColumns();
        float y = (row + 0.5f) * board.getHeight() / board.getNumRows();
        Screens.tap(board, x, y);
    }

    @Test
    public void paintingEveryCellOfTheEasyPictureCompletesIt() {
        PixelArtActivity picker = Robolectric.buildActivity(PixelArtActivity.class).setup().get();
        itemAt(picker, 0).findViewById(R.id.clicker).performClick();
        Intent next = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(PixelDrawingActivity.class.getName(), next.getComponent().getClassName());

        PixelDrawingActivity drawing = Robolectric.buildActivity(PixelDrawingActivity.class, next).setup().get();
        assertEquals(10, drawing.pictureView.getNumColumns());
        // No dialog is open before painting, so the one found afterwards comes from finishing the
        // picture.
        assertNull(ShadowDialog.getLatestDialog());
        // Each triple holds a row, a column and a colour number, in that order.
        for (IntTriple cell : drawing.filledCells) {
            drawing.findViewById(SWATCH_FOR_COLOR[cell.getThird()]).performClick();
            touchCell(drawing.pictureView, cell.getFirst(), cell.getSecond());
        }
        ShadowLooper.idleMainLooper();
        Dialog finished = ShadowDialog.getLatestDialog();
        assertNotNull(finished);
        assertTrue(finished.isShowing());
    }

    @Test
    public void aStrokeThatRunsOffTheLeftEdgeStillLetsThePictureComplete() {
        PixelArtActivity picker = Robolectric.buildActivity(PixelArtActivity.class).setup().get();
        itemAt(picker, 0).findViewById(R.id.clicker).performClick();
        PixelDrawingActivity drawing = Robolectric.buildActivity(PixelDrawingActivity.class, Shadows.shadowOf(picker).getNextStartedActivity()).setup().get();
        PixelArtBoardView board = drawing.pictureView;
        float cellWidth = (float) board.getWidth() / board.getNumColumns();
        float cellHeight = (float) board.getHeight() / board.getNumRows();
        IntTriple first = drawing.filledCells.get(0);
        float y = (first.getFirst() + 0.5f) * cellHeight;

        // The finger starts on a cell of the picture and slides out past the board's left edge.
        drawing.findViewById(SWATCH_FOR_COLOR[first.getThird()]).performClick();
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (first.getSecond() + 0.5f) * cellWidth, y, 0));
        // The move goes to 1.5 cell widths left of the board, outside it, and the stroke ends
        // there; the loop after it still paints every cell.
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -1.5f * cellWidth, y, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -1.5f * cellWidth, y, 0));
        for (IntTriple cell : drawing.filledCells) {
            drawing.findViewById(SWATCH_FOR_COLOR[cell.getThird()]).performClick();
            touchCell(board, cell.getFirst(), cell.getSecond());
        }
        ShadowLooper.idleMainLooper();
        Dialog finished = ShadowDialog.getLatestDialog();
        assertNotNull(finished);
        assertTrue(finished.isShowing());
    }

    @Test
    public void aLockedHardPictureOpensAfterTheRewardedAd() throws InterruptedException {
        // The ad chain as the app starts it, with a rewarded ad ready for the next request.
        Application app = RuntimeEnvironment.getApplication();
        Screens.startAdsWithPrivacyAccepted();
        PixelArtActivity picker = Robolectric.buildActivity(PixelArtActivity.class).setup().get();
        // Loads a rewarded ad so one is ready when the locked picture asks.
        AdManager.getInstance().loadReward(picker, new EmptyFullScreenAdListener());
        ShadowLooper.idleMainLooper();
        // Sets the last rewarded ad to 21 s ago; AdManagerTest shows that one second ago is
        // refused.
        PrefUtils.putLong(app, ConfigManager.rewardPosKey, System.currentTimeMillis() - 21000);

        picker.findViewById(R.id.hard).performClick();
        View locked = itemAt(picker, 16);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock).getVisibility());

        locked.findViewById(R.id.clicker).performClick();
        ShadowLooper.idleMainLooper();
        // A locked picture starts nothing and opens a dialog instead.
        assertNull(Shadows.shadowOf(picker).getNextStartedActivity());
        // Accepting the dialog plays the rewarded ad, and once it has run the picture is stored as
        // unlocked under "pixelart_16".
        ShadowDialog.getLatestDialog().findViewById(R.id.quit_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppUtils.isItemUnlocked(picker, "pixelart_16"));

        itemAt(picker, 16).findViewById(R.id.clicker).performClick();
        Intent next = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(16, next.getIntExtra("grid_picture", -1));
        // Binding the row again hides its lock.
        assertFalse(View.VISIBLE == itemAt(picker, 16).findViewById(R.id.lock).getVisibility());
    }
}
