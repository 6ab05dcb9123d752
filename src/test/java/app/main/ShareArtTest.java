/*
 * A saved bitmap appears on the share screen, whose button starts a chooser carrying a fixed text
 * and a readable stream URI. Back then finishes without starting anything. When
 * ImageSaver2.lastSavedFile is null, the screen finishes at once and starts MainActivity.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import data.ImageSaver2;

/** After a picture is saved, the share screen shows it and hands it to a chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareArtTest extends WithoutAppServer {

    @Test
    public void theSavedPictureIsShownAndShared() throws Exception {
        // FileProvider's cached roots are cleared before the saved file's content URI is opened.
        Screens.forgetFileRoots();
        ImageSaver2.saveBitmap(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        ShareArtActivity share = Robolectric.buildActivity(ShareArtActivity.class).setup().get();
        // The 30 px width shows that the screen loaded the bitmap just saved.
        assertEquals(30, share.ivUrart.getDrawable().getIntrinsicWidth());
        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play and learn with this app", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(share.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));

        // Back waits for the ad to close, then leaves to the screen below.
        share.backbtn.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(share.isFinishing());
        // No intent is started, so leaving happens by finishing alone.
        assertNull(Shadows.shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void withNothingSavedItGoesToTheHome() {
        // The field is static and may still hold a file from an earlier test, so it is cleared
        // here.
        ImageSaver2.lastSavedFile = null;
        ShareArtActivity share = Robolectric.buildActivity(ShareArtActivity.class).setup().get();
        assertTrue(share.isFinishing());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }
}
