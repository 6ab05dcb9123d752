package touch;

/**
 * Receives color changes passed on by a <code>ColorNode</code>.
 */
public interface ColorChangeListener {

    /**
     * ColorGroup.propagateColor passes all three arguments through unchanged.
     */
    public void onColorChanged(int mColor, boolean immediate, boolean radioSelectedMode);
}
