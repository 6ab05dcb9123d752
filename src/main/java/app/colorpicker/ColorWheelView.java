/*
 * Turns touches on a circular wheel into colors, and colors back into a selector position. Hue is
 * the angle around the center and saturation is the distance from it divided by radius; touched
 * colors always have value 1. The view stacks a padded WheelBackgroundView under a SelectorView
 * and forces itself square. onSizeChanged works out the center and radius that setColor, colorAt
 * and moveSelectorTo all read, so before the first layout they work with zeros. Chosen colors
 * reach listeners through colorModel, either on every touch or only on touch up.
 */
package app.colorpicker;

import color.ColorHolder;
import color.ColorListener;
import color.ColorSource;
import color.Throttle;
import color.TouchListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Color wheel that picks a color by touch: the hue comes from the angle around
 * the center, the saturation from the distance to the center.
 */
public class ColorWheelView extends FrameLayout
        implements ColorSource, TouchListener {

    public SelectorView selectorView;
    /**
     * Default that the three-argument constructor replaces with 9 density-independent pixels; it
     * pads the wheel background and is subtracted from the radius so the selector circle fits
     * inside the view.
     */
    public float selectorRadius = 27;
    public PointF selectorPoint = new PointF();

    /**
     * Last color given to setColor; onSizeChanged re-applies it once the geometry is known, so a
     * color set before layout still ends up in the right place.
     */
    public int color = 0xFFFF00FF; // magenta
    public float centerX, centerY;
    public float radius;
    public ColorHolder colorModel = new ColorHolder();
    public Throttle touchHandler = new Throttle(this);

    /**
     * When true, setColor and touch moves only move the selector, and listeners are told only on
     * ACTION_UP.
     */
    public boolean onlyUpdateOnTouchEventUp;

    public ColorWheelView(Context context) {
        this(context, null);
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        selectorRadius = 9 * getResources().getDisplayMetrics().density;

        // View presentation classes
        {
            // The background gets selectorRadius padding on every side, so the wheel is inset by
            // the selector's radius.
            View colorWheelView = new WheelBackgroundView(context);
            colorWheelView.setPadding(
                    (int) selectorRadius, (int) selectorRadius,
                    (int) selectorRadius, (int) selectorRadius);
            addView(colorWheelView,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
            );

            FrameLayout.LayoutParams selectorLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            selectorView = new SelectorView(context);
            selectorView.setSelectorRadiusPx(selectorRadius);

            addView(selectorView, selectorLayoutParams);
        }
    }

    // ColorSource implementation

    @Override
    public void addListener(ColorListener listener) {
        colorModel.addListener(listener);
    }

    @Override
    public void removeListener(ColorListener listener) {
        colorModel.removeListener(listener);
    }

    @Override
    public int getColor() {
        return colorModel.getColor();
    }

    /**
     * Places the selector from hue and saturation only, so brightness does not change the
     * position. Hue degrees become radians and y is negated because screen y grows downward: hue
     * 90 at full saturation lands radius pixels straight above the center.
     */
    public void setColor(int color, boolean fromExternal) {
        //change color to saturation, then align to correct position at selectorPoint
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        final float saturation = hsv[1];
        final float distance = saturation * radius;

        final float hue = (float) (hsv[0] / 180f * Math.PI);
        float x = (float) (distance * Math.cos(hue) + centerX);
        float y = (float) (-distance * Math.sin(hue) + centerY);

        moveSelectorTo(x, y);

        this.color = color;

        // In touch-up-only mode the color is stored and the selector moved, but listeners are not
        // told.
        if (onlyUpdateOnTouchEventUp) {
            return;
        }
        colorModel.setColorAndNotify(color, false, fromExternal);
    }

    /**
     * Clamps the point onto the wheel edge: with radius 40 and an offset of (30, 40), the distance
     * is 50, so both parts are scaled by 0.8 to (24, 32).
     */
    public final void moveSelectorTo(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // distance can be greater if we grabbed the selector on the very edge since
        // then it's center will be past the radius
        if (distance > radius) {
            dx *= radius / distance;
            dy *= radius / distance;
        }

        this.selectorPoint.x = centerX + dx;
        this.selectorPoint.y = centerY + dy;

        selectorView.setCurrentPoint(selectorPoint);
    }

    /**
     * Inverse of setColor's mapping, with value fixed at 1. For center (100, 100), radius 80 and a
     * touch at (140, 100): dx is 40 and dy is 0, atan2(0, -40) is pi, so hue is 180 + 180 = 360
     * (red) and saturation is 40 / 80 = 0.5. Points beyond the edge clamp saturation to 1.
     */
    public final int colorAt(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);

        float[] hsv = {0, 0, 1};
        final float hue = (float) (Math.atan2(dy, -dx) / Math.PI * 180) + 180;
        hsv[0] = hue; //hue = angle
        hsv[1] = Math.max(0f, Math.min(1f, (float) (distance / radius)));
        return Color.HSVToColor(hsv);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int smallerDimen = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        // the height and the width is chosen by the smaller dimension
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(smallerDimen, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(smallerDimen, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        // Half the smaller inner dimension minus the selector radius: 300 by 300 with no padding
        // and selectorRadius 27 gives radius 123 and center (150, 150). A view too small for the
        // selector gives a negative radius and leaves the center unchanged.
        radius = Math.min(width, height) * 0.5f - selectorRadius;

        if (radius < 0) {
            return;
        }

        centerX = width * 0.5f;
        centerY = height * 0.5f;

        // Re-applies the stored color so the selector matches the new geometry; outside
        // touch-up-only mode this also notifies listeners.
        setColor(color, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down and move go through touchHandler, which was built with this view as its
        // TouchListener; up calls update directly.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchHandler.dispatch(ev);
                return true;
            case MotionEvent.ACTION_UP:
                update(ev); //force send event up
                return true;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void update(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        // Listeners get the color on every touch unless touch-up-only mode is set, in which case
        // only the up event notifies them; the selector moves in both cases.
        boolean updateOnly = event.getActionMasked() == MotionEvent.ACTION_UP;

        if (!onlyUpdateOnTouchEventUp || updateOnly) {
            final int color = colorAt(x, y);
            colorModel.setColorAndNotify(color, true, updateOnly);
        }

        moveSelectorTo(x, y);
    }

    public void setOnlyUpdateOnTouchEventUp(boolean updateOnlyOnEventUp) {
        this.onlyUpdateOnTouchEventUp = updateOnlyOnEventUp;
    }
}
