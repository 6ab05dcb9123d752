/*
 * Grid cell with a row, a width and a height, plus either a column or a text label, depending on
 * which constructor built it.
 */
package app.drawing2;

public class GridCell {
    public int column;
    public String label;
    public int row;
    public int width;
    public int height;

    public GridCell(int r, int c, int w, int h) {
        row = r;
        column = c;
        width = w;
        height = h;
    }

    /**
     * This form leaves column at 0, and the other leaves label null, so a column of 0 cannot tell
     * which form was used.
     */
    public GridCell(int r, String text, int w, int h) {
        row = r;
        label = text;
        width = w;
        height = h;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getWidth() {
        return width;
    }
}
