/*
 * Wraps a list of ToolState items with start and end indices, spacing, a step counter and enabled
 * and expanded flags. Both countActive and getSize handle a null list: the count is then zero, and
 * the size falls back to step.
 */
package app.data;

import java.util.ArrayList;
import java.util.Iterator;

public class TrackList {
    public int endIndex;
    public boolean enabled = true;
    public boolean expanded = false;
    public ArrayList<ToolState> items;
    public short spacing;
    public short step;
    public int startIndex;

    public TrackList(ArrayList<ToolState> items, int startIndex, int endIndex, short spacing, short step) {
        this.items = items;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.spacing = spacing;
        this.step = step;
    }

    /**
     * Walks the whole list and counts items whose isActive is true; three items with two active
     * return 2. The count is narrowed to short on each increment and on return.
     */
    public short countActive() {
        int count = 0;
        if (items != null) {
            Iterator<ToolState> it = items.iterator();
            while (it.hasNext()) {
                if (it.next().isActive()) {
                    count = (short) (count + 1);
                }
            }
        }
        return (short) count;
    }

    /**
     * With a null list the size is step, which advance raises by one per call. Otherwise it is the
     * list size narrowed to short, so 40000 items would read as -25536.
     */
    public short getSize() {
        if (items == null) {
            return step;
        }
        return (short) items.size();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public short getSpacing() {
        return spacing;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Short arithmetic wraps, so advancing from 32767 gives -32768.
     */
    public void advance() {
        step = (short) (step + 1);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
