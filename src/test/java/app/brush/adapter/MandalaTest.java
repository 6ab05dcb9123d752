/*
 * Exercises the mandala colouring screen under native graphics, so pixels read back from its
 * bitmaps are real. One test picks a twelve-segment mandala and checks that a short stroke is also
 * painted at its half-turn image. Another checks that a finger landing on a placed sticker lifts
 * it without painting. The last checks that the screen's media player is released when the
 * activity is destroyed.
 */
package app.brush.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.mandala.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MandalaTest {

    @Test
    public void aStrokeIsRepeatedAroundTheCentre() {
        MandalaColoringActivity screen = Robolectric.buildActivity(MandalaColoringActivity.class).setup().get();
        screen.findViewById(R.id.mandala).performClick();
        RecyclerView options = screen.findViewById(R.id.recyclerView);
        // Measuring and laying out at 2000 by 100 binds the view holders;
        // findViewHolderForAdapterPosition returns null for a row that was never laid out.
        options.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 2000, 100);
        // The second mandala has twelve segments, so a stroke also shows turned by half a circle.
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
        assertEquals(12, screen.drawingView.segments);

        DrawingView canvas = screen.drawingView;
        // Touches are placed relative to the view's centre, so the check works at any canvas size.
        int cx = canvas.getWidth() / 2;
        int cy = canvas.getHeight() / 2;
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx - 60, cy - 60, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx - 50, cy - 60, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cx - 40, cy - 60, 0));
        // (cx - 50, cy - 60) is on the drawn stroke; (cx + 50, cy + 60) is that point turned by
        // 180 degrees, six of the twelve 30-degree segments.
        assertNotEquals(Color.TRANSPARENT, canvas.strokeBitmap.getPixel(cx - 50, cy - 60));
        assertNotEquals(Color.TRANSPARENT, canvas.strokeBitmap.getPixel(cx + 50, cy + 60));
        // (cx + 50, cy - 90) lies about 103 px from the centre, while the stroke runs about 72 to
        // 85 px out, so no turned copy reaches it.
        assertEquals(Color.TRANSPARENT, canvas.strokeBitmap.getPixel(cx + 50, cy - 90));
    }

    @Test
    public void pickingUpAPlacedStickerAndDraggingItDrawsNoStroke() {
        MandalaColoringActivity screen = Robolectric.buildActivity(MandalaColoringActivity.class).setup().get();
        screen.findViewById(R.id.mandala).performClick();
        DrawingView canvas = screen.drawingView;
        // A sticker from the panel, dropped onto the drawing.
        screen.addSticker(screen.stickerIds.get(0));
        screen.activeSticker.drop();
        assertEquals(1, canvas.stickers.size());

        // The finger lands on the placed sticker, picking it up, and drags on in the same gesture.
        int x = canvas.stickers.get(0).position.x + canvas.stickers.get(0).size / 2;
        int y = canvas.stickers.get(0).position.y + canvas.stickers.get(0).size / 2;
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 40, y + 40, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 80, y + 80, 0));
        // The list drops to zero, so picking the sticker up removes it from the canvas.
        assertEquals(0, canvas.stickers.size());
        assertEquals(Color.TRANSPARENT, canvas.strokeBitmap.getPixel(x + 40, y + 40));
        assertEquals(Color.TRANSPARENT, canvas.strokeBitmap.getPixel(x + 80, y + 80));
    }

    @Test
    public void theMandalaLetsGoOfItsMusicWhenItCloses() {
        // Every data source reports a 500 ms duration and no preparation delay, so the shadow
        // player can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<MandalaColoringActivity> screen = Robolectric.buildActivity(MandalaColoringActivity.class).setup();
        MediaPlayer music = screen.get().soundPlayer.mediaPlayer;
        screen.pause().stop().destroy();
        // END is the state a MediaPlayer enters after release().
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(music).getState());
    }
}
