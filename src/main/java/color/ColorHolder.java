/*
 * Holds one color value and pushes each change to registered listeners. setColorAndNotify stores
 * the value before notifying, so getColor called inside a callback already returns the new color.
 */
package color;

import java.util.ArrayList;
import java.util.List;

public class ColorHolder implements ColorSource {

    public List<ColorListener> listeners = new ArrayList<ColorListener>();
    public int color;

    public void setColorAndNotify(final int newColor, final boolean firstFlag, final boolean secondFlag) {
        color = newColor;
        // Listeners run in registration order. Adding or removing a listener from inside a
        // callback would make the ArrayList iterator throw ConcurrentModificationException.
        for (ColorListener listener : listeners) {
            listener.onColorChanged(color, firstFlag, secondFlag);
        }
    }

    @Override
    public void removeListener(final ColorListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void addListener(final ColorListener listener) {
        if (listener != null) {
            // Duplicates are not checked, so a listener added twice is notified twice.
            listeners.add(listener);
        }
    }

    @Override
    public int getColor() {
        return color;
    }

}
