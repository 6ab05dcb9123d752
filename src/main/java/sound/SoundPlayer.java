/*
 * Plays effects through the sound pool and id map held in AdCloseListener. play calls prepare,
 * which loads the whole table into the map on first use. Later calls return early because the map
 * is no longer empty.
 */
package sound;

import android.content.Context;

import java.util.HashMap;

import app.main.AdCloseListener;
import app.main.R;
import settings.GameSettings;

/**
 * The static effects player. Sounds by number: 1 click, 2 correct, 3 wrong, 4 tick, 5 button,
 * 6 select, 9 game over, 10 drawer. The pool lives in AdCloseListener, which the Application
 * starts; nothing plays while GameSettings.soundOn is off.
 */
public class SoundPlayer {
    /**
     * Pairs of a sound number and a raw resource. Numbers 7 and 8 have no entry, so playing them
     * does nothing.
     */
    private static final int[][] SOUNDS = {
            {1, R.raw.click}, {2, R.raw.correct}, {3, R.raw.wrong}, {4, R.raw.correcttick},
            {5, R.raw.button_click}, {6, R.raw.select}, {9, R.raw.error}, {10, R.raw.drawer}
    };

    public static void init() {
        if (AdCloseListener.soundPool == null && AdCloseListener.context != null) {
            AdCloseListener.init(AdCloseListener.context);
        }
    }

    public static void loadSounds(Context context) {
        if (AdCloseListener.soundPool == null) {
            AdCloseListener.init(context.getApplicationContext());
        }
        // A non-empty map counts as loaded, so the table is loaded at most once.
        if (!AdCloseListener.soundIds.isEmpty()) {
            return;
        }
        HashMap<Integer, Integer> ids = AdCloseListener.soundIds;
        for (int[] sound : SOUNDS) {
            // Priority 1; the map stores the pool's own sound id under each sound number.
            ids.put(sound[0], AdCloseListener.soundPool.load(AdCloseListener.context, sound[1], 1));
        }
    }

    public static void prepare() {
        if (AdCloseListener.context != null) {
            loadSounds(AdCloseListener.context);
        }
    }

    public static void play(int id, float volume) {
        if (!GameSettings.soundOn) {
            return;
        }
        prepare();
        // Still null when no context has been set, so nothing plays.
        if (AdCloseListener.soundPool == null) {
            return;
        }
        Integer soundId = AdCloseListener.soundIds.get(id);
        if (soundId != null) {
            // Plays at the same left and right volume, priority 1, with no loop at normal rate.
            AdCloseListener.soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
        }
    }

    public static void playSound(int id, float volume) {
        play(id, volume);
    }

    public static void playClick(int id, float volume) {
        play(id, volume);
    }
}
