/*
 * Robolectric tests drive the balloon/rocket activity, opened with the intent the config's "game"
 * drawer group builds. The first test draws frames until a lone poppable balloon is on screen,
 * touches it, and checks that it is deactivated, that its label is recorded, that an effect sound
 * starts and that back finishes into MainActivity. The second opens the rocket item and checks
 * that the rocket view is busy after one frame. The third tears the activity down and checks that
 * its music player was released.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.common.model.GroupItem;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.effect.FallingItem;
import app.effect.Screen;

/** The game page's balloons pop under a finger; its rocket starts a firework show. */
@RunWith(RobolectricTestRunner.class)
public class BalloonRocketTest extends WithoutAppServer {

    /**
     * Renders the view once onto a throwaway 1080x1920 canvas, the size Screens.layOut gives it.
     * The tests call it in loops because the view's own drawing is what brings balloons into view
     * and drives the burst that calls the screen back.
     */
    private static void frame(android.view.View view) {
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Returns true when no other active balloon in either layer covers the point the test will
     * touch: the item's horizontal centre, 30% down its height. Another item covers that point
     * when the point lies strictly inside its width and its top 60% of height. Example: an item at
     * x=100, width 80, y=200, height 100 gives the point (140, 230). A neighbour at x=120, width
     * 80, y=180, height 100 spans 120..200 and 180..240, so it covers the point and the result is
     * false. A null secondary layer counts as empty.
     */
    private static boolean alone(BalloonRocketActivity screen, FallingItem item) {
        float x = item.x + item.itemWidth / 2f;
        double y = item.y + item.itemHeight * 0.3;
        for (app.effect.BalloonSystem layer : new app.effect.BalloonSystem[] {screen.balloonView.primaryLayer, screen.balloonView.secondaryLayer}) {
            for (FallingItem other : layer == null ? new FallingItem[0] : layer.balloons) {
                if (other != item && other.isActive() && x > other.x && x < other.x + other.itemWidth && y > other.y && y < other.y + other.itemHeight * 0.6) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void aTappedBalloonPopsWithASound() throws Exception {
        // Every media source reports a 500 ms duration and no preparation delay, so the pop sound
        // can prepare and play under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // setup() runs create, start and resume. Screens.gameItem builds the same intent the home
        // would send for the "balloon" item.
        BalloonRocketActivity screen = Robolectric.buildActivity(BalloonRocketActivity.class, Screens.gameItem("balloon")).setup().get();
        assertNotNull(screen.balloonView);
        Screens.layOut(screen.balloonView);
        frame(screen.balloonView);
        FallingItem balloon = null;
        // The loop draws up to 1000 frames, 2 ms apart, until a candidate appears. The bounds keep
        // the touch point on the 1080x1920 screen. Within one pass the last matching item wins,
        // with the primary layer checked before the secondary.
        for (int i = 0; i < 1000 && balloon == null; i++) {
            frame(screen.balloonView);
            Thread.sleep(2);
            // The list is rebuilt on each pass because the secondary layer may be null.
            List<FallingItem> shown = new ArrayList<>(Arrays.asList(screen.balloonView.primaryLayer.balloons));
            if (screen.balloonView.secondaryLayer != null) {
                shown.addAll(Arrays.asList(screen.balloonView.secondaryLayer.balloons));
            }
            for (FallingItem item : shown) {
                // A balloon, heart or star alone under the finger (those play a sound when popped).
                if (item.isActive() && item.y > 0 && item.y < 1700 && item.x > 0 && item.x < 900
                        && Arrays.asList("balloon", "heart", "star").contains(item.label) && alone(screen, item)) {
                    balloon = item;
                }
            }
        }
        assertNotNull(balloon);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, through dispatchTouchEvent, at the same point alone() checked.
        // The pop is expected on the down event alone.
        screen.balloonView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                balloon.x + balloon.itemWidth / 2f, (float) balloon.y + balloon.itemHeight * 0.3f, 0));
        // The loop polls up to 100 × 20 ms for the first particle slot to fill. It never fails by
        // itself; the asserts after it do.
        for (int i = 0; i < 100 && screen.balloonView.particles[0] == null; i++) {
            Thread.sleep(20);
        }
        assertFalse(balloon.isActive());
        assertEquals(balloon.label, Screen.poppedLabel);
        // The burst's frames call the screen back, which plays the popped item's sound.
        for (int i = 0; i < 100 && screen.effectPlayer.mediaPlayer == null; i++) {
            frame(screen.balloonView);
            Thread.sleep(10);
        }
        assertNotNull(screen.effectPlayer.mediaPlayer);
        assertTrue(screen.effectPlayer.mediaPlayer.isPlaying());

        // Back waits for the ad to close, then returns to the colouring home.
        screen.backButton.performClick();
        // Runs the work the back click posted, so isFinishing and the started intent can be read.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRocketItemStartsAFireworkShow() {
        BalloonRocketActivity screen = Robolectric.buildActivity(BalloonRocketActivity.class, Screens.gameItem("rocket")).setup().get();
        assertNotNull(screen.rocketView);
        // Only the view for the item's type is built, so the balloon view stays null for a rocket.
        assertEquals(null, screen.balloonView);
        Screens.layOut(screen.rocketView);
        frame(screen.rocketView);
        assertFalse(screen.rocketView.isIdle());
    }

    @Test
    public void theBalloonGameLetsGoOfItsMusicWhenItCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The controller is kept so the test can step the lifecycle down.
        ActivityController<BalloonRocketActivity> screen = Robolectric.buildActivity(BalloonRocketActivity.class, Screens.gameItem("balloon")).setup();
        // The player is taken before teardown so its shadow state can still be read afterwards.
        MediaPlayer music = screen.get().musicPlayer.mediaPlayer;
        screen.pause().stop().destroy();
        // END is the state a MediaPlayer reaches once released.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(music).getState());
    }
}
