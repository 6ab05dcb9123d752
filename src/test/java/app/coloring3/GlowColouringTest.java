package app.coloring3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.common.model.MenuItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.drawing.SparkDrawView;
import app.main.Screens;

/** Glow colouring, opened from the home's tile: a picture opens the glow screen over it, a finger draws in the colour picked, the eraser wipes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlowColouringTest {

    @Test
    public void aPictureOfTheTileOpensTheGlowScreenWhereAFingerDraws() {
        GlowGridActivity grid = Robolectric.buildActivity(GlowGridActivity.class, Screens.homeItem("Glow colouring")).setup().get();
        // The recommended app goes into the first third of the five pictures: the first cell.
        Screens.row(grid.gridView, 1).performClick();
        Intent glow = Shadows.shadowOf(grid).getNextStartedActivity();
        assertEquals("file:///android_asset/lines/glow_1.png", glow.getStringExtra("imageFile"));

        GlowColoringActivity screen = Robolectric.buildActivity(GlowColoringActivity.class, glow).setup().get();
        SparkDrawView canvas = screen.drawView;
        assertNotNull(canvas.overlayBitmap);
        ((ViewGroup) screen.findViewById(app.res.R.id.col_history)).getChildAt(0).performClick();
        Screens.stroke(canvas);
        assertNotEquals(0, canvas.drawBitmap.getPixel(150, 100));
        // The glow is white along the middle; the stroke's rim has the colour picked.
        int rim = canvas.drawBitmap.getPixel(150, 90);
        assertEquals(Color.red(screen.brushColors[0]), Color.red(rim), 2);
        assertEquals(Color.blue(screen.brushColors[0]), Color.blue(rim), 2);
        // The screen shows that rim on its black ground through the picture drawn over it.
        assertEquals(Color.red(rim) * Color.alpha(rim) / 255, Color.red(Screens.shown(canvas).getPixel(150, 90)), 2);

        screen.findViewById(app.res.R.id.eraser).performClick();
        Screens.stroke(canvas);
        assertEquals(Color.BLACK, canvas.drawBitmap.getPixel(150, 100));

        // A second picture in the same run gets its canvas too.
        assertNotNull(Robolectric.buildActivity(GlowColoringActivity.class, glow).setup().get().drawView.drawBitmap);
    }

    @Test
    public void aMenuOfTwoPicturesOpensWithBothAndTheRecommendedApp() {
        Intent tile = Screens.homeItem("Glow colouring");
        MenuItem menu = new Gson().fromJson(tile.getStringExtra("data"), MenuItem.class);
        menu.setData(menu.getData().subList(0, 2));
        tile.putExtra("data", new Gson().toJson(menu));
        GlowGridActivity grid = Robolectric.buildActivity(GlowGridActivity.class, tile).setup().get();
        assertEquals(3, grid.items.size());
    }

    @Test
    public void theGlowScreenLetsGoOfItsMusicAndClickWhenItCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        GlowGridActivity grid = Robolectric.buildActivity(GlowGridActivity.class, Screens.homeItem("Glow colouring")).setup().get();
        Screens.row(grid.gridView, 1).performClick();
        ActivityController<GlowColoringActivity> glow = Robolectric.buildActivity(GlowColoringActivity.class, Shadows.shadowOf(grid).getNextStartedActivity()).setup();
        MediaPlayer music = glow.get().adHelper.mediaPlayer;
        glow.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(music).getState());
        assertNull(glow.get().soundPlayer.clickPlayer);
    }
}
