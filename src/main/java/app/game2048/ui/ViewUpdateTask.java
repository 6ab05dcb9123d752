/*
 * Runnable binding a GridDragListener to one TextView; running it calls mergeIntoPath on that
 * listener with that view.
 */
package app.game2048.ui;

import android.widget.TextView;

public final class ViewUpdateTask implements Runnable {
    public final Game2048Activity.GridDragListener callback;
    public final TextView view;

    public ViewUpdateTask(Game2048Activity.GridDragListener callback, TextView view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        callback.mergeIntoPath(view);
    }
}
