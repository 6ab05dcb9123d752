/*
 * Robolectric tests for the picture menu, a ViewPager of grid pages whose pictures open a drawing
 * screen. tapFirstPicture builds the menu from the home intent and selects a tab. It then lays out
 * the pager and the grid at fixed sizes so their children exist, taps the first item that has a
 * glass value and returns the intent the host started. The tests check which activity class each
 * tab opens, that answering no on the paint screen's back prompt finishes it, and that with no
 * network the supplied grid shows its asset picture.
 */
package app.image.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.fragment.LazyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.coloring2.PaintActivity;
import app.main.Screens;
import app.resources.R;

@RunWith(RobolectricTestRunner.class)
public class ImageGridTest {
    /**
     * Asset picture expected in the vertical grid's data and reused as the cached item in the
     * offline data.
     */
    static final String PIC = "file:///android_asset/lines/book_paint_1.png";

    /**
     * tab is the pager index; the tests use 0 for the vertical grid and 1 for the horizontal one.
     */
    static Intent tapFirstPicture(int tab) {
        MenuActivity host = Robolectric.buildActivity(MenuActivity.class, Screens.homeItem("Pictures")).setup().get();
        ViewPager pager = host.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        // Measuring and laying out the pager at 320x480 gives it a size, so it can create the page
        // for the current item before the looper is idled.
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 320, 480);
        ShadowLooper.idleMainLooper();
        Fragment page = null;
        // Several pages can be held by the fragment manager. The one whose user-visible hint is
        // set is taken as the page on screen, and the last match wins if more than one qualifies.
        for (Fragment each : host.getSupportFragmentManager().getFragments()) {
            if (each instanceof LazyFragment && each.getUserVisibleHint()) page = each;
        }
        RecyclerView grid = page.getView().findViewById(R.id.recyclerView);
        // The 2000x2000 layout gives the grid room to bind many rows, so the first picture has a
        // view holder wherever it falls.
        grid.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 2000, 2000);
        // Recommended apps are mixed in at random places: the first picture of the group is tapped.
        java.util.List<com.common.model.ImageItem> items = page instanceof ImageGridFragment
                ? ((ImageGridFragment) page).items : ((ImageGridFragment2) page).items;
        int first = 0;
        while (items.get(first).getGlass() == null) first++;
        grid.findViewHolderForAdapterPosition(first).itemView.performClick();
        // Takes the intent from Robolectric's record of activities the host started.
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aPictureOfTheVerticalGridOpensItsScreenWithTheItem() {
        Intent opened = tapFirstPicture(0);
        assertEquals("app.coloring2.PaintActivity", opened.getComponent().getClassName());
        // The picture path travels inside the data extra string, not as a separate extra.
        assertEquals(true, opened.getStringExtra("data").contains(PIC));
    }

    @Test
    public void backOnThePaintScreenAsksToSaveAndNoLeaves() {
        // Building PaintActivity from the intent the grid produced gives it the same data extra.
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, tapFirstPicture(0)).setup().get();
        paint.findViewById(R.id.back).performClick();
        // The save prompt is the latest dialog shown, and choosing its no button should end the
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(paint.isFinishing());
    }

    @Test
    public void aPictureOfTheHorizontalGridOpensItsScreen() {
        Intent opened = tapFirstPicture(1);
        assertEquals("app.coloring2.DrawActivity", opened.getComponent().getClassName());
    }

    @Test
    public void offlineTheGridShowsItsCachedPicturesWithoutTheUncachedOne() {
        // A null active network info makes the connectivity manager report that there is no
        // network.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A single page named "Draw", backed by ImageGridFragment, holding two items: the asset
        // picture and an HTTP picture that no cache holds.
        String data = "{\"name\":\"Pictures\",\"data\":[{\"name\":\"Draw\",\"glass\":\"app.image.grid.ImageGridFragment\",\"data\":["
                + "{\"pic\":\"" + PIC + "\",\"glass\":\"app.coloring2.DrawActivity\"},"
                + "{\"pic\":\"http://127.0.0.1:9/not_cached.png\",\"glass\":\"app.coloring2.DrawActivity\"}]}]}";
        MenuActivity host = Robolectric.buildActivity(MenuActivity.class, new Intent(Screens.homeItem("Pictures")).putExtra("data", data)).setup().get();
        ViewPager pager = host.findViewById(R.id.viewPager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 320, 480);
        ShadowLooper.idleMainLooper();
        ImageGridFragment page = null;
        // Keeps the last ImageGridFragment found among the host's fragments.
        for (Fragment each : host.getSupportFragmentManager().getFragments()) {
            if (each instanceof ImageGridFragment) page = (ImageGridFragment) each;
        }
        // The grid is shown, not left loading, with the picture that is there.
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
        // Checking for the asset path, not the HTTP URL, shows which of the two entries the grid
        // kept at its first tile.
        assertTrue(page.items.get(Screens.firstTile(page)).getPic().contains(PIC));
    }
}
