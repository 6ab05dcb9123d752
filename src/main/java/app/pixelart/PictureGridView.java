/*
 * Lets the user paint a grid of cells by touch, storing each painted cell as an IntTriple of row,
 * column and palette index in the cells list. Touches map pixel coordinates to a cell using
 * cellWidth and cellHeight, which updateCellSize derives from the view size and the row and column
 * counts. Each touch then adds, recolors or erases that cell and triggers a redraw. onDraw paints
 * the cells, optionally outlines the hint cells, and finally overlays grid lines rendered once
 * into a cached bitmap. Lifting the finger asks the hosting PixelDrawingActivity to check whether
 * the picture is complete.
 */
package app.pixelart;

import pixelart.ui.PixelDrawingActivity;
import app.main.AppState;

import tuples.IntTriple;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Editable pixel grid. Each IntTriple is (row, column, index into AppState.paletteColors), and cells
 * holds at most one entry per row and column.
 */
public class PictureGridView extends View {

    public int numColumns;
    public int numRows;
    /**
     * Pixel size of one cell, truncated by integer division; it stays 0 until the view has been
     * laid out, because getWidth and getHeight return 0 during the constructor.
     */
    public int cellWidth, cellHeight;
    public Paint gridPaint = new Paint(), hintPaint = new Paint(), cellPaint = new Paint();
    /**
     * Both lists are read by onDraw; cells is also edited in place by onTouchEvent, so the list
     * handed to setPicture is the one that gets modified.
     */
    public ArrayList<IntTriple> cells, hintCells;
    /**
     * Grid lines rendered on the first drawGrid call and reused on every later call.
     */
    public Bitmap cachedBitmap;
    /**
     * Kept so that ACTION_UP can cast it to PixelDrawingActivity; the view must therefore be
     * hosted by that activity.
     */
    public Context context;
    public PictureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cellPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        hintPaint.setStyle(Paint.Style.STROKE);
        hintPaint.setStrokeWidth(7);

