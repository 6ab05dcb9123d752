/*
 * Clicking the settings screen's sound switch should turn the shared GameSettings.soundOn flag
 * off, and a later SoundPlayer.play call should then leave R.raw.correct unplayed in the sound
 * pool that AdCloseListener.init creates.
 */
package shared;

import static org.junit.Assert.assertFalse;

import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.main.AdCloseListener;
import app.main.R;
import app.main.SettingsActivity;
import settings.GameSettings;
import sound.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingSharedTest {

    @Test
    public void soundTurnedOffInSettingsSilencesTheGames() {
        // The flag is static and can carry over between tests, so it starts on and the single
        // click has a known direction.
        GameSettings.soundOn = true;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ToggleButton soundSwitch = settings.findViewById(R.id.switch_sound);
        soundSwitch.performClick();

        // init runs before play so the sound pool exists and its shadow can be inspected.
        AdCloseListener.init(settings.getApplication());
        SoundPlayer.play(2, 1.0f);
        assertFalse(GameSettings.soundOn);
        assertFalse(Shadows.shadowOf(AdCloseListener.soundPool).wasResourcePlayed(R.raw.correct));
    }
}
