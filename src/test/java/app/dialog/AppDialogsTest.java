/*
 * Builds the home screens and the new-app screen under Robolectric and drives their dialogs by
 * clicking the views inside them. The tests edit the shared config map from ConfigManager in place
 * and depend on the static AppDialogs.dialogShowing flag. forgetConfig therefore clears both after
 * each test, so edits or an open-dialog flag from one test cannot reach the next.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.RadioButton;

import com.common.model.MenuItem;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.common.tools.PrefUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.main.R;
import app.main.Screens;
import app.main.WithoutAppServer;
import app.main2.MainActivity;
import app.newapp.NewAppActivity;

/** The dialogs the homes open: consent, new app, reward prompt, quit. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest extends WithoutAppServer {

    @After
    public void forgetConfig() {
        ConfigManager.clearConfig();
        // dialogShowing is static, so without this a dialog left open by one test would still
        // count as showing in the next.
        AppDialogs.dialogShowing = false;
    }

    private static void firstLaunchWithoutConsent() {
        // Removing pref_privacy makes the next home build behave as a first launch without
        // consent; commit writes the removal before the activity is built.
        PrefUtils.getPreferences(RuntimeEnvironment.getApplication()).edit().remove("pref_privacy").commit();
    }

    @Test
    public void consentMustBeTickedToGoOnAndDisagreeingEndsTheApp() {
        firstLaunchWithoutConsent();
        app.main.MainActivity home = Robolectric.buildActivity(app.main.MainActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Confirming before the agree button is ticked must leave the consent dialog open.
        consent.findViewById(R.id.tv_confirm).performClick();
        assertTrue(consent.isShowing());
        ((RadioButton) consent.findViewById(R.id.agree)).setChecked(true);
        consent.findViewById(R.id.tv_confirm).performClick();
        assertFalse(consent.isShowing());
        assertTrue(PrefUtils.isPrivacy(home));

        // Consent is removed again so that a second home shows the dialog once more, this time to
        // test cancel, which must kill the process.
        firstLaunchWithoutConsent();
        Robolectric.buildActivity(app.main.MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theNewAppIsOfferedOnceADay() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.yes).performClick();
        // Clicking yes on the offer starts a view intent whose data is the store page of the new
        // app.
        assertEquals("market://details?id=com.example.paint", Shadows.shadowOf(home).getNextStartedActivity().getDataString());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A second home built the same day must open no new dialog, so the latest dialog is still
        // the first home's offer.
        assertEquals(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theNewAppScreenOpensTheStoreOrIsNeverShownAgain() {
        Intent open = null;
        // Searches every group's data list in main_menu for the item whose glass field names
        // NewAppActivity; the last match wins, and open stays null if none matches. The raw map is
        // converted to a MenuItem by round-tripping it through Gson.
        for (Object group : (List) ConfigManager.getConfig(RuntimeEnvironment.getApplication()).get("main_menu")) {
            for (Object item : (List) ((Map) group).get("data")) {
                if (NewAppActivity.class.getName().equals(((Map) item).get("glass"))) {
                    open = AppUtils.buildMenuItemIntent(RuntimeEnvironment.getApplication(), new Gson().fromJson(new Gson().toJson(item), MenuItem.class));
                }
            }
        }
        NewAppActivity screen = Robolectric.buildActivity(NewAppActivity.class, open).setup().get();
        // Yes must finish the screen, open the store and record that the new app has been shown.
        screen.yesButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("market://details?id=com.example.paint", Shadows.shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(screen.prefs.isNewAppShown());

        NewAppActivity later = Robolectric.buildActivity(NewAppActivity.class, open).setup().get();
        // The screen is built again from the same intent; cancel must finish it without starting
        // anything.
        later.cancelButton.performClick();
        assertTrue(later.isFinishing());
        assertNull(Shadows.shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void theNewAppScreenOpensWhenTheConfigHasNoNewApp() {
        // newApp is set to null in the shared config and no intent is passed, so the screen must
        // still set up, with appItem left null.
        ConfigManager.getConfig(RuntimeEnvironment.getApplication()).put("newApp", null);
        NewAppActivity screen = Robolectric.buildActivity(NewAppActivity.class).setup().get();
        assertNull(screen.appItem);
    }

    @Test
    public void aRewardLockedItemStaysLockedWhenThePromptIsDeclined() {
        // Takes the first item of the first main_menu group and marks it as reward-locked by
        // giving it an option map with isReward true. The change is made in the shared config map,
        // which the home reads when it is built next.
        Map first = (Map) ((List) ((Map) ((List) ConfigManager.getConfig(RuntimeEnvironment.getApplication()).get("main_menu")).get(0)).get("data")).get(0);
        HashMap<String, Object> option = new HashMap<>();
        option.put("isReward", true);
        first.put("option", option);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Pops whatever the home started on launch, so the null check further down sees only what
        // the tile tap starts.
        Shadows.shadowOf(home).getNextStartedActivity();
        app.image.grid.ImageGridFragment page = null;
        // Takes the first ImageGridFragment that has a view and at least one item; if none
        // qualifies, page stays null and the click below throws.
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.image.grid.ImageGridFragment && fragment.getView() != null
                    && ((app.image.grid.ImageGridFragment) fragment).items.size() > 0 && page == null) {
                page = (app.image.grid.ImageGridFragment) fragment;
            }
        }

        Screens.row(page.recyclerView, Screens.firstTile(page)).performClick();
        // Declining the reward prompt must start nothing and leave the item locked.
        ShadowDialog.getLatestDialog().findViewById(R.id.quit_no).performClick();
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        assertFalse(AppUtils.isItemUnlocked(home, (String) first.get("pic")));
    }

    @Test
    public void backOnTheHomeAsksBeforeQuitting() {
        app.main.MainActivity home = Robolectric.buildActivity(app.main.MainActivity.class).setup().get();
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.quit_no).performClick();
        assertFalse(quit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog again = ShadowDialog.getLatestDialog();
        // An exit through System.exit would stop the test JVM. The installed SecurityManager
        // instead records the exit status in checkExit and throws. checkPermission is overridden
        // empty so that every other check still passes.
        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("the app asked to exit");
            }
        });
        try {
            again.findViewById(R.id.quit_yes).performClick();
            // The looper is advanced 300 ms so that delayed posted work runs too; the finally
            // block restores the earlier security manager even if the click throws.
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        } finally {
            System.setSecurityManager(before);
        }
        // exitStatus starts at -1, so a 0 here shows that an exit with status 0 was requested.
        assertEquals(0, exitStatus[0]);
        assertFalse(again.isShowing());
    }
}
