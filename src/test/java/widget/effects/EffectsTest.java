/*
 * Runs FireworkView and the Konfetti-based ConfettiLauncher inside a Robolectric activity. Each
 * view is measured and laid out at 1080 by 1920 before use. The test then expects the fireworks to
 * be not idle after half a second of main-looper time, and the confetti view to be active right
 * after one launch.
 */
package widget.effects;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Arrays;

import app.ui2.ConfettiLauncher;
import nl.dionsegijn.konfetti.KonfettiView;

/** The fireworks and the confetti start when their screens call them. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Test
    public void aShowLaunchesRocketsAndABurstThrowsConfetti() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FireworkView fireworks = new FireworkView(activity);
        activity.setContentView(fireworks);
        // startShow comes before the view has a size; going by the comment below, the rockets only
        // launch on the next draw.
        fireworks.startShow(0);
        fireworks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fireworks.layout(0, 0, 1080, 1920);
        // The first frame drawn after startShow launches the rockets.
        fireworks.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        // Half a second of queued main-looper work runs, and the show must still be going
        // afterwards.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(fireworks.isIdle());

        // The confetti view is never attached to the activity, so it gets its size only from this
        // explicit measure and layout.
        KonfettiView confetti = new KonfettiView(activity);
        confetti.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        confetti.layout(0, 0, 1080, 1920);
        new ConfettiLauncher().launchConfetti(Arrays.asList(Color.RED, Color.BLUE), confetti);
        // No looper time passes before this check.
        assertTrue(confetti.isActive());
    }
}
