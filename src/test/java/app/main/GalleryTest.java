/*
 * A picture saved through ImageSaver2 is followed through the gallery grid, the viewer's share
 * chooser and its confirm-first delete. The test ends on a gallery built from the viewer's back
 * intent, which shows its empty message once the file is gone.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import data.ImageSaver2;

/** A saved artwork: the gallery lists it, the viewer shows, shares and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends WithoutAppServer {

    @Test
    public void aSavedArtworkIsViewedSharedAndDeleted() throws Exception {
        // Clears FileProvider's cached roots before this test's file is shared.
        Screens.forgetFileRoots();
        // A colouring screen saves the child's picture into the gallery.
        File art = new File(ImageSaver2.saveBitmap(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(View.GONE, gallery.emptyMessage.getVisibility());
        GridView grid = gallery.findViewById(R.id.PhoneImageGrid);
        Screens.layOut(grid);
        // The grid is laid out first so child 0 exists. The click starts the viewer with the
        // file's absolute path in the "index" extra.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent view = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(art.getAbsolutePath(), view.getStringExtra("index"));

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, view).setup().get();
        // The 40 px width shows that the viewer loaded the bitmap just saved.
        assertEquals(40, viewer.imageView.getDrawable().getIntrinsicWidth());
        viewer.shareButton.performClick();
        Intent chooser = Shadows.shadowOf(viewer).getNextStartedActivity();
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the stream URI checks that the shared content URI resolves to the file.
        assertNotNull(viewer.getContentResolver().openInputStream(stream));

        // Delete asks first: "no" keeps the picture, "yes" removes it and goes back to the gallery.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        viewer.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(art.exists());
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        viewer.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(art.exists());
        assertTrue(viewer.isFinishing());
        Intent back = Shadows.shadowOf(viewer).getNextStartedActivity();
        // The viewer's back intent is replayed, and with no picture left the gallery shows its
        // empty message.
        GalleryActivity empty = Robolectric.buildActivity(GalleryActivity.class, back).setup().get();
        assertEquals(View.VISIBLE, empty.emptyMessage.getVisibility());
    }
}
