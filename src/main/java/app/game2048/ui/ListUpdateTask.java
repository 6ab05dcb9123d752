/*
 * Runnable that stores an owning Game2048Activity, a position, a list and a TextView, then passes
 * all four unchanged to the owner's continueMerge when run.
 */
package app.game2048.ui;

import android.widget.TextView;

import java.util.List;

public final class ListUpdateTask implements Runnable {
    public final Game2048Activity owner;
    public final int position;
    public final List values;
    public final TextView view;

    public ListUpdateTask(Game2048Activity owner, int position, List values, TextView view) {
        this.owner = owner;
        this.position = position;
        this.values = values;
        this.view = view;
    }

    @Override
    public final void run() {
        // The fields are final, so continueMerge always receives the arguments given at
        // construction.
        this.owner.continueMerge(this.position, this.values, this.view);
    }
}
