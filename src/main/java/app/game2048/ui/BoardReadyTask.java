/*
 * Runnable that, when run, calls enableInput on the GridDragListener it was built with, so input
 * is switched on whenever this task executes.
 */
package app.game2048.ui;

public final class BoardReadyTask implements Runnable {
    public final Game2048Activity.GridDragListener callback;

    public BoardReadyTask(Game2048Activity.GridDragListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.enableInput();
    }
}
