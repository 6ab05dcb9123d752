/*
 * Checks that one tap on the colour wheel's rim becomes DrawActivity's brush colour, the shared
 * AppState colour and the colour of the current custom slot.
 */
package app.midavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.colorpicker.ColorWheelView;
import app.main.AppState;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    @Test
    public void aColourPickedOnTheWheelBecomesTheBrushColour() {
        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class).setup().get();
        ColorWheelView wheel = screen.colorPicker.colorWheelView;
        // The touch point is computed from centerX, centerY and radius, so the wheel is laid out
        // at 300 x 300 first.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 300);
        // The rim to the right of the centre is pure red.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.centerX + wheel.radius, wheel.centerY, 0));
        assertEquals(AppState.color, screen.currentColor);
        float[] hsv = new float[3];
        Color.colorToHSV(screen.currentColor, hsv);
        // Red sits at hue 0, which wraps at 360, so both sides of the seam are accepted.
        assertTrue(hsv[0] < 1 || hsv[0] > 359);
        assertEquals(1f, hsv[1], 0.01f);
        // The picked colour is also stored in the custom slot that is open.
        assertEquals(screen.currentColor, screen.customColors[screen.currentSlot]);
    }
}
