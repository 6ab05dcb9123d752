package app.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import app.main.Screens;

/** Scratch colouring, opened from the home's tile: a round starts with one of the tile's pictures; the opened box brings up the card with confetti. */
@RunWith(RobolectricTestRunner.class)
public class ScratchColouringTest {

    static void play(int millis) {
        for (int t = 0; t < millis; t += 15) ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
    }

    @Test
    public void theTileStartsARoundWithOneOfItsPicturesAndTheOpenedBoxBringsUpTheCard() throws InterruptedException {
        // Frames only as the clock moves: the box shakes until it is opened, so free-running frames would never end.
        ShadowChoreographer.setPaused(true);
        ScratchColoringActivity screen = Robolectric.buildActivity(ScratchColoringActivity.class, Screens.homeItem("Scratch")).setup().get();
        assertEquals(4, screen.imageItems.size());
        assertTrue(screen.roundStarted);
        String cover = screen.imageItems.get(screen.currentIndex).getPic();
        assertTrue(cover.startsWith("file:///android_asset/pic_b/"));
        assertEquals(screen.loadBitmap(cover).getWidth(), screen.scratchView.scratchLayer.getWidth());

        // The box slides in; tapped, it opens and the card comes up with confetti.
        play(2500);
        assertTrue(screen.boxFront.isEnabled());
        screen.boxFront.performClick();
        play(5000);
        for (int i = 0; i < 100 && screen.lottieView.getComposition() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(screen.lottieView.getComposition());
    }

    @Test
    public void theScratchScreenLetsGoOfItsMusicWhenItCloses() {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<ScratchColoringActivity> screen = Robolectric.buildActivity(ScratchColoringActivity.class, Screens.homeItem("Scratch")).setup();
        MediaPlayer music = screen.get().musicPlayer.mediaPlayer;
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(music).getState());
    }
}
