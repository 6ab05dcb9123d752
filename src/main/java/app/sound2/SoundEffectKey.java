package app.sound2;

/**
 * Интерфейс для эффектов
 */
public interface SoundEffectKey {

}
