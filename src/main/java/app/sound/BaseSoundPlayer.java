/*
 * Plays short sound effects and, while the owning screen is resumed, a timed random sound from a
 * SoundPool. The constructor builds the pool, then converts the raw resource ids that the
 * subclass's SoundProvider supplies into pool sound ids: a keyed effect map, a plain list and a
 * list for random play. The ON_RESUME and ON_PAUSE handlers start and stop the Timer that plays
 * the random sounds. Subclasses supply the source, volume, enable flag and timer timing.
 */
package app.sound;

import app.sound2.SoundEffectKey;
import app.sound2.SoundProvider;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Abstract getters are called from the constructor through init, so subclasses must answer them
 * before their own constructor body runs.
 */
public abstract class BaseSoundPlayer implements LifecycleObserver {

    public abstract boolean isSoundEnabled();

    public abstract SoundProvider getSource();

    public int getMaxStreams() {
        return 1;
    }

    public abstract float getVolume();

    public abstract int getTimerDelay();

    public abstract int getTimerPeriod();

    public Context context;

    public SoundPool soundPool;

    public Map<SoundEffectKey, Integer> soundIds;

    public ArrayList<Integer> loadedIds;

    public ArrayList<Integer> randomIds;

    public Timer timer;

    public RandomSoundTask timerTask;

    public BaseSoundPlayer(Context context) {
        this.context = context;
        init();
    }

    // Plays one randomly chosen sound from randomIds on the UI thread.
    public class RandomSoundTask extends TimerTask {
        @Override
        public void run() {
            // The index is drawn from 0 to size-1 on the Timer thread; the play is posted to the
            // UI thread, which needs context to be an Activity.
            final int soundId = randomIds.get(new Random().nextInt(randomIds.size()));
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    soundPool.play(soundId, getVolume(), getVolume(), 0, 0, 1f);
                }
            });
        }

        private RandomSoundTask() {
        }
    }

    /**
     * Does nothing without a context or source, or once loaded, so repeated calls load each id at
     * most once.
     */
    public void loadLoadedIds() {
        if (this.getContext() == null || loadedIds != null || getSource() == null)
            return;
        loadedIds = getSource().getSoundIds();
        if (loadedIds == null)
            return;
        for (int i = 0; i < loadedIds.size(); i++)
            loadedIds.set(i, loadSound(loadedIds.get(i), this.getContext()));
    }

    public void loadRandomIds() {
        if (this.getContext() == null || randomIds != null || getSource() == null)
            return;
        randomIds = getSource().getAltSoundIds();
        if (randomIds == null)
            return;
        for (int i = 0; i < randomIds.size(); i++)
            randomIds.set(i, loadSound(randomIds.get(i), this.getContext()));
    }

    /**
     * Same guards as the list loaders; a null map from the source leaves soundIds null, so a later
     * call tries again.
     */
    public void loadEffectMap() {
        if (this.getContext() == null || soundIds != null || getSource() == null) {
            return;
        }
        soundIds = getSource().getSoundMap();
        if (soundIds == null) {
            return;
        }
        for (Map.Entry<SoundEffectKey, Integer> entry : soundIds.entrySet()) {
            entry.setValue(loadSound(entry.getValue(), getContext()));
        }

    }

    private Context getContext() {
        return context;
    }

    public final void createSoundPool() {
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_GAME)
                .build();
        // The stream limit comes from getMaxStreams, so a subclass override must be ready before
        // the constructor runs.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attrs)
                .setMaxStreams(getMaxStreams())
                .build();
    }

    public final void initPool() {
        createSoundPool();
    }

    public final int loadSound(Integer id, Context context) {
        // Priority 1 is passed to SoundPool.load; the returned sound id is what play later takes.
        return soundPool.load(context, id, 1);
    }

    public final void init() {
        // The pool must exist before the loaders run, since each of them calls loadSound.
        initPool();
        loadEffectMap();
        loadLoadedIds();
        loadRandomIds();
    }

    public void playEffect(SoundEffectKey key) {
        if (soundIds == null)
            return;
        if (!isSoundEnabled())
            return;
        // A missing key or a non-positive sound id ends the call without playing.
        if (!soundIds.containsKey(key) || soundIds.get(key) <= 0)
            return;
        soundPool.play(soundIds.get(key), getVolume(), getVolume(), 0, 0, 1f);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void timerResume() {
        if (randomIds == null || !isSoundEnabled()) {
            return;
        }
        // Cancelling an existing timer first keeps at most one random-sound timer running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timerTask = new RandomSoundTask();
        timer.scheduleAtFixedRate(timerTask, getTimerDelay(), getTimerPeriod());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void timerPause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }

}
