/*
 * Robolectric tests for the graph paper, run with native graphics so pixels can be read back. Each
 * test opens the home's Graph paper list, taps its first row and builds GraphDrawActivity from the
 * intent that tap started. They check that a sticker picked from the panel and dropped becomes a
 * sprite, and that the pen draws in the screen's colour on the static canvas bitmap. They also
 * check that saving writes one file to the gallery folder, that back leaves, and that closing the
 * screen releases its music player.
 */
package app.graphgrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.core.R;
import app.main.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphStickerTest {

    /**
     * Shared path into a paper: the first row of the grid screen starts the drawing screen, which
     * is built from that intent.
     */
    static GraphDrawActivity openFirstPaper() {
        GraphGridActivity grid = Robolectric.buildActivity(GraphGridActivity.class, Screens.homeItem("Graph paper")).setup().get();
        Screens.row(grid.recyclerView, 0).performClick();
        return Robolectric.buildActivity(GraphDrawActivity.class, Shadows.shadowOf(grid).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aStickerChosenFromThePanelIsDroppedOntoTheGraphPaper() {
        GraphDrawActivity screen = openFirstPaper();
        screen.findViewById(R.id.stickers).performClick();
        RecyclerView stickers = screen.findViewById(R.id.st_recyclerview);
        // The panel's list is sized and laid out by hand so that its first holder exists to tap.
        stickers.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 320, 300);
        stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
        View drop = screen.activeSticker.findViewById(R.id.drop);
        // A down then an up on the sticker's drop handle at (1, 1) places it, adding one sprite to
        // the drawing view.
        drop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        drop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1, screen.drawingView.sprites.size());

        // Back to the pen, it draws a line in the screen's colour and fills nothing around it.
        screen.findViewById(R.id.pen).performClick();
        StickerView canvas = screen.drawingView;
        Screens.stroke(canvas);
        // The stroke is expected to cover (150, 100) in color_new and to leave (150, 130) white.
        assertEquals(ContextCompat.getColor(screen, R.color.color_new), StickerView.canvasBitmap.getPixel(150, 100));
        assertEquals(Color.WHITE, StickerView.canvasBitmap.getPixel(150, 130));
        // The paper opened again in the same run gets its canvas too.
        openFirstPaper();
        assertNotNull(StickerView.canvasBitmap);
    }

    @Test
    public void saveKeepsTheDrawingInTheGalleryAndBackLeaves() {
        GraphDrawActivity screen = openFirstPaper();
        screen.findViewById(R.id.save).performClick();
        // Yes in the save dialog writes the drawing, and one file is expected in the app's gallery
        // folder.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(1, screen.getDir("gallery", 0).listFiles().length);
        screen.findViewById(R.id.back).performClick();
        // No in the back dialog still leaves, so the screen must be finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theGraphPaperLetsGoOfItsMusicWhenItCloses() {
        // Every media source gets a 500 ms duration and no preparation delay, so the shadow player
        // can take whatever source the screen sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        GraphGridActivity grid = Robolectric.buildActivity(GraphGridActivity.class, Screens.homeItem("Graph paper")).setup().get();
        Screens.row(grid.recyclerView, 0).performClick();
        ActivityController<GraphDrawActivity> paper = Robolectric.buildActivity(GraphDrawActivity.class, Shadows.shadowOf(grid).getNextStartedActivity()).setup();
        // The screen's player is held here so its state can still be read after the screen is
        // destroyed.
        MediaPlayer music = paper.get().adLoader.mediaPlayer;
        paper.pause().stop().destroy();
        // END is the state a MediaPlayer reaches once released, so the full pause, stop and
        // destroy sequence must release it.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(music).getState());
    }
}
