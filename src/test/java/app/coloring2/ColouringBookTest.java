package app.coloring2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.image.grid.ImageGridFragment2;
import app.main.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColouringBookTest {

    /** The first picture of the book's page at that tab, tapped: the screen it opens. */
    static Intent firstPicture(int tab) {
        ColoringActivity book = Robolectric.buildActivity(ColoringActivity.class, Screens.homeItem("Colouring book")).setup().get();
        ViewPager pager = book.findViewById(app.coloring.R.id.viewPager);
        pager.setCurrentItem(tab);
        Screens.layOut(pager);
        ShadowLooper.idleMainLooper();
        ImageGridFragment2 page = null;
        for (Fragment each : book.getSupportFragmentManager().getFragments()) {
            if (each instanceof ImageGridFragment2 && each.getUserVisibleHint()) page = (ImageGridFragment2) each;
        }
        // Recommended apps are mixed in at random places: the first picture of the page is tapped.
        int first = 0;
        while (page.items.get(first).getGlass() == null) first++;
        Screens.row(page.recycler, first).performClick();
        return Shadows.shadowOf(book).getNextStartedActivity();
    }

    @Test
    public void aPictureOfTheGlowPageOpensTheGlowPenOnItWhereAStrokeShows() {
        Intent pen = firstPicture(1);
        assertEquals(DrawActivity.class.getName(), pen.getComponent().getClassName());

        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class, pen).setup().get();
        DrawView canvas = screen.drawView;
        assertNotNull(canvas.backgroundBitmap);
        // A finger drawn across the middle of the picture, inside its outline, shows there.
        int x = canvas.getWidth() / 2, y = canvas.getHeight() / 2;
        int before = Screens.shown(canvas).getPixel(x, y);
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 60, y, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 60, y, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 60, y, 0));
        assertNotEquals(before, Screens.shown(canvas).getPixel(x, y));
    }

    @Test
    public void aPictureOfTheShapesPageOpensThePaintScreenAndAFillInItShows() {
        Intent paint = firstPicture(0);
        assertEquals(PaintActivity.class.getName(), paint.getComponent().getClassName());

        PaintActivity screen = Robolectric.buildActivity(PaintActivity.class, paint).setup().get();
        DoodleView canvas = screen.drawView;
        // The bucket fills the middle of the shape; the screen shows the fill there, and outside
        // the outline it stays white.
        int x = canvas.getWidth() / 2, y = canvas.getHeight() / 2;
        // The screen is shown before the finger comes: that lays the picture over the canvas.
        Screens.shown(canvas);
        Screens.tap(canvas, x, y);
        assertNotEquals(Color.WHITE, canvas.canvasBitmap.getPixel(x, y));
        assertEquals(canvas.canvasBitmap.getPixel(x, y), Screens.shown(canvas).getPixel(x, y));
        assertEquals(Color.WHITE, Screens.shown(canvas).getPixel(2, 2));
    }
}
