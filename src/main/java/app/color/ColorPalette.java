/*
 * Static, mutable fields shared by every caller: twelve color resource ids, an index and an
 * enabled flag.
 */
package app.color;

import app.main.R;

public class ColorPalette {
    /**
     * Starts at 0, the position of R.color.black in colors.
     */
    public static int index = 0;
    public static int[] colors = { R.color.black,
            R.color.color13, R.color.brown,
            R.color.color10, R.color.orange,
            R.color.pink, R.color.purple,
            R.color.red, R.color.white,
            R.color.yellow, R.color.skin,
            R.color.grey };
    public static boolean enabled = false;
}
