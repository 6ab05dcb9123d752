/*
 * Draws a square-cell board as a white background, filled cells from the picture list of (row,
 * column, palette index) triples, optional inset hint outlines when PixelDrawingActivity.hintOn is
 * set, and grid lines on top. Cell size is the view size divided by the row and column counts. It
 * is recomputed when the size or either count changes. Touches edit the picture list in place
 * using the static ColorPalette state: while ColorPalette.enabled is set a touched cell is erased,
 * and otherwise it is painted with ColorPalette.index. Lifting the finger calls
 * checkPictureComplete, so the view's context must be a PixelDrawingActivity when it is touched.
 */
package pixelart.ui;

import app.color.IntTriple;
import app.color.ColorPalette;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PixelArtBoardView extends View {

    public Paint gridPaint = new Paint(),
            hintPaint = new Paint(),
            fillPaint = new Paint();

    /**
     * Whole pixels per cell; integer division leaves any remainder as an empty strip at the right
     * or bottom. For example, a 675-pixel view with 10 columns gives 67-pixel cells and a 5-pixel
     * strip.
     */
    public int cellWidth;
    public int cellHeight;
    public int numColumns;
    public int numRows;
    public Context context;

    /**
     * The touch handling replaces an existing cell instead of adding a second one, so that path
     * keeps at most one triple per row and column.
     */
    public ArrayList<IntTriple> picture;
    public ArrayList<IntTriple> hintPicture;

    public PixelArtBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        hintPaint.setStyle(Paint.Style.STROKE);
        hintPaint.setStrokeWidth(7);


        // Defaults to a 10 by 10 board. Before layout getWidth is 0, so these calls leave the cell
        // size at 0 until onSizeChanged runs.
        setNumColumns(10);
        setNumRows(10);
        picture = new ArrayList<>();
        hintPicture = new ArrayList<>();

        this.context = context;
    }

    public final void updateCellSize(){
        // Guards the division; with a zero count the old cell size is kept.
        if(numColumns < 1 || numRows < 1)
            return;
        cellWidth = getWidth()/numColumns;
        cellHeight = getHeight()/numRows;
        invalidate();
    }

    /**
     * Matches on row and column only, ignoring colour. It returns 0 when nothing matches, and the
     * callers here use it only after contains has returned true.
     */
    public final int indexOf(IntTriple triple) {
        for(int i = 0; i < picture.size(); i++) {
            if(
                    picture.get(i).getFirst() == triple.getFirst() &&
                    picture.get(i).getSecond() == triple.getSecond()
            ) {
                return i;
            }
        }

        return 0;
    }

    /**
     * A linear scan using the same row-and-column match as indexOf.
     */
    public final boolean contains(IntTriple triple) {
        for(int i = 0; i < picture.size(); i++) {
            if(
                    picture.get(i).getFirst() == triple.getFirst() &&
                            picture.get(i).getSecond() == triple.getSecond()
            ) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Painted first, so even the early return leaves a blank white board.
        canvas.drawColor(Color.WHITE);

        if(numColumns == 0 || numRows == 0){
            return;
        }

        int width = getWidth();
        int height = getHeight();

        for(int i = 0; i < picture.size(); i += 1) {
            // The third value indexes ColorPalette.colors, whose entries are resolved as colour
            // resources.
            fillPaint.setColor(getResources().getColor(ColorPalette.colors[picture.get(i).getThird()]));

            // Column maps to x and row maps to y. With 67-pixel cells, the triple (2, 3) fills x
            // from 201 to 268 and y from 134 to 201.
            canvas.drawRect(
                    picture.get(i).getSecond() * cellWidth,
                    picture.get(i).getFirst() * cellHeight,
                    (picture.get(i).getSecond() + 1)*cellWidth,
                    (picture.get(i).getFirst() + 1)*cellHeight,
                    fillPaint
            );
        }
        if(PixelDrawingActivity.hintOn) {
            for(int i = 0; i < hintPicture.size(); i += 1) {
                hintPaint.setColor(getResources().getColor(ColorPalette.colors[hintPicture.get(i).getThird()]));

                // The outline is inset by 4 pixels on each side, so neighbouring hint cells do not
                // share an edge.
                canvas.drawRect(
                        hintPicture.get(i).getSecond() * cellWidth + 4,
                        hintPicture.get(i).getFirst() * cellHeight + 4,
                        (hintPicture.get(i).getSecond() + 1)*cellWidth - 4,
                        (hintPicture.get(i).getFirst() + 1)*cellHeight - 4,
                        hintPaint
                );
            }
        }

        for(int i = 0; i < numColumns; i++) {
            if(i == 0) {
                gridPaint.setStrokeWidth(7);
            } else {
                gridPaint.setStrokeWidth(1);
            }
            float x = i * cellWidth;
            canvas.drawLine(x, 0, x, height, gridPaint);
        }

        for(int i = 0; i < numRows; i++){
            if(i == 0) {
                gridPaint.setStrokeWidth(7);
            } else {
                gridPaint.setStrokeWidth(1);
            }
            float y = i*cellHeight;
            canvas.drawLine(0, y, width, y, gridPaint);
        }

        gridPaint.setStrokeWidth(7);
        // draw the border of last rows and last columns
        canvas.drawLine(0, getNumRows()*cellHeight-1, width, getNumRows()*cellHeight - 1, gridPaint);
        // The closing lines sit one pixel before count*cell. On a 670-pixel view with 67-pixel
        // cells the last column line lands at x = 669, still inside the view.
        canvas.drawLine(getNumColumns()*cellWidth-1, 0, getNumColumns()*cellWidth - 1, height, gridPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the cell size in step with the laid-out size; this is where a board added after
        // layout gets real cells.
        updateCellSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            invalidate();
        }

        float initialX = event.getX(), initialY = event.getY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int c = (int)(event.getX()/cellWidth),
                    r = (int)(event.getY()/cellHeight);

                IntTriple triple = new IntTriple(r, c, ColorPalette.index);
                // Only whole cells count: a touch in the leftover strip past the last row or
                // column gives an index equal to the count and is ignored.
                if(r < getNumRows() && c < getNumColumns()) {
                    if(ColorPalette.enabled) {
                        if(contains(triple)) {
                            picture.remove(indexOf(triple));
                        }
                    } else {
                        if(!contains(triple)) {
                            picture.add(triple);
                        } else {
                            // Same position with the current palette index, so set recolours the
                            // existing cell instead of adding a duplicate.
                            triple = new IntTriple(r, c, ColorPalette.index);
                            picture.set(indexOf(triple), triple);
                        }
                    }
                }

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                ((PixelDrawingActivity)context).checkPictureComplete();
                break;
            case MotionEvent.ACTION_MOVE:
                // Same logic as ACTION_DOWN, so dragging paints or erases every cell the finger
                // crosses. A drag can leave the board to the left or top, so the lower bounds are
                // checked here too.
                c = (int)(event.getX()/cellWidth);
                r = (int)(event.getY()/cellHeight);

                triple = new IntTriple(r, c, ColorPalette.index);

                if(r >= 0 && c >= 0 && r < getNumRows() && c < getNumColumns()) {
                    if(ColorPalette.enabled) {
                        if(contains(triple)) {
                            picture.remove(indexOf(triple));
                        }
                    } else {
                        if(!contains(triple)) {
                            picture.add(triple);
                        } else {
                            triple = new IntTriple(r, c, ColorPalette.index);
                            picture.set(indexOf(triple), triple);
                        }
                    }
                }

                invalidate();
                break;
        }

        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    public void setHintPicture(ArrayList<IntTriple> hintPicture) {
        this.hintPicture = hintPicture;
        // Redraws at once, so toggling or changing hints shows without another touch.
        invalidate();
    }

    public void setNumColumns(int numColumns){
        this.numColumns = numColumns;
        updateCellSize();
    }

    public void setNumRows(int numRows){
        this.numRows = numRows;
        updateCellSize();
    }

    public int getNumColumns(){
        return numColumns;
    }

    public int getNumRows(){
        return this.numRows;
    }

    /**
     * Keeps the given list itself and does not redraw. Later touches change the caller's list, and
     * the new cells appear on the next draw.
     */
    public void setPicture(ArrayList<IntTriple> picture) {
        this.picture = picture;
    }
}
