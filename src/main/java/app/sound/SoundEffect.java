package app.sound;

import app.sound2.SoundEffectKey;

/**
 * Keys for the effects that can be played through playEffect.
 */
public enum SoundEffect implements SoundEffectKey {
    CLICK,
    WIN,
    TWEET,
    COLOR_WIN;
}
