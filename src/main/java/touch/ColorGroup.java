package touch;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is part of a composition. Acts as a parent in a composite, by containing links
 * to other <code>ColorChangeListener</code> instances.
 */
public class ColorGroup implements ColorNode {

    public List<ColorChangeListener> children;
    public int color;

    /**
     *  Create an instance of this class and initialise the <code>children</code> to a
     *  new list object.
     */
    public ColorGroup() {
        children = new ArrayList<>();
    }

    /**
     * Children are notified in insertion order, and a child added twice is notified twice. Adding
     * or removing children during this loop makes the ArrayList iterator throw.
     */
    public void propagateColor(int color, boolean immediate, boolean radioSelectedMode) {
        this.color = color;
        for (ColorChangeListener l : children) {
            l.onColorChanged(color, immediate, radioSelectedMode);
        }
    }

    @Override
    public void removeChild(ColorChangeListener child) {
        // A null child is ignored, and remove deletes only the first occurrence.
        if (child != null)
            children.remove(child);
    }

    @Override
    public void addChild(ColorChangeListener child) {
        if (child != null)
            children.add(child);
    }

    @Override
    public int getColor() {
        return color;
    }
}
