/*
 * Pairs an Android Path with the Paint used to draw it and an index, plus filled and closed flags
 * that can still be set after construction.
 */
package app.drawing2;

import android.graphics.Paint;
import android.graphics.Path;

public class PaintedPath {
    public boolean closed;
    public boolean filled;
    public int index;
    public Paint paint;
    public Path path;

    /**
     * Keeps the passed Path and Paint references, not copies, so later changes the caller makes to
     * those objects show here too.
     */
    public PaintedPath(int index, Path path, Paint paint, boolean filled, boolean closed) {
        this.index = index;
        this.path = path;
        this.paint = paint;
        this.filled = filled;
        this.closed = closed;
    }

    public Paint getPaint() {
        return paint;
    }

    public Path getPath() {
        return path;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
