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
     * Path and Paint are stored by reference, so mutating either object afterwards changes what
     * this instance draws.
     */
    public PaintedPath(int index2, Path path2, Paint paint2, boolean filled2, boolean closed2) {
        index = index2;
        path = path2;
        paint = paint2;
        filled = filled2;
        closed = closed2;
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

    public void setFilled(boolean filled2) {
        filled = filled2;
    }

    public void setClosed(boolean closed2) {
        closed = closed2;
    }
}
