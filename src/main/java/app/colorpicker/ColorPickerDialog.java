package app.colorpicker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import color.ColorListener;

/**
 * The colour picker the drawing screens place in their picker panel: a colour wheel that reports
 * each picked colour to one listener.
 */
public class ColorPickerDialog extends FrameLayout {

    public ColorWheelView colorWheelView;

    public ColorPickerDialog(Context context) {
        super(context);
        colorWheelView = new ColorWheelView(context);
        addView(colorWheelView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Places the wheel's selector on this colour and reports it, as a pick from outside the wheel. */
    public void setInitialColor(int color) {
        colorWheelView.setColor(color, true);
    }

    public void setColorListener(ColorListener listener) {
        colorWheelView.addListener(listener);
    }
}
