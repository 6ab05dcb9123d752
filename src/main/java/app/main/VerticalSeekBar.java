package app.main;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Makes a standard SeekBar vertical. It swaps width and height during measurement and size
 * changes, and rotates the canvas before the normal horizontal drawing. Touch Y is mapped to
 * progress so that the top end is max and the bottom end is 0.
 */
public class VerticalSeekBar extends SeekBar{

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public void onDraw(Canvas c) {
		// Rotating by -90 degrees and shifting by -height lets the horizontal track, drawn left to
		// right, appear from bottom to top.
		c.rotate(-90);
		c.translate(-getHeight(), 0);

		super.onDraw(c);
	}

	@Override
	public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring with swapped specs and then swapping the results turns the bar's length into
		// its height.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passing swapped sizes makes the superclass lay out its track as if the bar were
		// horizontal.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:

			// For example, with max 100, height 400 and a touch at y = 100, progress is 100 - 25 =
			// 75. A touch above the top or below the bottom gives a value outside 0..max, which
			// setProgress clamps.
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			String i= getProgress()+  "";


			// Re-runs the size-change path with the current size so the superclass redoes its
			// size-dependent layout, thumb position included, after the new progress.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		case MotionEvent.ACTION_CANCEL:
			break;

		}
		// While enabled, every touch event is consumed, including CANCEL and any other action;
		// when disabled, none is.
		return true;
	}
}
