/*
 * Plays short sound effects through one shared SoundPool, gated by the sound preference PrefUtils
 * holds for appContext. init must run before play. It stores the context, builds the pool and
 * loads each SoundType's raw resource, keeping the pool's sound ids in soundIds. play looks up a
 * type and passes its id to playStream, which plays it once at full volume and records the stream
 * id.
 */
package com.common.tools;

import common.res.R;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class Sound {

    /**
     * init gives all 34 values a resource, so after init every lookup in play finds an id.
     */
    public static enum SoundType {
        CLICK, TWEET, GAME_END, WRONG_1, WRONG_2, CORRECT_1,  CORRECT_2, CORRECT_3, PROGRESS_COMPLETE, HINT, BUTTON_CLICK_1, BUTTON_CLICK_2, BUTTON_CLICK_3, BUTTON_CLICK_4, BUTTON_CLICK_5, BUTTON_CLICK_6, CAMERA_CLICK_1, CAMERA_CLICK_2, ALARM_1, BELL_1,
        WIN, COLOR_WIN, WRONG_EFFECT, CORRECT_EFFECT, CHPOK, WORD_POP, POP, CLAP, DRAWER, DRAWER_CLOSE, ERASER, SELECT, DRAG,WHIPAROUND

    }

    /**
     * Holds the stream id from the latest successful play and keeps its old value when a later
     * call skips playing.
     */
    public static int currentStreamId;

    public static SoundPool soundPool;
    public static Map<Sound.SoundType, Integer> soundIds;
    public static Context appContext;

    public static void init(Context context) {
        appContext = context;
        // With a single stream, at most one effect sounds at a time, so starting a new one can cut
        // off the one playing.
        soundPool = new SoundPool.Builder().setAudioAttributes(
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()).setMaxStreams(1).build();
        soundIds = new HashMap<>();
        // loadSound uses soundPool, so the pool must be built before these calls; loading is
        // asynchronous, and a sound played before its load finishes may be silent.
        soundIds.put(Sound.SoundType.CLICK, loadSound(R.raw.click, context));
        soundIds.put(Sound.SoundType.TWEET, loadSound(R.raw.tweet, context));
        soundIds.put(Sound.SoundType.BUTTON_CLICK_1, loadSound(R.raw.button_click_1, context));
        soundIds.put(Sound.SoundType.BUTTON_CLICK_2, loadSound(R.raw.button_click_2, context));
        soundIds.put(Sound.SoundType.BUTTON_CLICK_3, loadSound(R.raw.button_click_3, context));
        soundIds.put(Sound.SoundType.BUTTON_CLICK_4, loadSound(R.raw.button_click_4, context));
        soundIds.put(Sound.SoundType.BUTTON_CLICK_5, loadSound(R.raw.button_click_5, context));
        soundIds.put(Sound.SoundType.BUTTON_CLICK_6, loadSound(R.raw.button_click_6, context));
        soundIds.put(Sound.SoundType.HINT, loadSound(R.raw.hint, context));
        soundIds.put(Sound.SoundType.PROGRESS_COMPLETE, loadSound(R.raw.progress_complete, context));
        soundIds.put(Sound.SoundType.CORRECT_1, loadSound(R.raw.correct, context));
        soundIds.put(Sound.SoundType.CORRECT_2, loadSound(R.raw.correct_drop, context));
        soundIds.put(Sound.SoundType.CORRECT_3, loadSound(R.raw.memory_correct, context));
        soundIds.put(Sound.SoundType.WRONG_1, loadSound(R.raw.wrong, context));
        soundIds.put(Sound.SoundType.WRONG_2, loadSound(R.raw.cartoon_sounds_bong_spring_01, context));
        soundIds.put(Sound.SoundType.GAME_END, loadSound(R.raw.game_end, context));
        soundIds.put(Sound.SoundType.CAMERA_CLICK_1, loadSound(R.raw.camera_click_1, context));
        soundIds.put(Sound.SoundType.CAMERA_CLICK_2, loadSound(R.raw.camera_shutter_take_picture_03, context));
        soundIds.put(Sound.SoundType.ALARM_1, loadSound(R.raw.time_out_alarm, context));
        soundIds.put(Sound.SoundType.BELL_1, loadSound(R.raw.bell_01, context));

        soundIds.put(Sound.SoundType.WIN, loadSound(R.raw.win, context));
        soundIds.put(Sound.SoundType.COLOR_WIN, loadSound(R.raw.colorwin, context));
        soundIds.put(Sound.SoundType.WRONG_EFFECT, loadSound(R.raw.wrong_effect, context));
        soundIds.put(Sound.SoundType.CORRECT_EFFECT, loadSound(R.raw.correct_effect, context));
        soundIds.put(Sound.SoundType.CHPOK, loadSound(R.raw.chpok, context));
        soundIds.put(Sound.SoundType.WORD_POP, loadSound(R.raw.wordpop, context));
        soundIds.put(Sound.SoundType.POP, loadSound(R.raw.pop, context));
        soundIds.put(Sound.SoundType.CLAP, loadSound(R.raw.clap, context));
        soundIds.put(Sound.SoundType.DRAWER, loadSound(R.raw.drawer, context));
        soundIds.put(Sound.SoundType.DRAWER_CLOSE, loadSound(R.raw.drawer_close, context));
        soundIds.put(Sound.SoundType.ERASER, loadSound(R.raw.eraser, context));
        soundIds.put(Sound.SoundType.SELECT, loadSound(R.raw.select, context));
        soundIds.put(Sound.SoundType.DRAG, loadSound(R.raw.drag, context));

        soundIds.put(Sound.SoundType.WHIPAROUND, loadSound(R.raw.whiparound, context));

    }

    public static void play(Sound.SoundType soundType) {
        // Before init the map is null and play does nothing.
        if (soundIds != null) {
            if (soundIds.containsKey(soundType)) {
                playStream(soundIds.get(soundType));
            }
        }
    }

    public static int playStream(int soundId) {
        if (!isEnabled()) {
            return 0;
        }
        // An id of 0 or less is not passed to the pool, and the method then returns the previous
        // stream id.
        if (soundId > 0) {
            // Both channels at full volume, priority 0, no loop (0) and normal rate (1).
            currentStreamId = soundPool.play(soundId, 1F, 1F, 0, 0, 1F);
        }
        return currentStreamId;
    }

    public static int loadSound(Integer resId, Context context) {
        // Returns the pool's sound id for the resource, loaded with priority 1.
        return soundPool.load(context, resId, 1);
    }

    public static void setEnabled(boolean value) {
        // Only the stored preference changes; a sound already playing is not stopped.
        PrefUtils.setSound(appContext, value);
    }

    public static boolean isEnabled() {
        return PrefUtils.isSound(appContext);
    }
}
