/*
 * Checks both sound paths against GameSettings.soundOn: the static sound.SoundPlayer, which is
 * checked through AdCloseListener's sound pool, and an app.main.SoundPlayer instance, which is
 * checked through its mediaPlayer field; with the flag off neither plays, and with it on both do.
 */
package shared;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.main.AdCloseListener;
import app.main.R;
import settings.GameSettings;
import sound.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundOffTest {

    @Test
    public void soundOffSilencesTheEffectsPlayers() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's shadow media player needs media info for each data source; a 500 ms
        // duration with no preparation delay lets playback start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        AdCloseListener.init(app);
        SoundPlayer.loadSounds(app);

        GameSettings.soundOn = false;
        SoundPlayer.play(1, 1.0f);
        app.main.SoundPlayer player = new app.main.SoundPlayer(app);
        player.play(R.raw.correct);
        assertFalse(Shadows.shadowOf(AdCloseListener.soundPool).wasResourcePlayed(R.raw.click));
        // A null mediaPlayer counts as not playing.
        assertFalse(player.mediaPlayer != null && player.mediaPlayer.isPlaying());

        GameSettings.soundOn = true;
        // After this call, the click resource must show as played in the pool.
        SoundPlayer.playSound(1, 1.0f);
        player.play(R.raw.correct);
        assertTrue(Shadows.shadowOf(AdCloseListener.soundPool).wasResourcePlayed(R.raw.click));
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
