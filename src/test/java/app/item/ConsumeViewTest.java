/*
 * Robolectric tests of ConsumeView built directly on a bare Activity. One test records each
 * SelectionAdapter callback as text, changes the badge and sends a touch-down to the root layout.
 * The other starts the consume timer for a duration of 1000 and advances the main looper clock to
 * reach its end.
 */
package app.item;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.listener.SelectionAdapter;
import app.main.R;
import widgets.TimerCallback;

/** A tapped booster button and a changed badge reach the listener under its declared names. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeViewTest {

    @Test
    public void aTapAndABadgeChangeReachTheSelectionListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ConsumeView button = new ConsumeView(activity);
        // Callbacks are recorded in arrival order, so index 1 is the second event heard.
        final List<String> heard = new ArrayList<>();
        button.setConsumeListener(new SelectionAdapter() {
            @Override
            public void onItemSelected(ItemType item, int position, boolean selected) {
                heard.add("selected " + position);
            }

            @Override
            public void onItemClicked(ItemType item, int position) {
                heard.add("changed " + position);
            }
        });
        // The badge change happens before the touch, so the touch's selection is expected as the
        // second record.
        button.consumeBadge(2);
        long now = SystemClock.uptimeMillis();
        // Only a down event is dispatched, at (1, 1) with no meta state and no matching up.
        button.findViewById(R.id.rootLayout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(2, heard.size());
        assertEquals("selected " + button.badgeView.getBadgeValue(), heard.get(1));
    }

    @Test
    public void theTimerTellsItsListenerOfTheFinishOnlyWhenTheCountdownEnds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ConsumeView button = new ConsumeView(activity);
        final List<String> heard = new ArrayList<>();
        button.consumeTimer.setListener(new TimerCallback() {
            @Override
            public void onFinish() {
                heard.add("finish");
            }

            @Override
            public void onTick(int tickCount) {
                heard.add("tick " + tickCount);
            }
        });
        button.consumeTimer.setCurrentDuration(1000);
        button.consumeTimer.startTimer(true, false);
        // startTimer is expected to report neither a tick nor the finish before the looper is
        // advanced.
        assertEquals(0, heard.size());
        // idleFor moves the main looper clock 1.5 s ahead, past the 1000 duration, and runs every
        // task that falls due.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Because index 0 must be "finish", no tick may be recorded before the finish either.
        assertEquals("finish", heard.get(0));
    }
}
