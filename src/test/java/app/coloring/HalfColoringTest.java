/*
 * Opens the first picture of the half colouring grid and taps its right half, where a fill
 * succeeds only in the colour the left half shows for that region. Taps send a lone ACTION_UP and
 * then drain the looper. Results are read from the view's fillPixels array and the activity's
 * correctTaps counter, and the balloon view is compared by identity to show that the finale starts
 * once.
 */
package app.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.dorvelio.BubbleView;
import app.main.Screens;
import app.res.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HalfColoringTest {
    static HalfColoringActivity openFirstPicture() {
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, Screens.homeItem("Half colouring")).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        // Exact 320 by 480 specs and a layout bind the first row's holder so it can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Shadows.shadowOf(grid).getNextStartedActivity();
        assertEquals(HalfColoringActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is fed back into Robolectric, so the screen gets the extras the grid
        // set.
        return Robolectric.buildActivity(HalfColoringActivity.class, next).setup().get();
    }

    static void tap(View view, int x, int y) {
        // Only the finger lift is sent; draining the looper afterwards runs anything the view
        // posted.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theMirroredColourFillsTheTappedRegionOnTheRight() {
        HalfColoringActivity screen = openFirstPicture();
        ColoringView canvas = screen.coloringView;
        int w = canvas.viewWidth;
        int h = canvas.viewHeight;
        // Top right mirrors the red top left; red is the palette's first colour.
        tap(canvas, w * 3 / 4, h / 4);
        // fillPixels is row-major, so (x, y) is at y * w + x; with w 320 and h 480 the tap at
        // (240, 120) reads index 38640. Integer division happens after multiplying, as in w * 3 /
        // 4.
        assertEquals(Color.parseColor("#FF2F0F"), canvas.fillPixels[(h / 4) * w + w * 3 / 4]);
        // The bottom right region is not reached by the fill.
        assertEquals(Color.WHITE, canvas.fillPixels[(h * 3 / 4) * w + w * 3 / 4]);
        assertEquals(1, screen.correctTaps);
    }

    @Test
    public void theFinalePlaysOnceWhateverTapsFollow() {
        HalfColoringActivity screen = openFirstPicture();
        ColoringView canvas = screen.coloringView;
        int w = canvas.viewWidth;
        int h = canvas.viewHeight;
        // The red top and then the blue bottom, the picture's count of two, start the finale.
        tap(canvas, w * 3 / 4, h / 4);
        // Index 4 of the palette is expected to mirror the bottom left region.
        canvas.setSelectedColor(screen.paletteColors[4]);
        tap(canvas, w * 3 / 4, h * 3 / 4);
        assertEquals(2, screen.correctTaps);
        BubbleView finale = screen.balloonView;
        assertNotNull(finale);
        // One more tap in the blue does not start it again.
        tap(canvas, w * 3 / 4, h * 3 / 4);
        // assertSame shows the field still holds the first BubbleView, not a new one.
        assertSame(finale, screen.balloonView);
    }

    @Test
    public void aColourOtherThanTheMirroredOneFillsNothing() {
        HalfColoringActivity screen = openFirstPicture();
        ColoringView canvas = screen.coloringView;
        int w = canvas.viewWidth;
        int h = canvas.viewHeight;
        canvas.setSelectedColor(screen.paletteColors[3]);
        tap(canvas, w * 3 / 4, h / 4);
        // Only the mismatch is asserted; the exact pixel left there is not checked.
        assertNotEquals(screen.paletteColors[3], canvas.fillPixels[(h / 4) * w + w * 3 / 4]);
        assertEquals(0, screen.correctTaps);
    }

    @Test
    public void theScreenLetsGoOfItsMusicWhenItCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // openFirstPicture builds one screen; a second is built from its intent, and only that
        // one's player is checked.
        ActivityController<HalfColoringActivity> screen = Robolectric.buildActivity(HalfColoringActivity.class, openFirstPicture().getIntent()).setup();
        MediaPlayer music = screen.get().bgmPlayer.mediaPlayer;
        screen.pause().stop().destroy();
        // END is the MediaPlayer state after release().
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(music).getState());
    }
}
