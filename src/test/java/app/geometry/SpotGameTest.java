/*
 * Robolectric tests for the spot-the-difference screens, drawn with native graphics. A JSON menu
 * in the "data" extra lists picture pairs; SpotPortActivity shows one row per pair, and a tap on a
 * row starts SpotPlayActivity for that pair. Touches are given in picture coordinates and scaled
 * onto the first picture's layout. The tests check found spots, lives, the hint and moving to the
 * next pair. They also check that a pair whose second picture is already on disk is listed once.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Spot the difference, opened from the home's config menu item with its pictures in "data". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpotGameTest {

    /**
     * Two pairs from the app's assets; each entry's option carries the second picture and the name
     * the play screen receives.
     */
    static final String MENU = "{\"name\":\"Spot it\",\"glass\":\"app.geometry.SpotPortActivity\","
            + "\"option\":{\"pointsUrl\":\"image/spot/points\"},\"data\":["
            + "{\"pic\":\"file:///android_asset/image/spot/park_1.png\",\"option\":{\"pic\":\"file:///android_asset/image/spot/park_2.png\",\"name\":\"park\"}},"
            + "{\"pic\":\"file:///android_asset/image/spot/garden_1.png\",\"option\":{\"pic\":\"file:///android_asset/image/spot/garden_2.png\",\"name\":\"garden\"}}]}";

    /**
     * Scales a point on a 1080 × 935 picture onto the top half of the screen and adds one pixel.
     * For example, with screenWidth 540 and screenHeight 1870, the point (200, 100) lands at (101,
     * 101). Only a down event is sent, so the screen must act on touch down.
     */
    static void touch(SpotPlayActivity game, int imageX, int imageY) {
        float x = (float) (imageX * game.screenWidth / 1080 + 1);
        float y = (float) (imageY * (game.screenHeight / 2) / 935 + 1);
        long now = SystemClock.uptimeMillis();
        game.imageOneLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Rows exist only after a layout pass, so the list is measured unbounded and laid out at 1080
     * × 1920 before the first row is tapped.
     */
    static SpotPlayActivity openFirstPicture() {
        SpotPortActivity port = Robolectric.buildActivity(SpotPortActivity.class,
                new Intent().putExtra("data", MENU)).setup().get();
        RecyclerView list = port.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = Shadows.shadowOf(port).getNextStartedActivity();
        assertEquals("park", play.getStringExtra("image_name"));
        return Robolectric.buildActivity(SpotPlayActivity.class, play).setup().get();
    }

    @Test
    public void findingAllTenSpotsCompletesThePicture() {
        SpotPlayActivity game = openFirstPicture();
        // Each spot's second and third values serve as the picture x and y.
        assertEquals(10, game.spots.size());
        for (IntQuintet spot : game.spots) {
            touch(game, spot.getValue2(), spot.getValue3());
        }
        // correctPoint10 is the tenth spot's marker, shown once all ten are found.
        assertEquals(View.VISIBLE, game.correctPoint10.getVisibility());
        // 1500 ms lets the completion dialog appear; its next button moves to the second pair,
        // garden.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("garden", game.imageName);
    }

    @Test
    public void aMissCostsALifeAndTheHintShowsASpot() {
        SpotPlayActivity game = openFirstPicture();
        // (540, 10) must hit no spot, so the miss leaves the static lives count at 2.
        touch(game, 540, 10);
        assertEquals(2, SpotPlayActivity.lives);
        // the pictures load in the background; the hint marks a spot once they are on screen
        for (int i = 0; i < 100 && game.imageOne.getDrawable() == null; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        game.hintButton.performClick();
        assertEquals(View.VISIBLE, game.hintImage.getVisibility());
        // AppConfig.level is static and is expected to be 1 on the first pair.
        assertEquals(1, AppConfig.level);
    }

    @Test
    public void aPictureWhoseSecondPictureIsAlreadyDownloadedIsListedOnce() throws IOException {
        // getDir adds its own prefix to this name. The folder and file are named after the second
        // picture, so the port should find that picture already on disk.
        File folder = RuntimeEnvironment.getApplication().getDir("park_2_png", 0);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "park_2.png"))) {
            out.write(new byte[]{1});
        }
        // The one pair's second picture points at a local http address, and the list must still
        // hold exactly one row.
        String menu = "{\"name\":\"Spot it\",\"glass\":\"app.geometry.SpotPortActivity\","
                + "\"option\":{\"pointsUrl\":\"image/spot/points\"},\"data\":["
                + "{\"pic\":\"file:///android_asset/image/spot/park_1.png\",\"option\":{\"pic\":\"http://127.0.0.1:18765/spot/park_2.png\",\"name\":\"park\"}}]}";
        SpotPortActivity port = Robolectric.buildActivity(SpotPortActivity.class,
                new Intent().putExtra("data", menu)).setup().get();
        RecyclerView list = port.findViewById(R.id.recyclerview);
        // Only the adapter count is read, so no layout pass is needed here.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
