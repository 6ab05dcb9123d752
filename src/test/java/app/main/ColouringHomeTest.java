/*
 * Robolectric tests click MainActivity's paged menu, bottom bar, drawer, game box, more-apps,
 * rate, shop and music controls. Each test then reads the resulting start request from the
 * shadow's queue of started intents. Expected values come from the config through ConfigManager,
 * so they follow whatever config is loaded. getNextStartedActivity removes the intent it returns,
 * so each assert reads the intent from the click just before it. After each test, forgetConfig
 * drops the in-memory config and the static dialog flag so that edits and open dialogs do not
 * carry over.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.model.MenuItem;
import com.common.tools.ConfigManager;
import com.common.tools.PrefUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialog.AppDialogs;

/** The colouring home: its drawer, paged menu, bottom bar and buttons open what the config names. */
@RunWith(RobolectricTestRunner.class)
public class ColouringHomeTest extends WithoutAppServer {

    @After
    public void forgetConfig() {
        // Drops the config cached in memory, including the billing entry the shop test writes into
        // it.
        ConfigManager.clearConfig();
        // The flag is static, so it is reset here to keep one test's dialog state out of the next.
        AppDialogs.dialogShowing = false;
    }

    private static String started(MainActivity home) {
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void menusDrawerAndBottomBarOpenTheScreensTheConfigNames() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted main-looper work so the pager's fragments are attached before they are
        // searched.
        ShadowLooper.idleMainLooper();

        // The paged menu: the first page lists the first group of main_menu_plug.
        MainMenuFragment page = null;
        // Takes the first MainMenuFragment whose recyclerView is set and skips page fragments that
        // have no view yet.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainMenuFragment && ((MainMenuFragment) fragment).recyclerView != null) {
                page = (MainMenuFragment) fragment;
                break;
            }
        }
        assertNotNull(page);
        assertEquals(MainActivity.class.getName(), page.menuItems.get(0).getGlass());
        // Screens.row lays the list out first so that a view holder exists for position 0.
        Screens.row(page.recyclerView, 0).performClick();
        assertEquals(MainActivity.class.getName(), started(home));

        // The bottom bar holds sub_menu: its first item is the story shelf, with the item as data.
        Screens.row(home.bottomRecycler, 0).performClick();
        Intent shelf = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("app.story.StoryBookActivity", shelf.getComponent().getClassName());
        assertEquals("Stories", new Gson().fromJson(shelf.getStringExtra("data"), MenuItem.class).getName());

        // The drawer: "game" slides its page in; the rocket opens the balloon/rocket screen as a rocket.
        int game = home.drawerItems.indexOf(home.findGroup("game"));
        Screens.row(home.drawerRecycler, game).performClick();
        // Three seconds of looper time let the game page slide in before its rocket view is looked
        // up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        home.container.findViewById(R.id.rocket).performClick();
        Intent rocket = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(BalloonRocketActivity.class.getName(), rocket.getComponent().getClassName());
        // The item travels as JSON in the "data" extra, and its option map's "type" tells the
        // screen to act as a rocket.
        assertEquals("rocket", new Gson().fromJson(rocket.getStringExtra("data"), MenuItem.class).getOption().get("type"));
        // Home brings the paged menu back.
        assertEquals(View.VISIBLE, home.homeButton.getVisibility());
        home.homeButton.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The pager's view is back in the container once home has run.
        assertNotNull(home.container.findViewById(R.id.viewPager));
    }

    @Test
    public void gameBoxMoreAppsAndRateOpenTheirDialogs() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The game box lists the config's gameBox; a tap opens the item's screen.
        home.gameButton.performClick();
        ShadowLooper.idleMainLooper();
        // The tiles are found by walking the dialog's decor view tree for RoundedImageView
        // instances.
        Dialog box = ShadowDialog.getLatestDialog();
        List<RoundedImageView> tiles = new ArrayList<>();
        Screens.find(box.getWindow().getDecorView(), RoundedImageView.class, tiles);
        assertEquals(ConfigManager.getGameBox(home).size(), tiles.size());
        // The second entry is tapped, and its getGlass value is compared with the class the tap
        // started.
        tiles.get(1).performClick();
        assertEquals(((MenuItem) ConfigManager.getGameBox(home).get(1)).getGlass(), started(home));
        // A tap on a tile also dismisses the box.
        assertFalse(box.isShowing());

        // More apps: a tap on an app not installed opens its store page.
        home.adsButton.performClick();
        ShadowLooper.idleMainLooper();
        Dialog more = ShadowDialog.getLatestDialog();
        tiles.clear();
        Screens.find(more.getWindow().getDecorView(), RoundedImageView.class, tiles);
        tiles.get(0).performClick();
        assertEquals("market://details?id=com.example.paint", started(home));

        // Rate: "yes" opens this app's store page.
        home.rateButton.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), started(home));
    }

    @Test
    public void shopLongPressAsksTheStoreWhichLeavesTheAppUnpaid() {
        // Adds billing.openPay=true to the cached config before the home reads it; forgetConfig
        // clears it afterwards.
        ConfigManager.getConfig(RuntimeEnvironment.getApplication()).put("billing", new HashMap<>(java.util.Map.of("openPay", true)));
        PackageInfo store = new PackageInfo();
        store.packageName = "com.amazon.venezia";
        // The shadow package manager now reports this store package as installed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.shopButton.getVisibility());
        home.shopButton.performClick();
        // A plain click starts nothing; only the long press sends a purchase request.
        assertTrue(Shadows.shadowOf(home).getNextStartedActivity() == null);
        home.shopButton.performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, billing.StoreBilling.purchaseRequests);
        // The single request leaves the purchase flag unset, so a freshly built home still shows
        // the shop button.
        assertFalse(PrefUtils.isBuy(home));
        assertEquals(View.VISIBLE, Robolectric.buildActivity(MainActivity.class).setup().get().shopButton.getVisibility());
    }

    @Test
    public void musicPlaysWhileShownOnlyWhenTurnedOn() {
        // A 60-second duration keeps the music from completing during the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(controller.get().backgroundMusic.mediaPlayer.isPlaying());
        controller.pause();
        assertFalse(controller.get().backgroundMusic.mediaPlayer.isPlaying());

        // Music is turned off while the activity is paused, so resume must check the preference
        // rather than restart playback.
        PrefUtils.setMusic(controller.get(), false);
        controller.resume();
        assertFalse(controller.get().backgroundMusic.mediaPlayer.isPlaying());
    }
}
