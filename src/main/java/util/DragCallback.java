/*
 * Contract for a drag target: it receives start, move, end, cancel and drop events and exposes
 * View-like geometry for hit testing. Each event carries the source Droppable, the touch
 * coordinates, the offsets within the dragged item, the preview view and an arbitrary payload.
 */
package util;

import app.game.DragPreviewView;

import android.graphics.Rect;

public interface DragCallback {

    /**
     * Only this event returns a value, which the caller can use to tell whether the target took
     * the drag start.
     */
    boolean onDragStarted(final Droppable source, final int x, final int y, final int offsetX,
            final int offsetY, final DragPreviewView dragView, final Object dragInfo);

    void onDragMoved(final Droppable source, final int x, final int y, final int offsetX,
            final int offsetY, final DragPreviewView dragView, final Object dragInfo);

    void onDragEnded(final Droppable source, final int x, final int y, final int offsetX,
            final int offsetY, final DragPreviewView dragView, final Object dragInfo);

    void onDragCanceled(final Droppable source, final int x, final int y, final int offsetX,
            final int offsetY, final DragPreviewView dragView, final Object dragInfo);

    void onDropped(final Droppable source, final int x, final int y, final int offsetX,
            final int offsetY, final DragPreviewView dragView, final Object dragInfo);

    /**
     * The geometry methods match View's methods of the same names, so a View subclass implementing
     * this interface already satisfies them.
     */
    void getHitRect(final Rect outRect);

    void getLocationOnScreen(final int[] outLocation);

    int getLeft();

    int getTop();

}
