/*
 * Holds the state of one board tile: its 1-based number, its value, whether it is on the player's
 * route, and the view that shows it.
 */
package app.lorneto;

import android.widget.TextView;

import java.io.Serializable;

public class Tile implements Serializable {
    /**
     * Tile number 1 to 16, matching the view tag; onTileSelected compares it to trim the route.
     */
    int index;
    int value;
    boolean selected;
    TextView tv;

    public Tile(int index, int value, TextView tv, boolean isSelected) {
        this.index = index;
        this.value = value;
        this.tv = tv;
        this.selected = isSelected;
    }

    public int getIndex() {
        return this.index;
    }

    public TextView getTv() {
        return this.tv;
    }

    public int getVal() {
        return this.value;
    }

    public boolean isIs_select() {
        return this.selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIs_select(boolean selected) {
        this.selected = selected;
    }

    public void setTv(TextView textView) {
        this.tv = textView;
    }

    public void setVal(int value) {
        this.value = value;
    }
}
