/*
 * Process-wide sound player built once on the application context, with DefaultSoundProvider as
 * its source, half volume, one stream, sound always enabled and zero timer delay and period.
 */
package app.sound;

import app.sound2.DefaultSoundProvider;
import app.sound2.SoundEffectKey;
import app.sound2.SoundProvider;

import android.content.Context;

public class SoundManager extends BaseSoundPlayer {

    public static SoundManager instance = null;

    /**
     * Has no initializer, so the provider that getSource sets during the super constructor is not
     * reset once super() returns.
     */
    public SoundProvider source;

    public static SoundManager getInstance(Context context) {
        if (instance == null)
            instance = new SoundManager(context.getApplicationContext());
        return instance;
    }

    @Override
    public int getMaxStreams() {
        return 1;
    }

    @Override
    public SoundProvider getSource() {
        if (source == null)
            source = new DefaultSoundProvider();
        return source;
    }

    @Override
    public float getVolume() {
        return 0.5f;
    }

    // Plays the effect, then makes sure the effect map has been loaded.
    public void playEffectAndReload(SoundEffectKey key) {
        // Plays first; the reload only does work if the effect map is still null.
        playEffect(key);
        loadEffectMap();
    }

    private SoundManager(Context context) {
        super(context);
    }

    @Override
    public int getTimerDelay() {
        return 0;
    }

    @Override
    public int getTimerPeriod() {
        return 0;
    }

    @Override
    public boolean isSoundEnabled() {
        return true;
    }

}
