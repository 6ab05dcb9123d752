package app.colorgame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The number label of one region of the picture. PixelBoard places it over the region's point
 * (getCoord, in picture pixels) and scales it with the zoom; a label is seen only while it is
 * shown (its region is still uncoloured) and expanded (large enough at the current zoom).
 */
public class CellView extends TextView {
    /** The label scale at which its text has its natural size. */
    public static float baseScale = 10f;

    private final float startScale;
    private final Point coord;
    private boolean revealed;
    private boolean expanded = true;

    public CellView(Context context, float startScale, String text, int x, int y) {
        super(context);
        this.startScale = startScale;
        this.coord = new Point(x, y);
        setText(text);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
    }

    public Point getCoord() {
        return coord;
    }

    public float getStartScale() {
        return startScale;
    }

    public boolean isRevealed() {
        return revealed;
    }

    public void show() {
        revealed = true;
        updateVisibility();
    }

    public void hide() {
        revealed = false;
        updateVisibility();
    }

    public void expand() {
        expanded = true;
        updateVisibility();
    }

    public void collapse() {
        expanded = false;
        updateVisibility();
    }

    private void updateVisibility() {
        setVisibility(revealed && expanded ? VISIBLE : INVISIBLE);
    }
}
