package app.coloring2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.image.grid.ImageGridFragment2;
import app.main.Screens;

@RunWith(RobolectricTestRunner.class)
public class ColouringBookTest {

    @Test
    public void aPictureOfTheGlowPageOpensTheGlowPenOnIt() {
        ColoringActivity book = Robolectric.buildActivity(ColoringActivity.class, Screens.homeItem("Colouring book")).setup().get();
        ViewPager pager = book.findViewById(app.coloring.R.id.viewPager);
        pager.setCurrentItem(1);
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
        Intent pen = Shadows.shadowOf(book).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), pen.getComponent().getClassName());

        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class, pen).setup().get();
        assertNotNull(screen.drawView.backgroundBitmap);
    }
}
