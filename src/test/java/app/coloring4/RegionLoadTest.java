package app.coloring4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegionLoadTest {

    @Test
    public void aCataloguePictureLoadsItsColourGroups() throws InterruptedException {
        // The item the catalogue's detail screen hands over for its first default picture.
        String item = "{\"pic\":\"file:///android_asset/pic_b/pic_0.png\",\"option\":{\"col\":\"file:///android_asset/pic_col/pic_0_col.png\","
                + "\"zone\":\"file:///android_asset/zones/zones_pic_0.xml\"}}";
        ColoringActivity screen = Robolectric.buildActivity(ColoringActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ColoringActivity.class).putExtra("data", item)).setup().get();
        for (int i = 0; i < 200 && !screen.isLoadDone(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.isLoadDone());
        assertEquals(4, screen.painter.getSections().size());
    }
}
