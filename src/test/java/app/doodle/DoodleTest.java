/*
 * Tests the doodle screen with native graphics. Strokes on the StickerView's bitmap clear the grey
 * cover to transparent, the eraser paints grey back, and done opens DrawingActivity with the
 * finished image in AppState.currentPicture. The stroke helper drags a single touch across the
 * middle half of the view at one height.
 */
package app.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.coloring3.DrawingActivity;
import app.drawing.R;
import app.main.AppState;
import app.main.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleTest {

    static void stroke(StickerView canvas, int y) {
        int w = canvas.getWidth();
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 4f, y, 0));
        // For a 400-wide view, the down is at x=100, the moves run from 120 to 280 in 20 px steps,
        // and the up is at 300.
        for (int x = w / 4 + 20; x < w * 3 / 4; x += 20) {
            canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w * 3 / 4f, y, 0));
    }

    @Test
    public void aStrokeShowsThePictureTheEraserCoversItAndDoneHandsItOn() {
        Intent tile = Screens.homeItem("Doodle");
        assertEquals(DoodleCreatorActivity.class.getName(), tile.getComponent().getClassName());
        DoodleCreatorActivity screen = Robolectric.buildActivity(DoodleCreatorActivity.class, tile).setup().get();
        // Posted setup work is run before any pixel is read.
        ShadowLooper.idleMainLooper();
        StickerView canvas = screen.drawingView;
        int x = canvas.getWidth() / 2, top = canvas.getHeight() / 4, bottom = canvas.getHeight() * 3 / 4;
        int grey = screen.getResources().getColor(editor.resources.R.color.dark_grey);
        // Before any stroke, the middle column is grey at both a quarter and three quarters of the
        // height.
        assertEquals(grey, canvas.bitmap.getPixel(x, top));

        screen.findViewById(R.id.brush3).performClick();
        stroke(canvas, top);
        stroke(canvas, bottom);
        assertEquals(Color.TRANSPARENT, canvas.bitmap.getPixel(x, top));
        assertEquals(Color.TRANSPARENT, canvas.bitmap.getPixel(x, bottom));
        // The middle height lies between the two strokes, so it must stay grey.
        assertEquals(grey, canvas.bitmap.getPixel(x, canvas.getHeight() / 2));

        screen.findViewById(R.id.eraser).performClick();
        stroke(canvas, bottom);
        assertEquals(grey, canvas.bitmap.getPixel(x, bottom));

        screen.findViewById(R.id.done).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(DrawingActivity.class.getName(), next.getComponent().getClassName());
        // The stroke shows the picture behind the grey; the erased one is grey again.
        Bitmap picture = AppState.currentPicture;
        // Where the stroke was, the handed-on picture is fully opaque and not grey, showing the
        // picture that was behind the cover.
        assertEquals(0xFF, Color.alpha(picture.getPixel(x, top)));
        assertNotEquals(grey, picture.getPixel(x, top));
        assertEquals(grey, picture.getPixel(x, bottom));
    }

    @Test
    public void aStickerAsLargeAsItsPictureStillDraws() {
        DoodleCreatorActivity screen = Robolectric.buildActivity(DoodleCreatorActivity.class, Screens.homeItem("Doodle")).setup().get();
        ShadowLooper.idleMainLooper();
        StickerView canvas = screen.drawingView;
        int size = BitmapFactory.decodeResource(screen.getResources(), R.drawable.stick_38).getWidth();
        // The sticker is added at the full width of its decoded drawable, which is the case of a
        // sticker as large as its picture.
        canvas.addSticker(R.drawable.stick_38, 0, size, new Point(0, 0));
        // Drawing a recycled bitmap aborts the native canvas, so the sticker is checked first.
        assertFalse(canvas.stickers.get(0).bitmap.isRecycled());
        // Drawing onto a fresh ARGB_8888 bitmap of the view's size must complete without aborting.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
