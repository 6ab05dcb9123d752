/*
 * The home's setting button opens SettingsActivity, and both switches are turned off there. The
 * choice must then hold in a new settings screen and in a new home whose music does not play. It
 * must also hold after Application.onCreate runs again, which puts GameSettings.soundOn back to
 * off. soundBackOn restores the static flags afterwards.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import settings.GameSettings;

/** The settings screen's music and sound switches stay as the child leaves them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends WithoutAppServer {

    @After
    public void soundBackOn() {
        // The switch also sets the process-wide flag, which outlives this test's app.
        GameSettings.soundOn = true;
        // pendingAd is static as well, and closing settings sets it.
        AppState.pendingAd = false;
    }

    @Test
    public void switchesTurnedOffStayOffAndTheHomeStaysQuiet() {
        // A 60-second duration keeps the home's music from completing before it is checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.settingButton.performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        assertTrue(settings.musicSwitch.isChecked());
        settings.musicSwitch.performClick();
        settings.soundSwitch.performClick();
        // The sound switch writes the static flag at once, before settings closes.
        assertFalse(GameSettings.soundOn);
        settings.closeButton.performClick();
        // 200 ms of looper time lets the close finish and set pendingAd.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(settings.isFinishing());
        assertTrue(AppState.pendingAd);

        // The same intent is replayed, so the switches' state comes from what the first screen
        // stored.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        assertFalse(again.musicSwitch.isChecked());
        assertFalse(again.soundSwitch.isChecked());
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(back.backgroundMusic.mediaPlayer.isPlaying());

        // after a restart the sound stays off
        GameSettings.soundOn = true;
        // The flag is forced to true first, so it returning to false shows onCreate reloads the
        // stored choice.
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(GameSettings.soundOn);
    }
}
