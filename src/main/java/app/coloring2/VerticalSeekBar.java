/*
 * SeekBar that stands vertically: it swaps width and height when measuring and sizing, rotates its
 * drawing a quarter turn, and turns the touch's y position into progress. Dragging up raises the
 * value.
 */
package app.coloring2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public VerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VerticalSeekBar(Context context) {
        super(context);
    }

    @Override 
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent lays itself out as a horizontal bar whose length is this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override 
    public void onDraw(Canvas canvas) {
        // Rotating −90° and shifting by −height maps the horizontal track onto the view so that it
        // runs from bottom to top.
        canvas.rotate(-90.0f);
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override 
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back, so a horizontal bar
        // measured for the height becomes this view's vertical size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // The top maps to max: max 100, height 400, y 100 → 75.
                setProgress(getMax() - ((int) (((getMax() * motionEvent.getY()) / getHeight())))); 
                new StringBuilder().append(getProgress()).append("");
                // Runs the size pass again with the current size, so the parent places its track
                // and thumb anew for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        return true;
    }
}
