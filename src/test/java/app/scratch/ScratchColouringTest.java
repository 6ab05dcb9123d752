package app.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.Screens;

/** Scratch colouring, opened from the home's tile: a round starts with one of the tile's pictures. */
@RunWith(RobolectricTestRunner.class)
public class ScratchColouringTest {

    @Test
    public void theTileStartsARoundWithOneOfItsPicturesUnderTheScratchLayer() {
        // Only created: the box shakes until it is opened, so idling the looper would never end.
        ScratchColoringActivity screen = Robolectric.buildActivity(ScratchColoringActivity.class, Screens.homeItem("Scratch")).create().get();
        assertEquals(4, screen.imageItems.size());
        assertTrue(screen.roundStarted);
        String cover = screen.imageItems.get(screen.currentIndex).getPic();
        assertTrue(cover.startsWith("file:///android_asset/pic_b/"));
        assertEquals(screen.loadBitmap(cover).getWidth(), screen.scratchView.scratchLayer.getWidth());
    }
}
