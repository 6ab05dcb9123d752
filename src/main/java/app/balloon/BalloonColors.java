/*
 * Parallel arrays: index i of colorNames names the drawable at index i of colorDrawables. Balloon
 * picks an index from 0 to 4.
 */
package app.balloon;

import game.app.R;

public interface BalloonColors {
    String[] colorNames = {
            "green",
            "orange",
            "pink",
            "red",
            "yellow"};

    int[] colorDrawables = {
            R.drawable.balloon_green,
            R.drawable.balloon_orange,
            R.drawable.balloon_pink,
            R.drawable.balloon_red,
            R.drawable.balloon_yellow};
}
