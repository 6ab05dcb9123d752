package app.coloring3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import app.drawing.SparkDrawView;
import app.main.Screens;

/** Glow colouring, opened from the home's tile: a picture opens the glow screen over it, and a finger draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlowColouringTest {

    @Test
    public void aPictureOfTheTileOpensTheGlowScreenWhereAFingerDraws() {
        GlowGridActivity grid = Robolectric.buildActivity(GlowGridActivity.class, Screens.homeItem("Glow colouring")).setup().get();
        // The recommended app goes into the first third of the five pictures: the first cell.
        Screens.row(grid.gridView, 1).performClick();
        Intent glow = Shadows.shadowOf(grid).getNextStartedActivity();
        assertEquals("file:///android_asset/coloring/pic_1.png", glow.getStringExtra("imageFile"));

        GlowColoringActivity screen = Robolectric.buildActivity(GlowColoringActivity.class, glow).setup().get();
        SparkDrawView canvas = screen.drawView;
        assertNotNull(canvas.overlayBitmap);
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 100, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 100, 0));
        assertNotEquals(0, canvas.drawBitmap.getPixel(150, 100));
    }
}
