/*
 * Runs saving a painting through to deleting it. `PaintActivity` saves a file to the artwork
 * directory and a row to the `HistoryCache` store. `GalleryActivity` lists that file and opens it
 * in `ViewerActivity` with its path. The viewer shares the file through a chooser and deletes it
 * after confirmation. Each step's Intent or stored path feeds the next screen.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.model.HistoryItem;
import com.common.tools.AppUtils;
import com.common.tools.HistoryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

import app.coloring2.PaintActivity;
import app.resources.R;

@RunWith(RobolectricTestRunner.class)
public class SaveToGalleryTest {

    @Test
    public void aSavedPaintingIsRecordedListedInTheGalleryOpenedSharedAndDeleted() {
        // The "data" extra is JSON naming the asset picture to colour.
        Intent paint = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("data", "{\"pic\":\"file:///android_asset/coloring/pic_1.png\"}");
        PaintActivity screen = Robolectric.buildActivity(PaintActivity.class, paint).setup().get();
        screen.findViewById(R.id.save).performClick();
        // Lets the posted save finish before the files are listed.
        ShadowLooper.idleMainLooper();
        File[] saved = AppUtils.getArtworkDir(screen).listFiles();
        // The artwork directory starts empty in each run, so the save makes exactly one file.
        assertEquals(1, saved.length);
        // the greenDAO history holds the painting
        List<HistoryItem> history = HistoryCache.getInstance(screen).getHistoryStore().inserter.loadAll();
        // The newest history row points both its art and source file at the saved path.
        HistoryItem last = history.get(history.size() - 1);
        assertEquals(saved[0].getAbsolutePath(), last.getArtFile());
        assertEquals(saved[0].getAbsolutePath(), last.getSrcFile());
        assertEquals(PaintActivity.class.getName(), last.getSketch());
        // A second painting in the same run gets its canvas too.
        assertNotNull(Robolectric.buildActivity(PaintActivity.class, paint).setup().get().drawView.canvasBitmap);

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView list = gallery.findViewById(R.id.recyclerview);
        // Exact specs of 2000 by 480, then layout, bind the first row so its image can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 480);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        Intent open = Shadows.shadowOf(gallery).getNextStartedActivity();
        // The viewer is opened with the saved file's path under "location".
        assertEquals(saved[0].getAbsolutePath(), open.getStringExtra("location"));

        ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, open).setup().get();
        viewer.findViewById(R.id.share).performClick();
        Intent chooser = Shadows.shadowOf(viewer).getNextStartedActivity();
        // The chooser wraps the actual send Intent, which carries the image stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.delete).performClick();
        // Deleting asks first; pressing yes removes the file from disk.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(saved[0].exists());
    }
}
