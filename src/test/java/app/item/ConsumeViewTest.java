package app.item;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.listener.SelectionAdapter;
import app.main.R;

/** A tapped booster button and a changed badge reach the listener under its declared names. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeViewTest {

    @Test
    public void aTapAndABadgeChangeReachTheSelectionListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ConsumeView button = new ConsumeView(activity);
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
        button.consumeBadge(2);
        long now = SystemClock.uptimeMillis();
        button.findViewById(R.id.rootLayout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(2, heard.size());
        assertEquals("selected " + button.badgeView.getBadgeValue(), heard.get(1));
    }
}
