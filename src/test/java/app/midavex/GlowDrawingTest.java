package app.midavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import glow.drawing.R;

@RunWith(RobolectricTestRunner.class)
public class GlowDrawingTest {

    @Test
    public void aStrokeIsKeptAndUndoTakesItBack() {
        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class).setup().get();
        DrawView canvas = screen.drawView;
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int x = 60; x <= 150; x += 10) {
            canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 50 + x / 2f, 0));
        }
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 125, 0));
        assertEquals(1, canvas.drawItems.size());

        screen.findViewById(R.id.undo).performClick();
        assertEquals(0, canvas.drawItems.size());
        // A second drawing in the same run gets its canvas too.
        assertNotNull(Robolectric.buildActivity(DrawActivity.class).setup().get().drawView.bitmap);
    }
}
