/*
 * Plays the monster sweep screen by driving its update step and touch events directly: a monster
 * flies in, is tapped, and the broom is dragged. A sweep is then cancelled, and the back button
 * leads to the home activity. The screen must be laid out before update runs, since visibility is
 * judged against its screenRect.
 */
package app.monster.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.main.Screens;
import app.main.WithoutAppServer;

/** Monster sweep: monsters fly in, a tapped one splats paint, the broom sweeps it away. */
@RunWith(RobolectricTestRunner.class)
public class MonsterSweepTest extends WithoutAppServer {

    /**
     * Stamps the event with the current uptime and sends it through dispatchTouchEvent, so the
     * view's normal touch routing applies.
     */
    private static void touch(SplashView2 view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aTappedMonsterSplatsAndTheBroomSweeps() {
        SplashActivity game = Robolectric.buildActivity(SplashActivity.class, Screens.gameItem("monster")).setup().get();
        SplashView2 view = game.splashView;
        // Gives the view a size, so screenRect and broomArea are set before the scene updates.
        Screens.layOut(view);
        // The render loop updates the scene; a monster flies in every 28 updates.
        for (int i = 0; i < 40 && view.splats.isEmpty(); i++) {
            view.update();
        }
        // Forty updates are enough for exactly one monster at 28 updates apart.
        assertEquals(1, view.splats.size());
        Petal monster = view.splats.get(0);
        // Up to 200 updates until the whole monster is on screen, so its centre is a point the
        // view can be tapped on.
        for (int i = 0; i < 200 && !view.screenRect.contains(monster.bounds); i++) {
            view.update();
        }
        touch(view, MotionEvent.ACTION_DOWN, monster.bounds.centerX(), monster.bounds.centerY());
        // The tap is applied on the next update, which is why visible is checked only after it.
        view.update();
        assertFalse(monster.visible);
        assertEquals(1, view.hitCount);
        // Releases the first touch, so the next down starts a new gesture on the broom.
        touch(view, MotionEvent.ACTION_UP, 0, 0);

        touch(view, MotionEvent.ACTION_DOWN, view.broomArea.centerX(), view.broomArea.centerY());
        assertTrue(view.sweeping);
        // Moves 200 left and 300 up from the broom's centre, which extends the sweep path.
        touch(view, MotionEvent.ACTION_MOVE, view.broomArea.centerX() - 200, view.broomArea.centerY() - 300);
        assertNotNull(view.sweepPath);
        assertFalse(view.sweepPath.isEmpty());
        touch(view, MotionEvent.ACTION_UP, 0, 0);
        assertFalse(view.sweeping);

        // A sweep the system cancels ends like one the child lets go of.
        touch(view, MotionEvent.ACTION_DOWN, view.broomArea.centerX(), view.broomArea.centerY());
        assertTrue(view.sweeping);
        touch(view, MotionEvent.ACTION_CANCEL, 0, 0);
        assertFalse(view.sweeping);

        game.backButton.performClick();
        // Lets the posted navigation run before isFinishing and the started intent are read.
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
        assertEquals(app.main.MainActivity.class.getName(), Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
