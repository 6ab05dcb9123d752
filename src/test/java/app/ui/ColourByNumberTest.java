/*
 * Drives the colour-by-number flow from the app config to a loaded colouring screen, following
 * each activity's recorded start intent into the next activity instead of letting Robolectric
 * launch it. The first test finds the menu entry in the config, builds its intent the way the app
 * does, then clicks play, a category picture and waits for the colouring screen to finish loading.
 * The second test draws a ProgressView with native graphics and reads pixels from the bitmap to
 * see how far the bar is filled.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.model.ImageItem;
import com.common.model.MenuItem;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import app.badge.ProgressView;
import app.coloring4.ColoringActivity;
import app.main.R;
import app.main.Screens;
import app.main.WithoutAppServer;

/** Colour by number: its play button, the picture categories, then the picked picture's colouring screen. */
@RunWith(RobolectricTestRunner.class)
public class ColourByNumberTest extends WithoutAppServer {

    @Test
    public void playThenAPictureOpensItsColouringScreen() throws Exception {
        Intent entry = null;
        // Walks the "data" list of the first "main_menu_plug" entry and keeps the item whose
        // "glass" is MenuActivity; the Gson round trip turns the raw map into a MenuItem. With
        // several matches the last one wins, and with none entry stays null.
        for (Object item : (List) ((Map) ((List) ConfigManager.getConfig(RuntimeEnvironment.getApplication()).get("main_menu_plug")).get(0)).get("data")) {
            if (MenuActivity.class.getName().equals(((Map) item).get("glass"))) {
                entry = AppUtils.buildMenuItemIntent(RuntimeEnvironment.getApplication(), new Gson().fromJson(new Gson().toJson(item), MenuItem.class));
            }
        }
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, entry).setup().get();
        menu.findViewById(R.id.playGame).performClick();
        // The click only records the intent; getNextStartedActivity hands it back so the test can
        // build the next screen from it.
        Intent categories = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), categories.getComponent().getClassName());

        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, categories).setup().get();
        // Runs the work the category screen posted while starting, so the pager's adapter and its
        // fragments exist before they are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(2, category.viewPager.getAdapter().getCount());
        RecyclerView pictures = null;
        // Only fragments whose view has been created can hold the list, so the first one with a
        // view is used.
        for (Fragment fragment : category.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && pictures == null) {
                pictures = fragment.getView().findViewById(R.id.rv_selection);
            }
        }
        assertNotNull(pictures);
        Screens.row(pictures, 0).findViewById(R.id.img_category_item).performClick();
        Intent colouring = Shadows.shadowOf(category).getNextStartedActivity();
        assertEquals(ColoringActivity.class.getName(), colouring.getComponent().getClassName());
        ImageItem picture = new Gson().fromJson(colouring.getStringExtra("data"), ImageItem.class);
        // The "data" extra carries the chosen picture as ImageItem JSON, and row 0 must be the
        // first asset of the pic_b folder.
        assertEquals("file:///android_asset/pic_b/pic_0.png", picture.getPic());

        ColoringActivity screen = Robolectric.buildActivity(ColoringActivity.class, colouring).setup().get();
        // Loading happens off the main thread, so each round sleeps 20 ms of real time and then
        // runs what it posted; at most 200 rounds gives about 4 s before the assertion fails.
        for (int i = 0; i < 200 && !screen.loadDone; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.loadDone);
        assertNotNull(screen.painter);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRectangleProgressBarFillsHalfItsHeightAtHalfItsMaximum() {
        ProgressView bar = new ProgressView(RuntimeEnvironment.getApplication());
        bar.progressShape = 2;
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 200);
        bar.setCurrentValue(25);
        // Only the second draw, at 50, is checked; the first draw at 25 paints into a bitmap that
        // is thrown away.
        bar.draw(new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)));
        bar.setCurrentValue(50);
        Bitmap shown = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shown));
        // The bar is 200 px high, so half is the line y = 100: a pixel 5 px below it must be
        // painted and one 5 px above must stay fully transparent, which shows the fill rises from
        // the bottom.
        assertTrue(Color.alpha(shown.getPixel(50, 105)) > 0);
        assertEquals(0, Color.alpha(shown.getPixel(50, 95)));
    }
}
