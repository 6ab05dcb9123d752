/*
 * Declares two integer id lists and an effect-key-to-id map that sound providers supply.
 */
package app.sound2;

import java.util.ArrayList;
import java.util.Map;

public interface SoundProvider {

    ArrayList<Integer> getSoundIds();

    ArrayList<Integer> getAltSoundIds();

    Map<SoundEffectKey, Integer> getSoundMap();



}
