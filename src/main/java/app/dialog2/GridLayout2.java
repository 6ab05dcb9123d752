/*
 * Holds a grid's column count, row count, wrap flag and gap, each set through a constructor and
 * read back through getters; the class only stores these values.
 */
package app.dialog2;

public class GridLayout2 {

    public int columns;
    public int rows;
    public boolean wrap;
    public int gap;

    /**
     * This constructor leaves gap at its default of 0.
     */
    public GridLayout2(int columns, int rows, boolean wrap) {
        this.rows = rows;
        this.columns = columns;
        this.wrap = wrap;
    }

    public GridLayout2(int columns, int rows, boolean wrap, int gap) {
        this.rows = rows;
        this.columns = columns;
        this.wrap = wrap;
        this.gap = gap;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public int getGap() {
        return gap;
    }

    public boolean isWrap() {
        return wrap;
    }
}
