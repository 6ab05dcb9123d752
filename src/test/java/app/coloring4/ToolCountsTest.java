/*
 * Checks that badge counts set on the hint, bomb and magic-wand panels outlive one
 * ColoringActivity and come back on a freshly built one. The hint count is also read straight from
 * default shared preferences under "hintsCount"; the bomb and wand counts are checked only through
 * the restored panels.
 */
package app.coloring4;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ToolCountsTest {

    @Test
    public void hintBombAndWandCountsComeBackUnderTheKeysTheyAreSavedUnder() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ActivityController<ColoringActivity> first = Robolectric.buildActivity(ColoringActivity.class).setup();
        first.get().hintPanel.setBadgeCount(7);
        first.get().bombPanel.setBadgeCount(5);
        first.get().magicWandPanel.setBadgeCount(2);
        // Running the activity through pause, stop and destroy gives it the lifecycle steps where
        // it can save; the check below fails if the counts were not written by then.
        first.pause().stop().destroy();
        assertEquals(7, prefs.getInt("hintsCount", -1));

        // A second activity on the same application reads the preferences the first one wrote.
        ColoringActivity again = Robolectric.buildActivity(ColoringActivity.class).setup().get();
        assertEquals(7, again.hintPanel.getCurrentBadgeValue());
        assertEquals(5, again.bombPanel.getCurrentBadgeValue());
        assertEquals(2, again.magicWandPanel.getCurrentBadgeValue());
    }
}
