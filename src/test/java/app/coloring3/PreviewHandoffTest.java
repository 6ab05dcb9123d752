/*
 * Follows worksheets from the gallery to the colouring page and on to the preview, reading the
 * colours the screens actually show. The gallery is opened either with a home tile intent or
 * through a drawer page of the main activity. Each started intent is fed into the next activity,
 * and the finished picture is expected in the static AppState.currentPicture, which the preview
 * then displays. Other tests cover the pen width, swatch colours, maze pens, drawer tabs, the save
 * prompt and the release of each screen's music player.
 */
package app.coloring3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.drawing.DrawingStickerView;
import app.drawing.LayeredImageView;
import app.main.AppState;
import app.main.Screens;
import app.res.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewHandoffTest {
    /**
     * The worksheet asset the tests look for; several tests expect it at gallery position 0 or 1
     * and pick whichever holds it.
     */
    static final String PIC = "file:///android_asset/lines/sheet_1.png";

    /** The item at that row of a list on a drawer page of the colouring home, opened as the home opens it. */
    static ImageGalleryActivity openFromDrawerPage(String page, int list, int row) {
        app.main.MainActivity home = Robolectric.buildActivity(app.main.MainActivity.class).setup().get();
        home.switchPage(page);
        // The list is looked up inside home.container, so it must belong to the page just switched
        // to.
        Screens.row(home.container.findViewById(list), row).performClick();
        return Robolectric.buildActivity(ImageGalleryActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theFinishedWorksheetIsThePictureThePreviewShows() {
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, Screens.homeItem("Worksheets")).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.grid_view);
        // A 5000 px tall layout binds holders for the first rows, including position 1.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 5000);
        // Any other first entry means the picture is expected at position 1.
        int picture = gallery.pictures.get(0).getPic().equals(PIC) ? 0 : 1;
        grid.findViewHolderForAdapterPosition(picture).itemView.performClick();
        Intent sheet = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(WorksheetActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(PIC, sheet.getStringExtra("imageFile"));

        WorksheetActivity worksheet = Robolectric.buildActivity(WorksheetActivity.class, sheet).setup().get();
        // A tap in the middle of the page fills its region, and the screen shows the colour through the line art.
        DrawingStickerView page = worksheet.drawingView;
        Screens.tap(page, page.getWidth() / 2, page.getHeight() / 2);
        // The colour resource is resolved with the worksheet as context and compared with the
        // pixel the view shows at the tap.
        assertEquals(ContextCompat.getColor(worksheet, app.R.color.color_new), Screens.shown(page).getPixel(page.getWidth() / 2, page.getHeight() / 2));
        // Advancing the clock by one second runs delayed work queued after the fill before the
        // tick is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        worksheet.findViewById(R.id.tick).performClick();
        ShadowLooper.idleMainLooper();
        Intent preview = Shadows.shadowOf(worksheet).getNextStartedActivity();
        assertEquals(DrawingActivity.class.getName(), preview.getComponent().getClassName());
        // The finished picture is expected in this static field once the tick has run.
        assertNotNull(AppState.currentPicture);

        DrawingActivity drawing = Robolectric.buildActivity(DrawingActivity.class, preview).setup().get();
        LayeredImageView shown = drawing.findViewById(R.id.customView);
        // assertSame demands the very Bitmap instance from AppState, not an equal copy.
        assertSame(AppState.currentPicture, shown.pictureBitmap);
    }

    @Test
    public void aMenuOfTwoWorksheetsOpensWithBothAndTheRecommendedApp() {
        Intent tile = Screens.homeItem("Worksheets");
        com.common.model.MenuItem menu = new com.google.gson.Gson().fromJson(tile.getStringExtra("data"), com.common.model.MenuItem.class);
        // The menu JSON is decoded with Gson, cut to its first two items and written back into the
        // same extra.
        menu.setData(menu.getData().subList(0, 2));
        tile.putExtra("data", new com.google.gson.Gson().toJson(menu));
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, tile).setup().get();
        // Three entries are expected from the two pictures kept.
        assertEquals(3, gallery.pictures.size());
    }

    @Test
    public void thePenTakenAfterTheBucketDrawsAtTheBrushWidth() {
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, Screens.homeItem("Worksheets")).setup().get();
        Screens.row(gallery.findViewById(R.id.grid_view), gallery.pictures.get(0).getPic().equals(PIC) ? 0 : 1).performClick();
        WorksheetActivity worksheet = Robolectric.buildActivity(WorksheetActivity.class, Shadows.shadowOf(gallery).getNextStartedActivity()).setup().get();
        // A worksheet opens with the bucket; the child takes the pen and draws a line.
        worksheet.findViewById(R.id.pen).performClick();
        DrawingStickerView page = worksheet.drawingView;
        Screens.stroke(page);
        // (150, 100) and, below, (150, 106) are checked; 6 px is within half of a 20 px line but
        // beyond a 1 px one.
        assertEquals(ContextCompat.getColor(worksheet, app.R.color.color_new), Screens.shown(page).getPixel(150, 100));
        // The line is as wide as the brush, 20 px, not a hairline.
        assertEquals(ContextCompat.getColor(worksheet, app.R.color.color_new), Screens.shown(page).getPixel(150, 106));
    }

    @Test
    public void aSwatchTappedPaintsTheColourItsPictureShows() {
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, Screens.homeItem("Worksheets")).setup().get();
        Screens.row(gallery.findViewById(R.id.grid_view), gallery.pictures.get(0).getPic().equals(PIC) ? 0 : 1).performClick();
        WorksheetActivity worksheet = Robolectric.buildActivity(WorksheetActivity.class, Shadows.shadowOf(gallery).getNextStartedActivity()).setup().get();
        // The child taps a blue swatch, then the middle of the page: the page shows the colour the swatch's picture shows.
        int blue = 0;
        while (worksheet.horizontalAdapter.horizontalList.get(blue).type != app.R.drawable.c5_blue2_sn) blue++;
        // The loop above runs off the list with IndexOutOfBoundsException if no swatch has that
        // drawable type.
        ImageView swatch = Screens.row(worksheet.horizontalRecycler, blue).findViewById(R.id.imageview);
        swatch.performClick();
        DrawingStickerView page = worksheet.drawingView;
        Screens.tap(page, page.getWidth() / 2, page.getHeight() / 2);
        // The cast assumes the swatch shows a BitmapDrawable; its centre pixel is the colour
        // compared.
        android.graphics.Bitmap shows = ((BitmapDrawable) swatch.getDrawable()).getBitmap();
        // Hex strings make a mismatch print as readable ARGB values.
        assertEquals(Integer.toHexString(shows.getPixel(shows.getWidth() / 2, shows.getHeight() / 2)),
                Integer.toHexString(Screens.shown(page).getPixel(page.getWidth() / 2, page.getHeight() / 2)));
    }

    @Test
    public void theMazeSheetsSwitchBetweenEasyAndHardAndOpenWithTheMazePen() {
        ImageGalleryActivity gallery = openFromDrawerPage("maze", R.id.recyclerView, 0);
        // The easy and hard switch is expected to be visible for maze sheets.
        assertEquals(View.VISIBLE, gallery.mazeSwitch.getVisibility());

        gallery.findViewById(R.id.hard).performClick();
        assertEquals("maze_hard", gallery.selectedItem.getName());
        RecyclerView grid = gallery.findViewById(R.id.grid_view);
        // The gallery now holds hard maze sheets; the first is expected at position 0 or 1.
        int picture = gallery.pictures.get(0).getPic().contains("lines/maze_hard_1") ? 0 : 1;
        Screens.row(grid, picture).performClick();
        Intent sheet = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals("file:///android_asset/lines/maze_hard_1.png", sheet.getStringExtra("imageFile"));
        // The intent carries the pen type along with the picture.
        assertEquals("tool_2", sheet.getStringExtra("penType"));

        // The maze pen draws a line in the screen's colour and fills nothing around it.
        WorksheetActivity maze = Robolectric.buildActivity(WorksheetActivity.class, sheet).setup().get();
        DrawingStickerView canvas = maze.drawingView;
        Screens.stroke(canvas);
        assertEquals(ContextCompat.getColor(maze, app.R.color.color_new), Screens.shown(canvas).getPixel(150, 100));
        // (150, 130) lies 30 px below the checked stroke point and stays white, so the pen fills
        // no region.
        assertEquals(Color.WHITE, Screens.shown(canvas).getPixel(150, 130));
        // The maze opened again in the same run gets its canvas too.
        assertNotNull(Robolectric.buildActivity(WorksheetActivity.class, sheet).setup().get().drawingView.drawingBitmap);
    }

    @Test
    public void theDrawersWorksheetTabsSwitchThePictures() {
        // "More worksheets", the eighth item of the drawer's colour page, stands fourth on the right
        ImageGalleryActivity gallery = openFromDrawerPage("color", R.id.recyclerView_right, 3);
        RecyclerView tabs = gallery.findViewById(R.id.category);
        // The drawer opens a gallery with two category tabs.
        assertEquals(2, tabs.getAdapter().getItemCount());

        Screens.row(tabs, 0).performClick();
        assertEquals("Worksheets", gallery.selectedItem.getName());
        boolean first = false;
        for (com.common.model.ImageItem picture : gallery.pictures) {
            // |= checks every picture and keeps true once any matches PIC.
            first |= PIC.equals(picture.getPic());
        }
        assertTrue(first);
    }

    @Test
    public void thePreviewLetsGoOfItsMusicWhenItCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The preview shows the picture from this static field, so it is set before the activity
        // is built without an intent.
        AppState.currentPicture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ActivityController<DrawingActivity> preview = Robolectric.buildActivity(DrawingActivity.class).setup();
        MediaPlayer music = preview.get().backgroundMusic.mediaPlayer;
        preview.pause().stop().destroy();
        // END is the MediaPlayer state after release().
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(music).getState());
    }

    @Test
    public void yesInTheSavePromptOfHomeLeavesThePreview() {
        AppState.currentPicture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        DrawingActivity preview = Robolectric.buildActivity(DrawingActivity.class).setup().get();
        preview.findViewById(R.id.home).performClick();
        // getLatestDialog returns the dialog shown last, here the prompt opened by the home
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the prompt is expected to finish the preview once posted work has run.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theWorksheetLetsGoOfItsMusicWhenItCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, Screens.homeItem("Worksheets")).setup().get();
        Screens.row(gallery.findViewById(R.id.grid_view), gallery.pictures.get(0).getPic().equals(PIC) ? 0 : 1).performClick();
        ActivityController<WorksheetActivity> worksheet = Robolectric.buildActivity(WorksheetActivity.class, Shadows.shadowOf(gallery).getNextStartedActivity()).setup();
        // The player is taken before teardown so its final state can be read after destroy.
        MediaPlayer music = worksheet.get().backgroundMusic.mediaPlayer;
        worksheet.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(music).getState());
    }
}
