/*
 * Supplies a fixed map from four SoundEffect keys to raw resource ids. The two id-list getters
 * return null, so callers of this provider get sounds only through getSoundMap.
 */
package app.sound2;

import base.resources.R;

import app.sound.SoundEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Реализация SoundProvider по умолчанию для стандартных значений
 */
public class DefaultSoundProvider implements SoundProvider {
    @Override
    public Map<SoundEffectKey, Integer> getSoundMap() {
        // A new HashMap is built on every call, so a caller may modify the result without
        // affecting later calls.
        Map<SoundEffectKey, Integer> soundMap = new HashMap<>();
        soundMap.put(SoundEffect.CLICK, R.raw.click);
        soundMap.put(SoundEffect.WIN, R.raw.win);
        soundMap.put(SoundEffect.TWEET, R.raw.tweet);
        soundMap.put(SoundEffect.COLOR_WIN, R.raw.colorwin);

        return soundMap;
    }

    @Override
    public ArrayList<Integer> getSoundIds() {
        return null;
    }

    @Override
    public ArrayList<Integer> getAltSoundIds() {
        return null;
    }

}
