/*
 * Runs the glow drawing screen with native graphics, so strokes are drawn into real pixels that
 * can be read back. The tests cover four things: a drawn stroke and its undo, the cap on kept
 * lines after undos, which colour source a stroke takes, and the release of the music player on
 * destroy. AppState is static and shared between tests, so the first test resets it before
 * building the activity.
 */
package app.midavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.main.AppState;
import app.main.Screens;

import glow.drawing.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlowDrawingTest {

    @Test
    public void aStrokeIsKeptAndUndoTakesItBack() {
        // The pen as a fresh start leaves it, whatever an earlier test picked.
        AppState.randomColors = false;
        // Resets both fields before the activity is built, so its setup sees the fresh values.
        AppState.color = 0;
        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class).setup().get();
        DrawView canvas = screen.drawView;
        // Down at (50, 50), moves along y = 50 + x / 2 for x = 60 to 150, then up at (150, 125);
        // at x = 100 the path passes y = 100.
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int x = 60; x <= 150; x += 10) {
            canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 50 + x / 2f, 0));
        }
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 125, 0));
        // One item per down-to-up gesture, not one per move.
        assertEquals(1, canvas.drawItems.size());
        // The first stroke, before any colour is picked, glows in a colour: the list opens on the rainbow.
        float[] hsv = new float[3];
        // (100, 108) lies 8 pixels below the path, so the stroke's width or glow has to reach it.
        Color.colorToHSV(Screens.shown(canvas).getPixel(100, 108), hsv);
        assertTrue(hsv[1] > 0.5f && hsv[2] > 0.3f);

        screen.findViewById(R.id.undo).performClick();
        assertEquals(0, canvas.drawItems.size());
        // A second drawing in the same run gets its canvas too.
        assertNotNull(Robolectric.buildActivity(DrawActivity.class).setup().get().drawView.bitmap);
    }

    @Test
    public void undoneRainbowLinesMakeRoomForNewOnes() {
        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class).setup().get();
        DrawView canvas = screen.drawView;
        screen.findViewById(R.id.pen).performClick();
        pickColour(screen, 3);
        // Twenty strokes, five undos leave fifteen, and one more stroke makes sixteen.
        for (int i = 0; i < 20; i++) {
            Screens.stroke(canvas);
        }
        for (int i = 0; i < 5; i++) {
            screen.findViewById(R.id.undo).performClick();
        }
        Screens.stroke(canvas);
        // Sixteen lines are under the cap of twenty, so none is dropped.
        assertEquals(16, canvas.drawItems.size());
    }

    /**
     * A plain down and up with no moves; returns the newest item's getWeight(), which these tests
     * compare with colours.
     */
    static int strokeColour(DrawView canvas) {
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 50, 0));
        return canvas.drawItems.get(canvas.drawItems.size() - 1).getWeight();
    }

    static void pickColour(DrawActivity screen, int position) {
        // A 4000-pixel width lets the list lay out and bind enough holders; an unbound position
        // gives a null view holder here.
        screen.optionList.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        screen.optionList.layout(0, 0, 4000, 200);
        screen.optionList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.icon).performClick();
    }

    @Test
    public void strokesTakeTheSlotColourOpenedOrTheRainbow() {
        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class).setup().get();
        // Option 1 after the colour button is expected to give the d_color1 resource colour.
        screen.findViewById(R.id.color).performClick();
        pickColour(screen, 1);
        assertEquals(ContextCompat.getColor(screen, app.R.color.d_color1), strokeColour(screen.drawView));
        // Opening the picker makes its slot's colour the pen's.
        screen.findViewById(R.id.col_picker).performClick();
        assertEquals(screen.currentColor, strokeColour(screen.drawView));
        // The rainbow gives each stroke one of the view's bright colours.
        pickColour(screen, 0);
        // The rainbow is option 0, and its colour must be one of the view's colors list.
        assertTrue(screen.drawView.colors.contains(strokeColour(screen.drawView)));
    }

    @Test
    public void theGlowDrawingLetsGoOfItsMusicWhenItCloses() {
        // Robolectric's MediaPlayer shadow needs media info for each data source; this gives every
        // source a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<DrawActivity> screen = Robolectric.buildActivity(DrawActivity.class).setup();
        MediaPlayer music = screen.get().musicPlayer.mediaPlayer;
        // Runs the full lifecycle to destroy; the shadow reports END only once the player has been
        // released.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(music).getState());
    }
}
