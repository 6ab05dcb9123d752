/*
 * Opens the first number-colouring picture from the image grid, waits for its regions to be
 * numbered, and then taps the canvas to test filling. Native graphics mode makes pixel reads
 * return real colours. openFirstPicture checks which mask file the grid's intent carries and
 * builds the colouring screen from that same intent. tap sends a single touch and drains the main
 * looper so posted work has run before the assertions.
 */
package app.colornumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.coloring.R;
import app.main.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorByNumberTest {
    static ColorByNumberActivity openFirstPicture() throws InterruptedException {
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, Screens.homeItem("Number colouring")).setup().get();
        RecyclerView list = grid.findViewById(R.id.grid_view);
        // A RecyclerView has no size in a test, so it is measured and laid out at 320 by 480 by
        // hand; without this, findViewHolderForAdapterPosition(0) finds no holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Shadows.shadowOf(grid).getNextStartedActivity();
        assertEquals("file:///android_asset/coloring/pic_1_mask.png", next.getStringExtra("pixFile"));
        ColorByNumberActivity screen = Robolectric.buildActivity(ColorByNumberActivity.class, next).setup().get();
        // The regions are numbered by a background scan that posts its results to the main thread.
        for (int i = 0; i < 100 && screen.pixels == null; i++) {
            // Up to 100 tries of 20 ms, about two seconds, after which the screen is returned even
            // if pixels is still null.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return screen;
    }

    static void tap(View view, int x, int y) {
        // Only ACTION_UP is sent, with no ACTION_DOWN before it, so the view must act on the up
        // event alone.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theNumberedColourFillsItsRegion() throws InterruptedException {
        ColorByNumberActivity screen = openFirstPicture();
        ColoringView canvas = screen.coloringView;
        assertEquals(4, screen.totalCount);
        assertEquals(4, canvas.textLabels.size());
        int w = canvas.viewWidth;
        int h = canvas.viewHeight;
        // Colour 1 is the top left region's, and it is selected first.
        tap(canvas, w / 4, h / 4);
        // workingPixels is row-major with width viewWidth, so a tap at (x, y) is read at y*w+x;
        // for example, a 320-wide view tapped at (80, 120) gives index 120*320+80 = 38480.
        assertEquals(canvas.selectedColor, canvas.workingPixels[(h / 4) * w + w / 4]);
        assertEquals(1, screen.filledCount);
    }

    @Test
    public void tappingARegionOfAnotherNumberFillsNothing() throws InterruptedException {
        ColorByNumberActivity screen = openFirstPicture();
        ColoringView canvas = screen.coloringView;
        int w = canvas.viewWidth;
        int h = canvas.viewHeight;
        tap(canvas, w * 3 / 4, h * 3 / 4);
        // The bottom-right quarter carries another number, so its pixel must not take the selected
        // colour and the filled count stays at 0.
        assertNotEquals(canvas.selectedColor, canvas.workingPixels[(h * 3 / 4) * w + w * 3 / 4]);
        assertEquals(0, screen.filledCount);
    }
}
