/*
 * Holds a shared SoundPool, its sound id map, an AudioManager and a Context in static fields; init
 * releases any earlier SoundPool before building a new one limited to four streams and starts an
 * empty id map.
 */
package app.main;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class AdCloseListener {
    public static AudioManager audioManager;
    public static Context context;
    public static SoundPool soundPool;
    public static HashMap<Integer, Integer> soundIds;

    public static void init(Context context2) {
        context = context2;
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        soundIds = new HashMap<>();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private AdCloseListener() {
    }
}
