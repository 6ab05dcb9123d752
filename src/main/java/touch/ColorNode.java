package touch;

/**
 * Parent in a composite of <code>ColorChangeListener</code> instances.
 */
public interface ColorNode {

    public void removeChild(ColorChangeListener child);

    public void addChild(ColorChangeListener child);

    /**
     * In ColorGroup this is the last propagated color, or 0 before any.
     */
    public int getColor();
}
