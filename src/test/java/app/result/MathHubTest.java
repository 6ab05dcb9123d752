/*
 * Exercises the math section under Robolectric: the splash that leads into MainMenuActivity, the
 * hub's topic buttons, profiles stored in StatsDatabase and PrefsStore, and the settings, language
 * and exit screens. State outlives each activity: static GameSettings fields, SharedPreferences,
 * the profile database and the plug-in flag in ConfigManager's option map, which restorePlugIn
 * resets to true after every test. next() idles the main looper before reading the next started
 * activity, because launches here are posted rather than immediate. Before clicks that follow
 * earlier ones, the tests advance the clock by 1100 ms, so each click comes well after the
 * previous one.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.tools.ConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.game.data.StatsDatabase;
import app.game.data.UserProfileActivity;
import app.main.R;
import app.main.Screens;
import app.prefs.PrefsStore;
import settings.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class MathHubTest {

    /**
     * Posted work, such as a delayed startActivity, runs only when the main looper idles.
     * getNextStartedActivity also consumes the intent, so a second call returns the following one
     * or null.
     */
    static Intent next(Activity a) {
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /**
     * Writes the flag straight into the map from ConfigManager.getOption through a raw Map cast.
     * While it is true, tapping the user avatar finishes the hub (topic test). Set to false, the
     * same tap starts UserProfileActivity (last test), and the profile editor and chooser tests
     * set it to false first.
     */
    static void plugIn(Activity context, boolean on) {
        ((Map) ConfigManager.getOption(context)).put("isJalraViaAsPlugIn", on);
    }

    /**
     * The option map outlives each test, so the flag goes back to true whatever a test set; a
     * throwaway activity serves as the context.
     */
    @After
    public void restorePlugIn() {
        plugIn(Robolectric.buildActivity(Activity.class).get(), true);
    }

    @Test
    public void theSplashTileBlinksAndOpensTheMathHub() {
        // Screens.homeItem supplies the intent of the home tile with this name.
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class, Screens.homeItem("Math with its splash")).setup().get();
        // Three seconds covers the blink and the posted hub launch; after starting the hub, the
        // splash finishes itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainMenuActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backRightAfterTheSplashBlinksOpensNoHub() {
        ActivityController<SplashActivity2> controller = Robolectric.buildActivity(SplashActivity2.class, Screens.homeItem("Math with its splash")).setup();
        // The hub is due 500 ms after the blink ends, which here is at once.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // After 200 ms, nothing has started yet.
        assertEquals(null, Shadows.shadowOf(controller.get()).getNextStartedActivity());
        // Back, then the full pause-stop-destroy sequence, all before the delayed launch fires.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Running the clock well past the due time must still start nothing, so the pending launch
        // ended with the screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(null, next(controller.get()));
    }

    @Test
    public void topicButtonsOpenTheirMenusAndThePlugInAvatarGoesBack() {
        MainMenuActivity hub = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        int[] buttons = {R.id.addition, R.id.subtraction, R.id.multiplication, R.id.division,
                R.id.square_root, R.id.decimal, R.id.fraction, R.id.games};
        // Paired with buttons by index: buttons[i] must open menus[i], compared as class-name
        // strings.
        String[] menus = {"app.game.addition.MenuActivity", "app.subtraction.game.SubtractionActivity",
                "app.multiplication.MultiplicationActivity", "app.division.game.MainMenuActivity2",
                "app.exponential.MainMenuActivity", "app.game.decimal.DecimalMenuActivity",
                "app.fraction.game.MainMenuActivity", "app.jalravia.equations.MainMenuActivity"};
        for (int i = 0; i < buttons.length; i++) {
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            hub.findViewById(buttons[i]).performClick();
            assertEquals(menus[i], next(hub).getComponent().getClassName());
        }
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        hub.findViewById(R.id.user).performClick();
        // With the plug-in flag at its default true, the user avatar finishes the hub rather than
        // opening a profile screen.
        assertTrue(hub.isFinishing());
    }

    @Test
    public void profilesAreCreatedChosenAndKeepTheirLevels() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        plugIn(context, false);
        // The first run only stores the language; the profile editor opens from the second run on.
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Under Robolectric's default locale, that stored language is "en".
        assertEquals("en", context.getSharedPreferences("CommonPrefs", 0).getString("Language", ""));

        MainMenuActivity hub = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The second hub start shows the profile editor as the latest dialog.
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.name)).setText("Mia");
        // ch_teen picks the age group stored as "teen" in column 2 of the profile row.
        editor.findViewById(R.id.ch_teen).performClick();
        editor.findViewById(R.id.save).performClick();
        assertTrue(!editor.isShowing());

        // In getAllProfiles, column 0 is the name and column 2 is the age group.
        StatsDatabase database = new StatsDatabase(context);
        Cursor profiles = database.getAllProfiles();
        assertTrue(profiles.moveToFirst());
        assertEquals("Mia", profiles.getString(0));
        assertEquals("teen", profiles.getString(2));
        // After a teen profile is created, both the general level and the decimal level read back
        // as 1.
        PrefsStore prefs = new PrefsStore("pref_name", "pref_key");
        assertEquals(1, prefs.getSetting(context));
        assertEquals(1, prefs.getSettingDecimal(context));

        // A second profile, added from the profile screen, as a toddler.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // bg_user opens the profile dialog, and user2 targets the second profile slot.
        profile.findViewById(R.id.bg_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.user2).performClick();
        ((EditText) dialog.findViewById(R.id.name)).setText("Leo");
        dialog.findViewById(R.id.ch_toddler).performClick();
        // The avatar button opens a picker, and its child at index 1 picks the second avatar.
        dialog.findViewById(R.id.avatar).performClick();
        ((LinearLayout) dialog.findViewById(R.id.avatars)).getChildAt(1).performClick();
        dialog.findViewById(R.id.save).performClick();
        // Saving adds a second row, so the count is 2.
        assertEquals(2, database.getAllProfiles().getCount());

        // With chooseProfileOnStart set, the next hub start shows the chooser rather than the
        // editor.
        GameSettings.chooseProfileOnStart = true;
        hub = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        Dialog chooser = ShadowDialog.getLatestDialog();
        LinearLayout first = chooser.findViewById(R.id.user1);
        // Child 1 of each slot is its name label, and user1 holds the first stored profile.
        assertEquals("Mia", ((TextView) first.getChildAt(1)).getText().toString());
        first.performClick();
        // Picking the first slot stores profile index 0 and loads its level, 1.
        assertEquals(0, prefs.getUserProfile(context));
        assertEquals(1, prefs.getSetting(context));
    }

    @Test
    public void theProfileEditorOpenedOnLaunchEditsTheStoredProfile() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        StatsDatabase database = new StatsDatabase(context);
        // The second argument ends up in column 1, which the loop below uses to tell the two rows
        // apart.
        database.insertProfile("Mia", 0, "teen", "", 0, 1, 1, 1, 1, 1, 1, 1);
        database.insertProfile("Leo", 1, "toddler", "", 1, 0, 0, 0, 0, 0, 0, 0);
        PrefsStore prefs = new PrefsStore("pref_name", "pref_key");
        // Profile 1 is stored as current and the first-run flag is cleared, so the hub skips the
        // language-only first run and opens the editor.
        prefs.setUserProfile(context, 1);
        prefs.setFirstTime(context, false);
        plugIn(context, false);
        // A fresh start of the app, without the profile chooser.
        GameSettings.currentProfile = 0;
        GameSettings.chooseProfileOnStart = false;

        Robolectric.buildActivity(MainMenuActivity.class).setup();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertEquals("Leo", ((EditText) editor.findViewById(R.id.name)).getText().toString());
        ((EditText) editor.findViewById(R.id.name)).setText("Leon");
        editor.findViewById(R.id.save).performClick();

        Cursor profiles = database.getAllProfiles();
        while (profiles.moveToNext()) {
            // Only the edited row with index 1 is renamed; the row with index 0 keeps its name.
            assertEquals(profiles.getInt(1) == 0 ? "Mia" : "Leon", profiles.getString(0));
        }
        profiles.close();
    }

    @Test
    public void nightModeLanguageAndExit() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        plugIn(context, false);
        MainMenuActivity hub = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        hub.findViewById(R.id.settings).performClick();
        // SettingsActivity is built from the exact intent the settings button started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next(hub)).setup().get();
        // switch_color flips the static GameSettings.nightMode field.
        settings.findViewById(R.id.switch_color).performClick();
        assertTrue(GameSettings.nightMode);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        settings.findViewById(R.id.close).performClick();
        assertTrue(settings.isFinishing());
        // A new hub is started, and onResume on the old one makes it repaint l1 with a plain
        // ColorDrawable for night mode.
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        hub.onResume();
        assertTrue(hub.findViewById(R.id.l1).getBackground() instanceof ColorDrawable);

        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        hub.findViewById(R.id.languageSetting).performClick();
        LanguageSettingActivity language = Robolectric.buildActivity(LanguageSettingActivity.class, next(hub)).setup().get();
        // Picking Ukrainian changes both the stored language and the static font path.
        language.findViewById(R.id.bg_uk).performClick();
        assertEquals("uk", context.getSharedPreferences("CommonPrefs", 0).getString("Language", ""));
        assertEquals("fonts/Kremlin_Kourier_II_Bold.ttf", LanguageSettingActivity.fontPath);
        // Back starts the hub again rather than only finishing.
        language.findViewById(R.id.btnBack).performClick();
        assertEquals(MainMenuActivity.class.getName(), next(language).getComponent().getClassName());

        // Back on the hub opens CustomDialogActivity to confirm the exit; yes finishes it and
        // starts the home screen, identified by CATEGORY_HOME.
        hub.onBackPressed();
        CustomDialogActivity exit = Robolectric.buildActivity(CustomDialogActivity.class, next(hub)).setup().get();
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Intent.CATEGORY_HOME, next(exit).getCategories().iterator().next());
    }

    @Test
    public void musicTurnedOffAndStraightBackOnIsOnAsTheSwitchShows() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(settings.musicSwitch.isChecked());
        // Two clicks return to the starting state; the switch, the static flag and the stored
        // preference must all agree that music is on.
        settings.musicSwitch.performClick();
        settings.musicSwitch.performClick();
        assertTrue(settings.musicSwitch.isChecked());
        assertTrue(GameSettings.musicOn);
        assertTrue(new PrefsStore("name_sound", "key_sound").isMusicOn(settings));
    }

    @Test
    public void aNewAgeForAnotherProfileGoesToThatProfilesLevels() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        StatsDatabase database = new StatsDatabase(context);
        database.insertProfile("Mia", 0, "teen", "", 0, 1, 1, 1, 1, 1, 1, 1);
        database.insertProfile("Leo", 1, "toddler", "", 1, 0, 0, 0, 0, 0, 0, 0);
        // Profile 1 is current, while the dialog below edits the profile in slot user1, the one
        // with index 0.
        new PrefsStore("pref_name", "pref_key").setUserProfile(context, 1);

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.findViewById(R.id.bg_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.user1).performClick();
        // ch_adult gives the edited profile the adult age group.
        dialog.findViewById(R.id.ch_adult).performClick();
        dialog.findViewById(R.id.save).performClick();

        Cursor profiles = database.getAllProfiles();
        while (profiles.moveToNext()) {
            // Column 5 holds a level: the edited profile goes from 1 (teen) to 2 (adult), while
            // the current profile keeps 0. The row's name is the failure message.
            assertEquals(profiles.getString(0), profiles.getInt(1) == 0 ? 2 : 0, profiles.getInt(5));
        }
        profiles.close();
    }

    @Test
    public void profileScreenShowsTopicsByDayAndABadgeForRightAnswers() {
        // Selecting the already selected date, as the date listener does, notifies nobody on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        StatsDatabase database = new StatsDatabase(context);
        database.insertProfile("Mia", 0, "teen", "", 2, 1, 1, 1, 1, 1, 1, 1);
        new PrefsStore("pref_name", "pref_key").setUserProfile(context, 0);
        // Three stat rows over two dates; two rows share 0 as their first argument, and one has
        // 14.
        database.insertGameStat(0, 0, 1, 120, 600, "2024-03-04", 0, 0);
        database.insertGameStat(14, 0, 0, 9, 1, "2024-03-05", 1, 0);
        database.insertGameStat(0, 1, 1, 500, 500, "2024-03-05", 0, 0);

        plugIn(context, false);
        // With the first-run and profile-creator flags off, the hub opens with no editor dialog,
        // so the avatar tap reaches the profile screen.
        new PrefsStore("pref_name", "pref_key").setFirstTime(context, false);
        new PrefsStore("pref_name", "pref_key").setProfileCreator(context, false);
        MainMenuActivity hub = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        hub.findViewById(R.id.user).performClick();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, next(hub)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Mia", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        // The two distinct dates give two entries in the from-date spinner.
        assertEquals(2, ((Spinner) profile.findViewById(R.id.sp_from)).getCount());
        ExpandableListAdapter topics = ((ExpandableListView) profile.findViewById(R.id.exp_list)).getExpandableListAdapter();
        assertEquals(2, topics.getGroupCount());
        TextView addition = topics.getGroupView(0, false, null, null).findViewById(R.id.total);
        // 720 equals 120 + 600, the fourth and fifth values of the first stat row.
        assertEquals("720", addition.getText().toString());

        profile.findViewById(R.id.bg_user).performClick();
        ImageView badge = ShadowDialog.getLatestDialog().findViewById(R.id.badge);
        // getCreatedFromResId confirms that the badge was loaded from the first entry of
        // GameSettings.badges.
        assertEquals(GameSettings.badges[0], Shadows.shadowOf(badge.getDrawable()).getCreatedFromResId());
    }
}
