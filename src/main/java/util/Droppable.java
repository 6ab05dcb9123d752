/*
 * Source side of a drag: reports an id and whether it may be dragged, and receives hover state
 * changes for a view.
 */
package util;

import android.view.View;

public interface Droppable {

    void setHovered(final View view, final boolean hovered);

    int getDropId();

    boolean isDraggable();

}
