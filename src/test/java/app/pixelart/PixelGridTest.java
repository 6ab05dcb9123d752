/*
 * Opens the pixel-art grid picker with a menu item of type 15, and taps its fourth design. It then
 * checks that PixelDrawingActivity is started with that index, runs in landscape, fits its board
 * on a 1920 x 1080 pixel screen and uses a 15-column grid.
 */
package app.pixelart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.resources.R;
import pixelart.ui.PixelArtActivity;
import pixelart.ui.PixelDrawingActivity;

@RunWith(RobolectricTestRunner.class)
public class PixelGridTest {

    @Test
    public void aHardDesignOpensTheDrawingScreenOnTheFifteenGrid() throws Exception {
        // The "data" extra is the menu item as JSON; its option type 15 is the grid size checked
        // at the end.
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), GridActivity.class)
                .putExtra("data", "{\"name\":\"pixel\",\"option\":{\"type\":15}}");
        GridActivity picker = Robolectric.buildActivity(GridActivity.class, menu).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // A 4000-pixel height lets the list bind holders down to the tapped position; otherwise
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        assertEquals(18, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.clicker).performClick();
        Intent drawing = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(PixelDrawingActivity.class.getName(), drawing.getComponent().getClassName());
        // The design's adapter position is passed on as grid_picture.
        assertEquals(3, drawing.getIntExtra("grid_picture", -1));

        // The drawing screen turns the phone on its side, and its whole board lies on the screen.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xxhdpi");
        PixelDrawingActivity screen = Robolectric.buildActivity(PixelDrawingActivity.class, drawing).setup().get();
        // Reads the orientation from the activity's manifest entry, not from the current
        // configuration.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getPackageManager().getActivityInfo(screen.getComponentName(), 0).screenOrientation);
        int[] corner = new int[2];
        screen.pictureView.getLocationOnScreen(corner);
        // The picture's bottom-right corner in screen pixels must lie within 1920 x 1080.
        assertTrue(corner[0] + screen.pictureView.getWidth() <= 1920 && corner[1] + screen.pictureView.getHeight() <= 1080);
        // gridSize is a static on PixelArtActivity that the drawing screen has set to 15.
        assertEquals(15, PixelArtActivity.gridSize);
        assertEquals(15, screen.pictureView.getNumColumns());
    }
}
