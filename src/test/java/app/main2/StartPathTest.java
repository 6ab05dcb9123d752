/*
 * Drives the app from the launcher splash to the home screen and checks the home against the
 * config's "main_menu" groups. The splash is set up and the looper is run, and the intent the
 * splash started is used to build MainActivity, so the home gets the same extras the splash
 * passed. The menu groups are read back from ConfigManager as typed GroupItem objects. They are
 * then checked against the home's page indicator, the first grid page's items and the activity a
 * tile click starts. Finally, every pager page is selected in turn.
 */
package app.main2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.apple.coloring.book.painting.R;
import com.common.model.GroupItem;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.grid.ImageGridFragment;
import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void launcherReachesTheHomeWhichListsAndOpensTheConfigItems() throws Exception {
        // The app asks its server for a fresh config at start: the stand-in answers with the shipped one.
        AppServer server = AppServer.start();
        // The finally stops the server even when an assertion inside startAndOpen throws.
        try {
            startAndOpen();
        } finally {
            server.stop();
        }
    }

    private void startAndOpen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by five seconds and runs what falls due, so delayed
        // work posted by the splash can fire; if no activity was started by then, next is null and
        // the assertion below fails.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // Turning the raw config value into JSON and parsing it with a TypeToken yields a typed
        // List<GroupItem>, whatever generic structure getConfig returns for that key.
        List<GroupItem> groups = new Gson().fromJson(new Gson().toJson(ConfigManager.getConfig(RuntimeEnvironment.getApplication()).get("main_menu")),
                new TypeToken<List<GroupItem>>() {
                }.getType());
        ViewPager pager = home.findViewById(R.id.ay4);
        // At least one dot per group; more are allowed.
        assertTrue(home.indicator.getChildCount() >= groups.size());
        // the current page's dot looks unlike the others
        assertNotEquals(home.indicator.getChildAt(1).getBackground().getCurrent().getConstantState(),
                home.indicator.getChildAt(0).getBackground().getCurrent().getConstantState());

        ImageGridFragment page = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Takes the first attached ImageGridFragment that has a view, and only while the pager
            // is on page 0.
            if (fragment instanceof ImageGridFragment && fragment.getView() != null && pager.getCurrentItem() == 0) {
                page = (ImageGridFragment) fragment;
                break;
            }
        }
        assertNotNull(page);
        String firstGlass = (String) groups.get(0).getData().get(0).get("glass");
        // The tile after this position must exist too, because its picture is compared below.
        int position = app.main.Screens.firstTile(page);
        assertEquals(firstGlass, page.items.get(position).getGlass());
        assertNotEquals(page.items.get(position).getPic(), page.items.get(position + 1).getPic());

        RecyclerView list = page.recyclerView;
        // A RecyclerView binds view holders only after measure and layout; without them,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        // The config's "glass" value is the class name the tile starts.
        assertEquals(firstGlass, opened.getComponent().getClassName());

        // every page of tiles loads its items
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            // Page 0 is already shown, so the loop starts at 1; nothing is asserted, so the loop
            // passes as long as loading each page does not throw.
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
        }
    }
}