        // Starts with a 10 by 10 grid; cell sizes are recomputed in onSizeChanged once real
        // dimensions exist.
        setNumColumns(10);
        setNumRows(10);
        this.cells = new ArrayList<IntTriple>();
        this.hintCells = new ArrayList<IntTriple>();
        this.context = context;
    }

    /**
     * Replaces the list by reference without invalidating, so the new picture appears on the next
     * redraw.
     */
    public void setPicture(ArrayList<IntTriple> cells) {
        this.cells = cells;
    }

    public void setHintPicture(ArrayList<IntTriple> cells) {
        this.hintCells = cells;
        invalidate();
    }

    /**
     * Example: a 1000 by 800 view with 10 columns and 8 rows gives 100 by 100 cells; a width of
     * 1005 would still give 100, leaving a 5 px strip on the right.
     */
    public final void updateCellSize() {
        // Guards the divisions below against zero or negative counts.
        if (numColumns < 1 || numRows < 1) {
            return;
        }
        cellWidth = getWidth() / numColumns;
        cellHeight = getHeight() / numRows;
        invalidate();
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        updateCellSize();
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
        updateCellSize();
    }

    public int getNumColumns() {
        return numColumns;
    }

    public int getNumRows() {
        return numRows;
    }

    /**
     * Matches on row and column only, ignoring color. Returns 0 when nothing matches, so callers
     * test containsCell first.
     */
    public final int indexOfCell(IntTriple c) {
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).getFirst() == c.getFirst() && cells.get(i).getSecond() == c.getSecond()) {
                return i;
            }
        }

        return(0);
    }

    /**
     * Lines are drawn into an offscreen bitmap of the current view size, and that bitmap is then
     * drawn onto the canvas.
     */
    public void drawGrid(Canvas canvas) {
        if (cachedBitmap != null) {
            canvas.drawBitmap(cachedBitmap, 0, 0, cellPaint);
            return;
        }
        int width = getWidth(), height = getHeight();
        cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cachedCanvas = new Canvas(cachedBitmap);

        // Draws the left edge and each internal column boundary; the closing line at numColumns
        // times cellWidth is drawn separately below.
        for (int i = 0; i < numColumns; i++) {
            //If i = 0, we're on an edge, so make it thicker
            if (i == 0) {
                gridPaint.setStrokeWidth(7.0f);
            } else {
                gridPaint.setStrokeWidth(1.0f);
            }
            float cellEdge = i * cellWidth;
            cachedCanvas.drawLine(cellEdge, 0, cellEdge, height, gridPaint);
        }

        for (int j = 0; j < numRows; j++) {
            //If j = 0, we're on an edge, so make it thicker
            if (j == 0) {
                gridPaint.setStrokeWidth(7.0f);
            } else {
                gridPaint.setStrokeWidth(1.0f);
            }
            float cellEdge = j * cellHeight;
            cachedCanvas.drawLine(0, cellEdge, width, cellEdge, gridPaint);
        }

        // Thick outer lines on the bottom and right, offset by one pixel so they land inside the
        // last cell edge; with 10 columns of 100 px, the right line sits at x = 999.
        gridPaint.setStrokeWidth(7.0f);
        cachedCanvas.drawLine(0, getNumRows() * cellHeight - 1, width, getNumRows() * cellHeight - 1, gridPaint);
        cachedCanvas.drawLine(getNumColumns() * cellWidth - 1, 0, getNumColumns() * cellWidth - 1, height, gridPaint);

        canvas.drawBitmap(cachedBitmap, 0, 0, cellPaint);
    }

    /**
     * Like indexOfCell, this compares only row and column, so a cell of any color counts as
     * present.
     */
    public final boolean containsCell(IntTriple c) {
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).getFirst() == c.getFirst() && cells.get(i).getSecond() == c.getSecond()) {
                return true;
            }
        }

        return(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The white fill clears the previous frame; with zero rows or columns, nothing else is
        // drawn.
        canvas.drawColor(Color.WHITE);
        if (numColumns == 0 || numRows == 0) {
            return;
        }

        // The third triple value indexes AppState.paletteColors, whose entries are color resource
        // ids resolved through getResources.
        for (int i = 0; i < this.cells.size(); i++) {
            cellPaint.setColor(getResources().getColor(AppState.paletteColors[this.cells.get(i).getThird()]));
            canvas.drawRect(this.cells.get(i).getSecond() * cellWidth, this.cells.get(i).getFirst() * cellHeight,
                    (this.cells.get(i).getSecond() + 1) * cellWidth, (this.cells.get(i).getFirst() + 1) * cellHeight,
                    cellPaint);
        }

        // Hint cells are drawn as 7 px outlines inset 4 px from the cell edges, so a painted cell
        // underneath stays visible.
        if (PixelDrawingActivity.hintOn == true) {
            for (int i = 0; i < this.hintCells.size(); i++) {
                hintPaint.setColor(getResources().getColor(AppState.paletteColors[this.hintCells.get(i).getThird()]));
                canvas.drawRect(this.hintCells.get(i).getSecond() * cellWidth + 4, this.hintCells.get(i).getFirst() * cellHeight + 4,
                        (this.hintCells.get(i).getSecond() + 1) * cellWidth - 4, (this.hintCells.get(i).getFirst() + 1) * cellHeight - 4,
                        hintPaint);
            }
        }

        // The grid comes last so its lines sit above the cells and hints.
        drawGrid(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Recomputes the cell sizes from the new dimensions.
        updateCellSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            invalidate();
        }
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The float coordinate is divided by the cell size and truncated: with 100 px
                // cells, a touch at x = 250 falls in column 2.
                int column = (int) (event.getX() / cellWidth);
                int row = (int) (event.getY() / cellHeight);
                IntTriple curCell = new IntTriple(row, column, AppState.selectedColor);
                // Touches beyond the last row or column are ignored.
                if (row < this.getNumRows() && column < this.getNumColumns()) {
                    // Erase removes the cell at this position. Paint either adds a new cell or
                    // replaces the existing one with the selected color, keeping at most one entry
                    // per position.
                    if (AppState.eraseMode) {
                        if (containsCell(curCell)) {
                            cells.remove(indexOfCell(curCell));
                        }
                    } else {
                        if (!containsCell(curCell)) {
                            cells.add(curCell);
                        } else {
                            curCell = new IntTriple(row, column, AppState.selectedColor);
                            cells.set(indexOfCell(curCell), curCell);
                        }
                    }
                }
                invalidate();
                new StringBuilder().append(row).append(" : ").append(column);
                break;
            // Dragging repeats the same edit for each cell the pointer crosses, so the user can
            // paint or erase strokes.
            case MotionEvent.ACTION_MOVE:
                column = (int) (event.getX() / cellWidth);
                row = (int) (event.getY() / cellHeight);
                curCell = new IntTriple(row, column, AppState.selectedColor);
                if (row >= 0 && column >= 0 && row < this.getNumRows() && column < this.getNumColumns()) {
                    if (AppState.eraseMode) {
                        if (containsCell(curCell)) {
                            cells.remove(indexOfCell(curCell));
                        }
                    } else {
                        if (!containsCell(curCell)) {
                            cells.add(curCell);
                        } else {
                            curCell = new IntTriple(row, column, AppState.selectedColor);
                            cells.set(indexOfCell(curCell), curCell);
                        }
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                ((PixelDrawingActivity) context).checkPictureComplete();
                break;
        }

        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }
}
